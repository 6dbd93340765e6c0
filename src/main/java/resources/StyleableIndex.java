/*
 * Holds fixed public data and no behavior: int constants named INDEX_ with values from 0 to 73,
 * and int arrays named ATTRS_ that hold large numeric ids. No member refers to another and there
 * are no methods, so callers read the fields directly, as in StyleableIndex.ATTRS_7[0]. The
 * constants are compile-time values copied into each class that reads them, while the arrays are
 * built once at class initialization and shared by every reader. An INDEX constant equals the
 * number after INDEX_, an ATTRS array holds as many entries as the number after ATTRS_, and any
 * further _k suffix only keeps same-numbered names apart.
 */
package resources;

/**
 * Attribute index constants and resource attribute id arrays.
 */
public abstract class StyleableIndex {

    /**
     * Because it is public on an abstract class, this constructor can only run as the first step
     * of a subclass constructor. It sets up no state, since every field here is static and belongs
     * to the class rather than to an instance. A subclass therefore sees the same shared constants
     * and arrays and gets no per-object copy of them.
     */
    public StyleableIndex() {
        // Java would make this same call to Object's no-argument constructor implicitly if the
        // line were removed.
        super();
    }

    /**
     * The constants below follow no numeric order, and many share a value: 2, 3 and 5 each appear
     * under more than ten names. Each is a static final int initialized with a literal, so javac
     * copies its value into every class that reads it. Changing one here therefore does not affect
     * an already compiled reader until that reader is rebuilt. A new value needs a new name,
     * because declaring an existing name again is a compile error.
     */
    public static final int INDEX_15 = 15;
    public static final int INDEX_40 = 40;
    public static final int INDEX_2 = 2;
    public static final int INDEX_3 = 3;
    public static final int INDEX_24 = 24;
    public static final int INDEX_5 = 5;
    public static final int INDEX_9 = 9;
    public static final int INDEX_45 = 45;
    public static final int INDEX_16 = 16;
    public static final int INDEX_41 = 41;
    public static final int INDEX_25 = 25;
    public static final int INDEX_6 = 6;
    public static final int INDEX_10 = 10;
    public static final int INDEX_46 = 46;
    public static final int INDEX_17 = 17;
    public static final int INDEX_1 = 1;
    /**
     * INDEX_0 is the first of many constants equal to 0, which continue through INDEX_0_33. Read
     * as an array position, 0 selects the first entry of any non-empty ATTRS array, for example
     * 2130968661 in ATTRS_29. Against ATTRS_0 or ATTRS_0_2, which are empty, it throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int INDEX_0 = 0;
    public static final int INDEX_26 = 26;
    public static final int INDEX_7 = 7;
    public static final int INDEX_12 = 12;
    public static final int INDEX_47 = 47;
    public static final int INDEX_18 = 18;
    /**
     * INDEX_2_2 equals INDEX_2, as do the other INDEX_2_k constants. Java rejects two case labels
     * with the same constant value in one switch, so no two of these names can both label cases of
     * a single switch. Comparing them with == treats them as identical, and nothing at runtime can
     * tell which name a value came from.
     */
    public static final int INDEX_2_2 = 2;
    public static final int INDEX_1_2 = 1;
    public static final int INDEX_27 = 27;
    public static final int INDEX_8 = 8;
    public static final int INDEX_14 = 14;
    public static final int INDEX_48 = 48;
    public static final int INDEX_19 = 19;
    public static final int INDEX_3_2 = 3;
    public static final int INDEX_2_3 = 2;
    public static final int INDEX_28 = 28;
    public static final int INDEX_9_2 = 9;
    public static final int INDEX_49 = 49;
    public static final int INDEX_20 = 20;
    public static final int INDEX_0_2 = 0;
    public static final int INDEX_4 = 4;
    /**
     * INDEX_31 (31) lies past the end of every array shorter than 32 entries: ATTRS_29 ends at
     * position 28 and ATTRS_30 at 29. This value is therefore in range only for ATTRS_36, ATTRS_42
     * and the six arrays of 74 or more entries.
     */
    public static final int INDEX_31 = 31;
    public static final int INDEX_0_3 = 0;
    public static final int INDEX_50 = 50;
    public static final int INDEX_0_4 = 0;
    public static final int INDEX_21 = 21;
    public static final int INDEX_1_3 = 1;
    public static final int INDEX_5_2 = 5;
    public static final int INDEX_0_5 = 0;
    public static final int INDEX_32 = 32;
    public static final int INDEX_51 = 51;
    public static final int INDEX_1_4 = 1;
    public static final int INDEX_23 = 23;
    public static final int INDEX_7_2 = 7;
    public static final int INDEX_1_5 = 1;
    public static final int INDEX_33 = 33;
    public static final int INDEX_0_6 = 0;
    public static final int INDEX_52 = 52;
    public static final int INDEX_2_4 = 2;
    public static final int INDEX_0_7 = 0;
    public static final int INDEX_8_2 = 8;
    public static final int INDEX_2_5 = 2;
    public static final int INDEX_34 = 34;
    public static final int INDEX_1_6 = 1;
    public static final int INDEX_53 = 53;
    public static final int INDEX_3_3 = 3;
    public static final int INDEX_1_7 = 1;
    public static final int INDEX_9_3 = 9;
    /**
     * INDEX_35 (35) is the last valid position of the 36-entry ATTRS_36, where it selects
     * 2130970077. From INDEX_36 upward, that array has no entry at the matching position.
     */
    public static final int INDEX_35 = 35;
    public static final int INDEX_2_6 = 2;
    public static final int INDEX_54 = 54;
    public static final int INDEX_4_2 = 4;
    public static final int INDEX_2_7 = 2;
    public static final int INDEX_10_2 = 10;
    public static final int INDEX_3_4 = 3;
    public static final int INDEX_55 = 55;
    public static final int INDEX_5_3 = 5;
    public static final int INDEX_3_5 = 3;
    public static final int INDEX_0_8 = 0;
    public static final int INDEX_4_3 = 4;
    public static final int INDEX_56 = 56;
    public static final int INDEX_6_2 = 6;
    public static final int INDEX_0_9 = 0;
    public static final int INDEX_1_8 = 1;
    public static final int INDEX_0_10 = 0;
    public static final int INDEX_5_4 = 5;
    public static final int INDEX_57 = 57;
    public static final int INDEX_7_3 = 7;
    public static final int INDEX_1_9 = 1;
    public static final int INDEX_2_8 = 2;
    public static final int INDEX_6_3 = 6;
    public static final int INDEX_58 = 58;
    public static final int INDEX_8_3 = 8;
    public static final int INDEX_0_11 = 0;
    public static final int INDEX_2_9 = 2;
    public static final int INDEX_3_6 = 3;
    public static final int INDEX_7_4 = 7;
    public static final int INDEX_59 = 59;
    public static final int INDEX_9_4 = 9;
    public static final int INDEX_1_10 = 1;
    public static final int INDEX_3_7 = 3;
    public static final int INDEX_4_4 = 4;
    public static final int INDEX_0_12 = 0;
    public static final int INDEX_8_4 = 8;
    public static final int INDEX_60 = 60;
    public static final int INDEX_10_3 = 10;
    public static final int INDEX_3_8 = 3;
    public static final int INDEX_4_5 = 4;
    public static final int INDEX_0_13 = 0;
    public static final int INDEX_1_11 = 1;
    public static final int INDEX_9_5 = 9;
    public static final int INDEX_61 = 61;
    public static final int INDEX_11 = 11;
    public static final int INDEX_4_6 = 4;
    public static final int INDEX_5_5 = 5;
    public static final int INDEX_2_10 = 2;
    public static final int INDEX_10_4 = 10;
    /**
     * No constant holds 62 or 63, so the values jump from INDEX_61 to INDEX_64. Any value above
     * 41, such as this 64, fits only the six arrays of 74 or more entries, because the next
     * longest array, ATTRS_42, ends at position 41.
     */
    public static final int INDEX_64 = 64;
    public static final int INDEX_12_2 = 12;
    public static final int INDEX_5_6 = 5;
    public static final int INDEX_6_4 = 6;
    public static final int INDEX_3_9 = 3;
    public static final int INDEX_11_2 = 11;
    public static final int INDEX_65 = 65;
    public static final int INDEX_13 = 13;
    public static final int INDEX_6_5 = 6;
    public static final int INDEX_7_5 = 7;
    public static final int INDEX_4_7 = 4;
    public static final int INDEX_12_3 = 12;
    public static final int INDEX_66 = 66;
    public static final int INDEX_14_2 = 14;
    public static final int INDEX_7_6 = 7;
    public static final int INDEX_0_14 = 0;
    public static final int INDEX_8_5 = 8;
    public static final int INDEX_5_7 = 5;
    public static final int INDEX_13_2 = 13;
    public static final int INDEX_67 = 67;
    public static final int INDEX_15_2 = 15;
    public static final int INDEX_8_6 = 8;
    public static final int INDEX_1_12 = 1;
    public static final int INDEX_9_6 = 9;
    public static final int INDEX_0_15 = 0;
    public static final int INDEX_6_6 = 6;
    public static final int INDEX_14_3 = 14;
    public static final int INDEX_68 = 68;
    public static final int INDEX_16_2 = 16;
    public static final int INDEX_9_7 = 9;
    public static final int INDEX_2_11 = 2;
    public static final int INDEX_7_7 = 7;
    public static final int INDEX_15_3 = 15;
    public static final int INDEX_69 = 69;
    public static final int INDEX_17_2 = 17;
    public static final int INDEX_10_5 = 10;
    public static final int INDEX_3_10 = 3;
    public static final int INDEX_0_16 = 0;
    public static final int INDEX_0_17 = 0;
    public static final int INDEX_8_7 = 8;
    public static final int INDEX_16_3 = 16;
    public static final int INDEX_70 = 70;
    public static final int INDEX_18_2 = 18;
    public static final int INDEX_11_3 = 11;
    public static final int INDEX_4_8 = 4;
    public static final int INDEX_1_13 = 1;
    public static final int INDEX_9_8 = 9;
    public static final int INDEX_17_3 = 17;
    public static final int INDEX_71 = 71;
    public static final int INDEX_19_2 = 19;
    public static final int INDEX_12_4 = 12;
    public static final int INDEX_5_8 = 5;
    public static final int INDEX_2_12 = 2;
    public static final int INDEX_10_6 = 10;
    public static final int INDEX_18_3 = 18;
    public static final int INDEX_72 = 72;
    public static final int INDEX_20_2 = 20;
    public static final int INDEX_13_3 = 13;
    public static final int INDEX_0_18 = 0;
    public static final int INDEX_6_7 = 6;
    public static final int INDEX_3_11 = 3;
    public static final int INDEX_11_4 = 11;
    public static final int INDEX_19_3 = 19;
    /**
     * INDEX_73 (73) is the largest value among these constants. It is exactly the last position of
     * ATTRS_74, where it selects 2130969912. It also fits ATTRS_76, ATTRS_115, ATTRS_122,
     * ATTRS_124 and ATTRS_127, and against any other array it throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int INDEX_73 = 73;
    public static final int INDEX_21_2 = 21;
    public static final int INDEX_14_4 = 14;
    public static final int INDEX_1_14 = 1;
    public static final int INDEX_4_9 = 4;
    public static final int INDEX_0_19 = 0;
    public static final int INDEX_12_5 = 12;
    public static final int INDEX_20_3 = 20;
    public static final int INDEX_22 = 22;
    public static final int INDEX_15_4 = 15;
    public static final int INDEX_0_20 = 0;
    public static final int INDEX_5_9 = 5;
    public static final int INDEX_1_15 = 1;
    public static final int INDEX_13_4 = 13;
    public static final int INDEX_21_3 = 21;
    public static final int INDEX_0_21 = 0;
    public static final int INDEX_23_2 = 23;
    public static final int INDEX_16_4 = 16;
    public static final int INDEX_0_22 = 0;
    public static final int INDEX_1_16 = 1;
    public static final int INDEX_6_8 = 6;
    public static final int INDEX_1_17 = 1;
    public static final int INDEX_2_13 = 2;
    public static final int INDEX_14_5 = 14;
    public static final int INDEX_22_2 = 22;
    public static final int INDEX_1_18 = 1;
    public static final int INDEX_24_2 = 24;
    public static final int INDEX_17_4 = 17;
    public static final int INDEX_1_19 = 1;
    public static final int INDEX_2_14 = 2;
    public static final int INDEX_7_8 = 7;
    public static final int INDEX_2_15 = 2;
    public static final int INDEX_3_12 = 3;
    public static final int INDEX_15_5 = 15;
    public static final int INDEX_23_3 = 23;
    public static final int INDEX_2_16 = 2;
    public static final int INDEX_25_2 = 25;
    public static final int INDEX_18_4 = 18;
    public static final int INDEX_2_17 = 2;
    public static final int INDEX_3_13 = 3;
    public static final int INDEX_11_5 = 11;
    public static final int INDEX_3_14 = 3;
    public static final int INDEX_4_10 = 4;
    public static final int INDEX_16_5 = 16;
    public static final int INDEX_24_3 = 24;
    public static final int INDEX_26_2 = 26;
    public static final int INDEX_19_4 = 19;
    public static final int INDEX_3_15 = 3;
    public static final int INDEX_4_11 = 4;
    public static final int INDEX_12_6 = 12;
    public static final int INDEX_4_12 = 4;
    public static final int INDEX_5_10 = 5;
    public static final int INDEX_17_5 = 17;
    public static final int INDEX_25_3 = 25;
    public static final int INDEX_20_4 = 20;
    public static final int INDEX_4_13 = 4;
    public static final int INDEX_5_11 = 5;
    public static final int INDEX_5_12 = 5;
    public static final int INDEX_6_9 = 6;
    public static final int INDEX_18_5 = 18;
    public static final int INDEX_26_3 = 26;
    public static final int INDEX_21_4 = 21;
    public static final int INDEX_5_13 = 5;
    public static final int INDEX_6_10 = 6;
    public static final int INDEX_0_23 = 0;
    public static final int INDEX_6_11 = 6;
    public static final int INDEX_7_9 = 7;
    public static final int INDEX_19_5 = 19;
    public static final int INDEX_27_2 = 27;
    public static final int INDEX_22_3 = 22;
    public static final int INDEX_6_12 = 6;
    public static final int INDEX_7_10 = 7;
    public static final int INDEX_1_20 = 1;
    public static final int INDEX_7_11 = 7;
    public static final int INDEX_8_8 = 8;
    public static final int INDEX_20_5 = 20;
    public static final int INDEX_28_2 = 28;
    public static final int INDEX_23_4 = 23;
    public static final int INDEX_7_12 = 7;
    public static final int INDEX_8_9 = 8;
    public static final int INDEX_2_18 = 2;
    public static final int INDEX_8_10 = 8;
    public static final int INDEX_9_9 = 9;
    public static final int INDEX_21_5 = 21;
    /**
     * INDEX_29 (29) is one past the end of ATTRS_29, whose 29 entries occupy positions 0 to 28.
     * Yet it is the last position of the 30-entry ATTRS_30, where it selects 2130970064. The same
     * number is valid or out of range depending only on which array it meets.
     */
    public static final int INDEX_29 = 29;
    public static final int INDEX_0_24 = 0;
    public static final int INDEX_0_25 = 0;
    public static final int INDEX_24_4 = 24;
    public static final int INDEX_8_11 = 8;
    public static final int INDEX_9_10 = 9;
    public static final int INDEX_3_16 = 3;
    public static final int INDEX_9_11 = 9;
    public static final int INDEX_22_4 = 22;
    public static final int INDEX_30 = 30;
    public static final int INDEX_1_21 = 1;
    public static final int INDEX_1_22 = 1;
    public static final int INDEX_25_4 = 25;
    public static final int INDEX_9_12 = 9;
    public static final int INDEX_10_7 = 10;
    public static final int INDEX_4_14 = 4;
    public static final int INDEX_10_8 = 10;
    public static final int INDEX_23_5 = 23;
    public static final int INDEX_31_2 = 31;
    public static final int INDEX_2_19 = 2;
    public static final int INDEX_2_20 = 2;
    public static final int INDEX_26_4 = 26;
    public static final int INDEX_10_9 = 10;
    public static final int INDEX_11_6 = 11;
    public static final int INDEX_6_13 = 6;
    public static final int INDEX_11_7 = 11;
    public static final int INDEX_2_21 = 2;
    public static final int INDEX_24_5 = 24;
    public static final int INDEX_32_2 = 32;
    public static final int INDEX_3_17 = 3;
    public static final int INDEX_3_18 = 3;
    public static final int INDEX_27_3 = 27;
    public static final int INDEX_11_8 = 11;
    public static final int INDEX_12_7 = 12;
    public static final int INDEX_7_13 = 7;
    public static final int INDEX_12_8 = 12;
    public static final int INDEX_3_19 = 3;
    public static final int INDEX_25_5 = 25;
    public static final int INDEX_33_2 = 33;
    public static final int INDEX_4_15 = 4;
    public static final int INDEX_4_16 = 4;
    public static final int INDEX_28_3 = 28;
    public static final int INDEX_12_9 = 12;
    public static final int INDEX_13_5 = 13;
    public static final int INDEX_8_12 = 8;
    public static final int INDEX_13_6 = 13;
    public static final int INDEX_4_17 = 4;
    public static final int INDEX_26_5 = 26;
    public static final int INDEX_34_2 = 34;
    public static final int INDEX_5_14 = 5;
    public static final int INDEX_5_15 = 5;
    public static final int INDEX_29_2 = 29;
    public static final int INDEX_15_6 = 15;
    public static final int INDEX_14_6 = 14;
    public static final int INDEX_9_13 = 9;
    public static final int INDEX_14_7 = 14;
    public static final int INDEX_5_16 = 5;
    public static final int INDEX_35_2 = 35;
    public static final int INDEX_6_14 = 6;
    public static final int INDEX_6_15 = 6;
    public static final int INDEX_30_2 = 30;
    public static final int INDEX_16_6 = 16;
    public static final int INDEX_15_7 = 15;
    public static final int INDEX_10_10 = 10;
    public static final int INDEX_15_8 = 15;
    public static final int INDEX_6_16 = 6;
    public static final int INDEX_0_26 = 0;
    public static final int INDEX_36 = 36;
    public static final int INDEX_7_14 = 7;
    public static final int INDEX_7_15 = 7;
    public static final int INDEX_31_3 = 31;
    public static final int INDEX_16_7 = 16;
    public static final int INDEX_16_8 = 16;
    public static final int INDEX_1_23 = 1;
    public static final int INDEX_37 = 37;
    public static final int INDEX_8_13 = 8;
    public static final int INDEX_8_14 = 8;
    public static final int INDEX_32_3 = 32;
    public static final int INDEX_0_27 = 0;
    public static final int INDEX_19_6 = 19;
    public static final int INDEX_17_6 = 17;
    public static final int INDEX_2_22 = 2;
    public static final int INDEX_38 = 38;
    public static final int INDEX_9_14 = 9;
    public static final int INDEX_33_3 = 33;
    public static final int INDEX_20_6 = 20;
    public static final int INDEX_18_6 = 18;
    public static final int INDEX_3_20 = 3;
    public static final int INDEX_39 = 39;
    public static final int INDEX_10_11 = 10;
    public static final int INDEX_34_3 = 34;
    public static final int INDEX_21_6 = 21;
    public static final int INDEX_0_28 = 0;
    public static final int INDEX_19_7 = 19;
    public static final int INDEX_0_29 = 0;
    public static final int INDEX_4_18 = 4;
    public static final int INDEX_40_2 = 40;
    public static final int INDEX_0_30 = 0;
    public static final int INDEX_11_9 = 11;
    public static final int INDEX_35_3 = 35;
    public static final int INDEX_1_24 = 1;
    public static final int INDEX_20_7 = 20;
    public static final int INDEX_1_25 = 1;
    public static final int INDEX_5_17 = 5;
    public static final int INDEX_41_2 = 41;
    public static final int INDEX_1_26 = 1;
    public static final int INDEX_12_10 = 12;
    public static final int INDEX_36_2 = 36;
    public static final int INDEX_0_31 = 0;
    public static final int INDEX_21_7 = 21;
    public static final int INDEX_2_23 = 2;
    public static final int INDEX_6_17 = 6;
    public static final int INDEX_42 = 42;
    public static final int INDEX_2_24 = 2;
    public static final int INDEX_13_7 = 13;
    public static final int INDEX_37_2 = 37;
    public static final int INDEX_0_32 = 0;
    public static final int INDEX_1_27 = 1;
    public static final int INDEX_0_33 = 0;
    public static final int INDEX_22_5 = 22;
    public static final int INDEX_3_21 = 3;
    public static final int INDEX_7_16 = 7;
    public static final int INDEX_43 = 43;
    public static final int INDEX_14_8 = 14;
    public static final int INDEX_39_2 = 39;
    public static final int INDEX_1_28 = 1;
    public static final int INDEX_2_25 = 2;
    public static final int INDEX_1_29 = 1;
    public static final int INDEX_23_6 = 23;
    public static final int INDEX_4_19 = 4;
    public static final int INDEX_8_15 = 8;
    /**
     * INDEX_44 (44) closes the constants. The arrays that follow differ from them in being objects
     * created when the class initializes, not values copied into callers at compile time.
     */
    public static final int INDEX_44 = 44;

