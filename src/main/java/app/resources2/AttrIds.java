/*
 * Pairs five arrays of attribute ids, one per widget kind, with int constants that give the
 * position of a single attribute inside its array. Code that reads styled values in an array's
 * order picks entries with these constants, so an array and its constants must be reordered
 * together.
 */
package app.resources2;

public abstract class AttrIds {
    public static final int ATTR_BUTTON_ICON_RES_ID_IDX = 0;
    public static final int ATTR_BUTTON_ICON_MODE_IDX = 1;
    public static final int ATTR_BUTTON_ICON_SIZE_IDX = 2;
    public static final int ATTR_BUTTON_ICON_COLOR_IDX = 3;
    public static final int ATTR_BUTTON_ICON_COLOR_STATE_IDX = 4;
    public static final int ATTR_BUTTON_BUTTON_CORNER_RADIUS_IDX = 5;
    public static final int ATTR_BUTTON_BUTTON_CORNER_RADIUS_TOP_START_IDX = 6;
    public static final int ATTR_BUTTON_BUTTON_CORNER_RADIUS_TOP_END_IDX = 7;
    public static final int ATTR_BUTTON_BUTTON_CORNER_RADIUS_BOTTOM_START_IDX = 8;
    public static final int ATTR_BUTTON_BUTTON_CORNER_RADIUS_BOTTOM_END_IDX = 9;
    public static final int ATTR_BUTTON_ASSISTIVE_LABEL_IDX = 10;

    public static final int ATTR_CHIP_SELECTED_ATTR = 0;
    public static final int ATTR_CHIP_ICON_TINT_ATTR = 1;
    public static final int ATTR_CHIP_CLOSE_BUTTON_TINT_ATTR = 2;
    public static final int ATTR_CHIP_EDIT_INDICATOR_SRC_ATTR = 3;

    /**
     * These constants start at 1, so position 0 of ATTRS_TEXT_FIELD has no name here.
     */
    public static final int ATTR_TEXT_FIELD_TPE_HEADLINE_ID = 1;
    public static final int ATTR_TEXT_FIELD_TPE_SUPPORT_TEXT_ID = 2;
    public static final int ATTR_TEXT_FIELD_TPE_ERROR_TEXT_ID = 3;

    public static final int ATTR_DIVIDER_APP_DIVIDER_STYLE_ATTR = 0;

    public static final int ATTR_IMAGE_SRC_COMPAT_ID = 0;
    public static final int ATTR_IMAGE_LEADING_ICON_ID = 1;
    public static final int ATTR_IMAGE_IMG_LOAD_URL_ATTR = 2;

    /**
     * Eleven entries, matching button positions 0 to 10; inserting an id shifts the attribute
     * every later constant reads.
     */
    public static final int[] ATTRS_BUTTON = {
            16842960, 2130969044, 2130969114, 2130969129, 2130969343, 2130969699, 2130969700, 2130969701,
            2130969702, 2130969703, 2130969742
    };

    /**
     * Four entries, read through chip positions 0 to 3.
     */
    public static final int[] ATTRS_CHIP = {
            16842755, 16843245, 2130968643, 2130969641
    };

    public static final int[] ATTRS_TEXT_FIELD = {
            16844014, 2130968578, 2130969529, 2130970113
    };

    public static final int[] ATTRS_DIVIDER = {
            2130969876
    };

    /**
     * Three entries, read through the image positions 0 to 2.
     */
    public static final int[] ATTRS_IMAGE = {
            16842753, 16842960, 2130969748
    };
}
