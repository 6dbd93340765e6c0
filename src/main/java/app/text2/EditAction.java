/*
 * Enumerates four edit actions, each with a numeric code and a framework label string.
 */
package app.text2;

import kotlin.NoWhenBranchMatchedException;

public enum EditAction {
    Copy(0),
    Paste(1),
    Cut(2),
    SelectAll(3);

    private final int code;
    private final int index;

    /**
     * Code and index both take the one argument, so they always match: 0 to 3 in declaration
     * order.
     */
    EditAction(int code) {
        this.code = code;
        this.index = code;
    }

    public final int getCode() {
        return code;
    }

    public final int getIndex() {
        return index;
    }

    /**
     * The default branch only runs if a constant lacks a case here.
     */
    public final int getLabelRes() {
        switch (this) {
            case Copy:
                return android.R.string.copy;
            case Paste:
                return android.R.string.paste;
            case Cut:
                return android.R.string.cut;
            case SelectAll:
                return android.R.string.selectAll;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