    /**
     * Each array is final only as a reference, so its entries can still be written through the
     * field. All readers share the one instance, which means a write made by any caller is seen by
     * every other. Treating the contents as read-only keeps every position stable. Within ATTRS_29
     * the ids rise from first to last, from 2130968661 at position 0 to 2130970066 at position 28.
     */
    public static final int[] ATTRS_29 = {2130968661, 2130968668, 2130968669, 2130968968, 2130968969, 2130968970, 2130968971, 2130968972,
            2130968973, 2130969016, 2130969050, 2130969051, 2130969093, 2130969229, 2130969237, 2130969245,
            2130969246, 2130969252, 2130969273, 2130969302, 2130969439, 2130969593, 2130969706, 2130969715,
            2130969716, 2130969905, 2130969909, 2130970051, 2130970066};
    /**
     * A one-entry array has only position 0 in range, so the only INDEX constants that select its
     * entry are those equal to 0. Its single id, 16842931, also opens ATTRS_4_7, ATTRS_7_3 and
     * ATTRS_36.
     */
    public static final int[] ATTRS_1 = {16842931};
    public static final int[] ATTRS_1_2 = {16843071};
    /**
     * This is an empty array, not null: its length is 0, a loop over it runs no times, and reading
     * any position throws ArrayIndexOutOfBoundsException. ATTRS_0_2 is a second, separate empty
     * array, so ATTRS_0 == ATTRS_0_2 is false even though Arrays.equals returns true for them.
     */
    public static final int[] ATTRS_0 = new int[0];
    /**
     * Five of these six ids also occur in ATTRS_29, and three of them sit at other positions
     * there: 2130969229 is at 3 here and 13 there, 2130969909 at 4 and 26, and 2130970066 at 5 and
     * 28. A position only means something together with the array it was taken from. The remaining
     * id, 2130968883, is absent from ATTRS_29.
     */
    public static final int[] ATTRS_6 = {2130968661, 2130968668, 2130968883, 2130969229, 2130969909, 2130970066};
    public static final int[] ATTRS_2 = {2130969130, 2130969280};
    public static final int[] ATTRS_8 = {16842994, 2130968746, 2130968749, 2130969428, 2130969429, 2130969588, 2130969833, 2130969851};
    /**
     * ATTRS_6_7 further down lists the same six ids in the same order, but it is a separate array
     * object. An edit to one leaves the other unchanged, so keeping them equal means changing
     * both.
     */
    public static final int[] ATTRS_6_2 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] ATTRS_2_2 = {16842960, 16843161};
    /**
     * 16843161 sits at position 0 here, at position 1 in ATTRS_2_2 directly above, and is the only
     * entry of ATTRS_1_10. Code that finds this id by scanning therefore gets a different position
     * in each of the three arrays.
     */
    public static final int[] ATTRS_4 = {16843161, 16843849, 16843850, 16843851};
    public static final int[] ATTRS_9 = {16842964, 16843919, 16844096, 2130969093, 2130969131, 2130969417, 2130969418, 2130969419,
            2130969894};
    public static final int[] ATTRS_4_2 = {2130969885, 2130969886, 2130969890, 2130969891};
    public static final int[] ATTRS_3 = {2130969413, 2130969414, 2130969415};
    /**
     * This is a second empty array: code that walks it runs zero iterations. Since its length is
     * 0, no INDEX constant is in range for it, not even 0.
     */
    public static final int[] ATTRS_0_2 = new int[0];
    public static final int[] ATTRS_4_3 = {16843033, 2130969873, 2130970048, 2130970049};
    public static final int[] ATTRS_4_4 = {16843074, 2130970041, 2130970042, 2130970043};
    public static final int[] ATTRS_7 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static final int[] ATTRS_22 = {16842804, 2130968652, 2130968653, 2130968654, 2130968655, 2130968656, 2130969064, 2130969065,
            2130969067, 2130969070, 2130969072, 2130969073, 2130969074, 2130969076, 2130969097, 2130969169,
            2130969205, 2130969214, 2130969341, 2130969421, 2130969957, 2130970013};
    /**
     * This is the longest array, with valid positions 0 to 126, so every INDEX value from 0 to 73
     * is in range for it. Its first two entries are 16842839 and 16842926, and the ids from
     * 2130968579 onward follow in rising order. 16842926 is also the first entry of ATTRS_9_4.
     */
    public static final int[] ATTRS_127 = {16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584,
            2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593,
            2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601,
            2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609,
            2130968610, 2130968611, 2130968618, 2130968623, 2130968624, 2130968625, 2130968626, 2130968650,
            2130968713, 2130968738, 2130968739, 2130968740, 2130968741, 2130968742, 2130968751, 2130968752,
            2130968828, 2130968839, 2130968896, 2130968897, 2130968898, 2130968900, 2130968901, 2130968902,
            2130968903, 2130968928, 2130968930, 2130968952, 2130968983, 2130969045, 2130969046, 2130969047,
            2130969053, 2130969059, 2130969081, 2130969082, 2130969086, 2130969087, 2130969091, 2130969245,
            2130969266, 2130969424, 2130969425, 2130969426, 2130969427, 2130969430, 2130969431, 2130969432,
            2130969433, 2130969434, 2130969435, 2130969436, 2130969437, 2130969438, 2130969670, 2130969671,
            2130969672, 2130969705, 2130969707, 2130969724, 2130969727, 2130969728, 2130969729, 2130969797,
            2130969800, 2130969801, 2130969802, 2130969861, 2130969862, 2130969918, 2130969980, 2130969982,
            2130969983, 2130969984, 2130969986, 2130969987, 2130969988, 2130969989, 2130970001, 2130970002,
            2130970069, 2130970070, 2130970072, 2130970073, 2130970126, 2130970159, 2130970160, 2130970161,
            2130970162, 2130970163, 2130970164, 2130970165, 2130970166, 2130970167, 2130970168};
    public static final int[] ATTRS_27 = {2130968648, 2130968662, 2130968672, 2130968673, 2130968674, 2130968675, 2130968676, 2130968678,
            2130968679, 2130968680, 2130968681, 2130968682, 2130968683, 2130968684, 2130968685, 2130968686,
            2130968687, 2130968688, 2130969248, 2130969249, 2130969340, 2130969515, 2130969519, 2130969642,
            2130969646, 2130970124, 2130970125};
    public static final int[] ATTRS_9_2 = {16843065, 2130969234, 2130969274, 2130969531, 2130969823, 2130969826, 2130970083, 2130970086,
            2130970091};
    public static final int[] ATTRS_17 = {2130968622, 2130968670, 2130969093, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153,
            2130969154, 2130969155, 2130969238, 2130969525, 2130969592, 2130969662, 2130969664, 2130969665,
            2130969739};
    public static final int[] ATTRS_5 = {16843072, 2130968958, 2130969296, 2130969809, 2130969817};
    public static final int[] ATTRS_24 = {16843039, 16843040, 16843840, 2130968670, 2130968698, 2130968699, 2130968700, 2130968701,
            2130968702, 2130968704, 2130968705, 2130968706, 2130968707, 2130969221, 2130969462, 2130969463,
            2130969464, 2130969662, 2130969664, 2130969665, 2130969669, 2130969809, 2130969817, 2130969821};
    public static final int[] ATTRS_1_3 = {2130968628};
    public static final int[] ATTRS_2_3 = {2130969723, 2130969820};
    public static final int[] ATTRS_13 = {16843071, 16843072, 2130968755, 2130968756, 2130968757, 2130968759, 2130968760, 2130968761,
            2130968974, 2130968975, 2130968977, 2130968978, 2130968980};
    public static final int[] ATTRS_4_5 = {16843016, 2130968825, 2130968826, 2130968827};
    public static final int[] ATTRS_42 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968831, 2130968832,
            2130968836, 2130968837, 2130968840, 2130968841, 2130968842, 2130968844, 2130968845, 2130968846,
            2130968847, 2130968848, 2130968849, 2130968850, 2130968855, 2130968856, 2130968857, 2130968859,
            2130968876, 2130968877, 2130968878, 2130968879, 2130968880, 2130968881, 2130968882, 2130969113,
            2130969235, 2130969253, 2130969258, 2130969744, 2130969809, 2130969817, 2130969829, 2130970003,
            2130970019};
    public static final int[] ATTRS_7_2 = {2130968830, 2130968851, 2130968852, 2130968853, 2130969806, 2130969852, 2130969853};
    public static final int[] ATTRS_3_2 = {2130969276, 2130969278, 2130969279};
    public static final int[] ATTRS_2_4 = {2130968872, 2130968875};
    public static final int[] ATTRS_3_3 = {2130968873, 2130969493, 2130969807};
    public static final int[] ATTRS_24_2 = {2130968887, 2130968888, 2130968889, 2130968981, 2130969133, 2130969134, 2130969135, 2130969136,
            2130969137, 2130969138, 2130969139, 2130969140, 2130969148, 2130969216, 2130969518, 2130969775,
            2130969777, 2130969895, 2130970051, 2130970053, 2130970055, 2130970062, 2130970065, 2130970068};
    public static final int[] ATTRS_2_5 = {2130969351, 2130969352};
    public static final int[] ATTRS_5_2 = {16843173, 16843551, 16844359, 2130968629, 2130969333};
    public static final int[] ATTRS_4_6 = {16843015, 2130968743, 2130968753, 2130968754};
    /**
     * ATTRS_124, ATTRS_115, ATTRS_122 and ATTRS_76 share a long run of ids, but each one includes
     * or leaves out a few, so the shared ids shift position between them. For example, 16843039 is
     * at position 9 here and in ATTRS_122, yet at 14 in ATTRS_115. ATTRS_115's opening entries
     * include six ids absent from this array and lack 16842960.
     */
    public static final int[] ATTRS_124 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968634, 2130968637,
            2130968692, 2130968693, 2130968694, 2130968824, 2130968963, 2130968964, 2130969063, 2130969185,
            2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193,
            2130969194, 2130969195, 2130969196, 2130969197, 2130969199, 2130969200, 2130969201, 2130969202,
            2130969203, 2130969225, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358,
            2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366,
            2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374,
            2130969375, 2130969376, 2130969377, 2130969378, 2130969379, 2130969380, 2130969381, 2130969382,
            2130969383, 2130969384, 2130969385, 2130969386, 2130969387, 2130969388, 2130969389, 2130969390,
            2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398,
            2130969400, 2130969401, 2130969402, 2130969403, 2130969404, 2130969405, 2130969406, 2130969407,
            2130969408, 2130969411, 2130969416, 2130969582, 2130969583, 2130969678, 2130969688, 2130969697,
            2130969718, 2130969719, 2130969720, 2130970094, 2130970096, 2130970098, 2130970131};
    /**
     * Unlike ATTRS_124 and ATTRS_122, this array contains 2130969345 and 2130969412. It also lacks
     * 2130969582, 2130969583 and the later ids found at their ends, so its last entry is
     * 2130969416 at position 114.
     */
    public static final int[] ATTRS_115 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
            16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
            16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968692, 2130968693, 2130968694,
            2130968824, 2130968863, 2130968864, 2130968865, 2130968866, 2130968867, 2130968960, 2130968963,
            2130968964, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191,
            2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969199, 2130969200,
            2130969201, 2130969202, 2130969203, 2130969225, 2130969345, 2130969353, 2130969354, 2130969355,
            2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363,
            2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371,
            2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378, 2130969379,
            2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386, 2130969387,
            2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395,
            2130969396, 2130969397, 2130969398, 2130969400, 2130969401, 2130969402, 2130969403, 2130969404,
            2130969405, 2130969406, 2130969407, 2130969408, 2130969411, 2130969412, 2130969416};
    public static final int[] ATTRS_2_6 = {2130968966, 2130969693};
    /**
     * Compared with ATTRS_124, this array adds 16843189 and 16843190 at positions 13 and 14, which
     * pushes 16843551 from 13 there to 15 here. It also contains 2130968959 and 2130969043, which
     * ATTRS_124 lacks, and lacks 2130969371 and 2130969394, which ATTRS_124 has. The offset
     * between the two arrays therefore changes along their length.
     */
    public static final int[] ATTRS_122 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130968634, 2130968637, 2130968692, 2130968693, 2130968694, 2130968824, 2130968959, 2130968963,
            2130968964, 2130969043, 2130969063, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189,
            2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197,
            2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969225, 2130969353, 2130969354,
            2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362,
            2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370,
            2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378, 2130969379,
            2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386, 2130969387,
            2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969395, 2130969396,
            2130969397, 2130969398, 2130969400, 2130969401, 2130969402, 2130969403, 2130969404, 2130969405,
            2130969406, 2130969407, 2130969408, 2130969411, 2130969416, 2130969582, 2130969583, 2130969678,
            2130969688, 2130969697, 2130969720, 2130970096, 2130970098};
    public static final int[] ATTRS_2_7 = {2130969332, 2130969893};
    public static final int[] ATTRS_7_3 = {16842931, 2130969348, 2130969349, 2130969350, 2130969399, 2130969409, 2130969410};
    public static final int[] ATTRS_11 = {2130968647, 2130969010, 2130969011, 2130969012, 2130969013, 2130969014, 2130969015, 2130969017,
            2130969018, 2130969019, 2130969528};
    public static final int[] ATTRS_8_2 = {2130968644, 2130968645, 2130968689, 2130968895, 2130969071, 2130969220, 2130969860, 2130970025};
    /**
     * Its only id, 2130969093, turns up in many other arrays at different positions: 3 in ATTRS_9,
     * 12 in ATTRS_29, 1 in ATTRS_7_4, 4 in ATTRS_17_2 and 2 in ATTRS_16.
     */
    public static final int[] ATTRS_1_4 = {2130969093};
    public static final int[] ATTRS_7_4 = {2130968886, 2130969093, 2130969141, 2130969142, 2130969235, 2130969829, 2130969843};
    public static final int[] ATTRS_2_8 = {2130968696, 2130968697};
    public static final int[] ATTRS_17_2 = {16842766, 2130968670, 2130968671, 2130968712, 2130969093, 2130969113, 2130969156, 2130969157,
            2130969235, 2130969250, 2130969517, 2130969713, 2130969744, 2130969809, 2130969817, 2130969829,
            2130970114};
    /**
     * Its only id, 2130968696, is also the first of the two entries in ATTRS_2_8. Position 0 reads
     * the same id from both arrays, while position 1 is in range only for ATTRS_2_8.
     */
    public static final int[] ATTRS_1_5 = {2130968696};
    public static final int[] ATTRS_2_9 = {2130969313, 2130969422};
    public static final int[] ATTRS_7_5 = {2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212};
    public static final int[] ATTRS_10 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969204, 2130969213, 2130969214, 2130969215,
            2130970107};
    public static final int[] ATTRS_3_4 = {16843017, 16843264, 2130969218};
    public static final int[] ATTRS_3_5 = {16842755, 16842960, 16842961};
    /**
     * This array holds the first and last ids of ATTRS_3_5 without its middle entry 16842960, so
     * 16842961 is at position 1 here but at position 2 there.
     */
    public static final int[] ATTRS_2_10 = {16842755, 16842961};
    public static final int[] ATTRS_12 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
            16844049, 16844050, 16844051};
    public static final int[] ATTRS_2_11 = {16843173, 16844052};
    public static final int[] ATTRS_14 = {2130968631, 2130968709, 2130968731, 2130968982, 2130969005, 2130969267, 2130969268, 2130969269,
            2130969270, 2130969659, 2130969746, 2130969747, 2130969749, 2130970152};
    public static final int[] ATTRS_8_3 = {2130969462, 2130969463, 2130969464, 2130969662, 2130969664, 2130969665, 2130969667, 2130969669};
    /**
     * ATTRS_12_4 below repeats this array's entries at positions 1 to 11, each one position lower,
     * because it lacks the leading 16843551. For example, 16843840 is at 11 here and at 10 there.
     * ATTRS_12_4 then ends with 2130970094, which sits at 16 in this array.
     */
    public static final int[] ATTRS_19 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130969009, 2130969219, 2130969582, 2130969584, 2130970094, 2130970096,
            2130970098};
    /**
     * ATTRS_21 and ATTRS_21_2 share their first 16 entries, positions 0 to 15, and differ after
     * that. Here positions 16 to 20 hold 2130970154 to 2130970158, while ATTRS_21_2 holds
     * 2130970153 to 2130970157. Position 16 therefore yields 2130970154 from this array and
     * 2130970153 from the other.
     */
    public static final int[] ATTRS_21 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130969009, 2130969219, 2130969582, 2130969584, 2130970096, 2130970098, 2130970154,
            2130970155, 2130970156, 2130970157, 2130970158};
    public static final int[] ATTRS_12_2 = {2130969009, 2130969063, 2130969219, 2130969330, 2130969584, 2130969678, 2130969683, 2130969684,
            2130969685, 2130969686, 2130969854, 2130970096};
    /**
     * Like ATTRS_21, this array lacks 16843552 and 16843553, which ATTRS_19 carries at positions 1
     * and 2. As a result, 2130969009 sits at 10 here but at 12 in ATTRS_19.
     */
    public static final int[] ATTRS_21_2 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130969009, 2130969219, 2130969582, 2130969584, 2130970096, 2130970098, 2130970153,
            2130970154, 2130970155, 2130970156, 2130970157};
    public static final int[] ATTRS_13_2 = {2130969219, 2130969584, 2130969585, 2130969586, 2130969647, 2130969650, 2130969652, 2130970100,
            2130970101, 2130970102, 2130970128, 2130970129, 2130970130};
    /**
     * This array begins with the same 16842948 as ATTRS_124 but omits that array's 16842960 and
     * 16842972, so 16842996 is at position 1 here against 3 there. Its last four entries,
     * 2130969516, 2130969522, 2130969530 and 2130969535, do not occur in ATTRS_124.
     */
    public static final int[] ATTRS_76 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
            2130968692, 2130968693, 2130968694, 2130968824, 2130968963, 2130968964, 2130969225, 2130969353,
            2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361,
            2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369,
            2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377,
            2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385,
            2130969386, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394,
            2130969395, 2130969396, 2130969397, 2130969398, 2130969400, 2130969401, 2130969402, 2130969403,
            2130969404, 2130969405, 2130969406, 2130969407, 2130969408, 2130969411, 2130969416, 2130969516,
            2130969522, 2130969530, 2130969535};
    public static final int[] ATTRS_9_3 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130969051, 2130969056, 2130969523, 2130969827};
    public static final int[] ATTRS_4_7 = {16842931, 16842996, 16842997, 16843137};
    public static final int[] ATTRS_2_12 = {2130969272, 2130969277};
    public static final int[] ATTRS_2_13 = {16843436, 16843437};
    public static final int[] ATTRS_5_3 = {2130968663, 2130968664, 2130968665, 2130968666, 2130968670};
    public static final int[] ATTRS_6_3 = {2130969465, 2130969466, 2130969467, 2130969468, 2130969469, 2130969470};
    public static final int[] ATTRS_7_6 = {16843296, 16843916, 2130969080, 2130969847, 2130969848, 2130969849, 2130969850};
    public static final int[] ATTRS_22_2 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968670, 2130968671, 2130968992,
            2130969093, 2130969252, 2130969254, 2130969255, 2130969257, 2130969259, 2130969260, 2130969744,
            2130969809, 2130969817, 2130969897, 2130969898, 2130970067};
    public static final int[] ATTRS_4_8 = {16842766, 2130968829, 2130969806, 2130969853};
    public static final int[] ATTRS_11_2 = {16843277, 2130968670, 2130969027, 2130969028, 2130969029, 2130969030, 2130969598, 2130969726,
            2130970169, 2130970170, 2130970171};
    public static final int[] ATTRS_10_2 = {16843191, 16843192, 16843193, 16843194, 2130969294, 2130969306, 2130969307, 2130969314,
            2130969315, 2130969320};
    public static final int[] ATTRS_13_3 = {16843237, 2130968758, 2130968831, 2130968833, 2130968834, 2130968835, 2130968836, 2130969744,
            2130969809, 2130969817, 2130969887, 2130969897, 2130969898};
    public static final int[] ATTRS_11_3 = {16843015, 2130968743, 2130968745, 2130968747, 2130968748, 2130968753, 2130968823, 2130968838,
            2130969115, 2130969124, 2130970116};
    public static final int[] ATTRS_2_14 = {2130969888, 2130969889};
    public static final int[] ATTRS_5_4 = {2130969052, 2130969054, 2130969055, 2130969058, 2130969342};
    /**
     * 2130970116 is at position 1 here and is the sole entry of ATTRS_1_12. 2130968753, at
     * position 0 here, is at 2 in ATTRS_4_6 and at 5 in ATTRS_11_3.
     */
    public static final int[] ATTRS_2_15 = {2130968753, 2130970116};
    /**
     * These two ids, 2130969809 then 2130969817, recur as a pair in many other arrays at varying
     * positions. They sit at 6 and 7 in ATTRS_8_4 and ATTRS_8_5, at 8 and 9 in ATTRS_10_5 and
     * ATTRS_13_3, and at 21 and 22 in ATTRS_24.
     */
    public static final int[] ATTRS_2_16 = {2130969809, 2130969817};
    public static final int[] ATTRS_7_7 = {2130970028, 2130970029, 2130970030, 2130970031, 2130970087, 2130970088, 2130970089};
    public static final int[] ATTRS_3_6 = {16843958, 16844159, 2130969421};
    /**
     * This array differs from ATTRS_3_6 only at position 0, which holds 16842804 instead of
     * 16843958. Positions 1 and 2 hold the same 16844159 and 2130969421 in both.
     */
    public static final int[] ATTRS_3_7 = {16842804, 16844159, 2130969421};
    public static final int[] ATTRS_3_8 = {2130968670, 2130968874, 2130969331};
    public static final int[] ATTRS_5_5 = {2130969440, 2130969442, 2130969592, 2130969906, 2130970052};
    public static final int[] ATTRS_6_4 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    /**
     * This array shares several ids with ATTRS_6_4 but places them later, because it has extra
     * entries ahead of them. 16842766 is at 1 here and 0 there, 16842960 at 2 and 1, and 16843156
     * at 4 and 2.
     */
    public static final int[] ATTRS_23 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968630, 2130968967,
            2130969259, 2130969260, 2130969644, 2130969824, 2130970075};
    public static final int[] ATTRS_9_4 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969712, 2130969899};
    public static final int[] ATTRS_6_5 = {2130969536, 2130969537, 2130969538, 2130969539, 2130969540, 2130969541};
    public static final int[] ATTRS_10_3 = {2130968634, 2130968637, 2130969063, 2130969581, 2130969583, 2130969678, 2130969718, 2130969719,
            2130969720, 2130970096};
    public static final int[] ATTRS_2_17 = {2130969648, 2130969653};
    public static final int[] ATTRS_6_6 = {2130968641, 2130969006, 2130969345, 2130969542, 2130969582, 2130969830};
    public static final int[] ATTRS_2_18 = {2130969033, 2130969346};
    public static final int[] ATTRS_3_9 = {2130969951, 2130969952, 2130969953};
    public static final int[] ATTRS_5_6 = {16843093, 16843097, 16843173, 2130969461, 2130969809};
    public static final int[] ATTRS_16 = {2130968616, 2130968670, 2130969093, 2130969292, 2130969293, 2130969298, 2130969299, 2130969303,
            2130969304, 2130969305, 2130969317, 2130969318, 2130969319, 2130969320, 2130969339, 2130969524};
    public static final int[] ATTRS_8_4 = {2130969228, 2130969301, 2130969526, 2130969662, 2130969667, 2130969669, 2130969809, 2130969817};
    public static final int[] ATTRS_36 = {16842931, 16842964, 16842973, 16843039, 2130968715, 2130969054, 2130969055, 2130969078,
            2130969093, 2130969228, 2130969293, 2130969295, 2130969297, 2130969298, 2130969299, 2130969300,
            2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312,
            2130969316, 2130969318, 2130969320, 2130969321, 2130969524, 2130969809, 2130969817, 2130969900,
            2130969901, 2130969902, 2130969903, 2130970077};
    public static final int[] ATTRS_2_19 = {2130968871, 2130969949};
    public static final int[] ATTRS_19_2 = {2130968649, 2130969060, 2130969061, 2130969062, 2130969420, 2130969512, 2130969521, 2130969587,
            2130969596, 2130969655, 2130969745, 2130969868, 2130969869, 2130969870, 2130969871, 2130969872,
            2130970078, 2130970079, 2130970080};
    public static final int[] ATTRS_3_10 = {16843126, 16843465, 2130969658};
    public static final int[] ATTRS_1_6 = {2130969884};
    public static final int[] ATTRS_5_7 = {16842972, 16843551, 2130969387, 2130969582, 2130970131};
    public static final int[] ATTRS_1_7 = {2130969493};
    public static final int[] ATTRS_2_20 = {2130969532, 2130970120};
    public static final int[] ATTRS_2_21 = {2130969661, 2130969668};
    public static final int[] ATTRS_12_3 = {16842948, 16842987, 16842993, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162,
            2130969347, 2130969743, 2130969859, 2130969874};
    public static final int[] ATTRS_1_8 = {2130969282};
    public static final int[] ATTRS_1_9 = {2130968703};
    public static final int[] ATTRS_13_4 = {16842804, 16843087, 16843088, 2130968670, 2130969034, 2130969037, 2130969093, 2130969217,
            2130969236, 2130969592, 2130969897, 2130969898, 2130970050};
    public static final int[] ATTRS_29_2 = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968635, 2130968636,
            2130968651, 2130968660, 2130968670, 2130968876, 2130968957, 2130969036, 2130969222, 2130969228,
            2130969236, 2130969261, 2130969344, 2130969721, 2130969722, 2130969793, 2130969794, 2130969795,
            2130969904, 2130969913, 2130970115, 2130970132};
    public static final int[] ATTRS_10_4 = {2130968987, 2130968988, 2130968989, 2130968990, 2130968991, 2130968993, 2130968994, 2130968995,
            2130968996, 2130968997};
    public static final int[] ATTRS_11_4 = {2130968974, 2130968975, 2130968976, 2130968977, 2130968978, 2130968979, 2130968980, 2130969809,
            2130969817, 2130969897, 2130969898};
    public static final int[] ATTRS_8_5 = {16843039, 16843040, 16843840, 2130968670, 2130968698, 2130968986, 2130969809, 2130969817};
    /**
     * Positions 0 to 24 are valid here, so INDEX_24 and its equal-valued INDEX_24_k constants
     * reach the last id, 2130970090, while INDEX_25 is one past the end.
     */
    public static final int[] ATTRS_25 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969226, 2130969227, 2130969335, 2130969336,
            2130969533, 2130970026, 2130970027, 2130970032, 2130970033, 2130970034, 2130970038, 2130970039,
            2130970040, 2130970044, 2130970045, 2130970046, 2130970083, 2130970084, 2130970085, 2130970090};
    public static final int[] ATTRS_3_11 = {2130969856, 2130969857, 2130969858};
    public static final int[] ATTRS_10_5 = {16843039, 2130968613, 2130968638, 2130968667, 2130968670, 2130968671, 2130969093, 2130969513,
            2130969809, 2130969817};
    public static final int[] ATTRS_5_8 = {16842930, 16843126, 16843131, 16843362, 2130969706};
    public static final int[] ATTRS_2_22 = {16842960, 2130968965};
    /**
     * This array holds exactly the ids of ATTRS_6_2 in the same order, from 16843036 to 16843533.
     * Arrays.equals on the two returns true while == returns false, because each initializer
     * creates its own array.
     */
    public static final int[] ATTRS_6_7 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * This is the same id found at position 0 of ATTRS_4 and position 1 of ATTRS_2_2. Here it is
     * reachable only at position 0, and any nonzero INDEX value is out of range.
     */
    public static final int[] ATTRS_1_10 = {16843161};
    public static final int[] ATTRS_1_11 = {2130969038};
    public static final int[] ATTRS_14_2 = {16843044, 16843045, 16843074, 2130969831, 2130969867, 2130969916, 2130969917, 2130969919,
            2130970035, 2130970036, 2130970037, 2130970082, 2130970092, 2130970093};
    public static final int[] ATTRS_1_12 = {2130970116};
    public static final int[] ATTRS_3_12 = {16842754, 16842994, 16843087};
    public static final int[] ATTRS_27_2 = {2130969920, 2130969921, 2130969922, 2130969923, 2130969924, 2130969925, 2130969926, 2130969927,
            2130969928, 2130969929, 2130969930, 2130969931, 2130969932, 2130969933, 2130969934, 2130969935,
            2130969936, 2130969937, 2130969938, 2130969939, 2130969940, 2130969941, 2130969943, 2130969944,
            2130969946, 2130969947, 2130969948};
    public static final int[] ATTRS_16_2 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130969205, 2130969214, 2130969957, 2130970013};
    public static final int[] ATTRS_1_13 = {2130970008};
    /**
     * This is the shortest of the six arrays long enough for every INDEX value: its positions run
     * from 0 to 73, matching the largest constant, INDEX_73. Its first id, 16842766, also opens
     * ATTRS_4_8, ATTRS_6_4, ATTRS_17_2 and ATTRS_25, but it is at position 1 in ATTRS_23.
     */
    public static final int[] ATTRS_74 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968720, 2130968721,
            2130968722, 2130968723, 2130968724, 2130968725, 2130968726, 2130968727, 2130968728, 2130968729,
            2130968730, 2130968998, 2130968999, 2130969000, 2130969001, 2130969002, 2130969003, 2130969007,
            2130969008, 2130969100, 2130969102, 2130969103, 2130969104, 2130969105, 2130969107, 2130969108,
            2130969109, 2130969116, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969125,
            2130969126, 2130969132, 2130969230, 2130969231, 2130969232, 2130969233, 2130969241, 2130969242,
            2130969243, 2130969244, 2130969673, 2130969674, 2130969675, 2130969676, 2130969677, 2130969690,
            2130969691, 2130969692, 2130969709, 2130969710, 2130969711, 2130969809, 2130969817, 2130969877,
            2130969878, 2130969879, 2130969880, 2130969881, 2130969882, 2130969883, 2130969910, 2130969911,
            2130969912};
    public static final int[] ATTRS_3_13 = {16842804, 2130969111, 2130969112};
    /**
     * This array contains the run 2130968968 to 2130968973 that ATTRS_29 also holds, but two
     * positions later, at 5 to 10 instead of 3 to 8. Five ids precede the run here, against three
     * in ATTRS_29.
     */
    public static final int[] ATTRS_30 = {16842927, 16843072, 2130968744, 2130968884, 2130968885, 2130968968, 2130968969, 2130968970,
            2130968971, 2130968972, 2130968973, 2130969439, 2130969441, 2130969514, 2130969524, 2130969590,
            2130969591, 2130969706, 2130969905, 2130969907, 2130969908, 2130970051, 2130970056, 2130970057,
            2130970058, 2130970059, 2130970060, 2130970061, 2130970063, 2130970064};
    public static final int[] ATTRS_8_6 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968670};
    public static final int[] ATTRS_12_4 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
            16843770, 16843840, 2130970094};
    public static final int[] ATTRS_11_5 = {16842960, 2130968657, 2130968961, 2130968962, 2130969084, 2130969346, 2130969579, 2130969678,
            2130969875, 2130970095, 2130970097};
    public static final int[] ATTRS_5_9 = {2130968965, 2130969735, 2130969736, 2130969737, 2130969738};
    public static final int[] ATTRS_5_10 = {16842752, 16842970, 2130969663, 2130969666, 2130970024};
    public static final int[] ATTRS_3_14 = {16842964, 2130968670, 2130968671};
    /**
     * Its single id, 16842948, is the first entry of ATTRS_76, ATTRS_115, ATTRS_122, ATTRS_124 and
     * ATTRS_12_3. It is the second entry of ATTRS_9_3, where 16842927 comes before it.
     */
    public static final int[] ATTRS_1_14 = {16842948};
    /**
     * 16842960, at position 0 here, is also at 0 in ATTRS_2_2 and ATTRS_11_5 but at 1 in ATTRS_3_5
     * and ATTRS_6_4. 16842994, at position 1 here, opens ATTRS_8 and is at position 1 in
     * ATTRS_3_12.
     */
    public static final int[] ATTRS_3_15 = {16842960, 16842994, 16842995};

}
