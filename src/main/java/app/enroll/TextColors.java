package app.enroll;

/** Colours of the enrol form's choice fields: a hint, or a chosen value. */
public final class TextColors {
    private TextColors() {}

    public static final int hint = com.calnovex.provider.R.color.enrollHint;
    public static final int selected = com.calnovex.provider.R.color.enrollSelected;
}
