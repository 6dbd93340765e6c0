package app.enroll;

/** Text appearances of the enrol form's choice fields: a hint, or a chosen value. */
public final class HintTextStyle {
    private HintTextStyle() {}

    public static final int hint = com.calnovex.provider.R.style.EnrollHint;
    public static final int selected = com.calnovex.provider.R.style.EnrollSelected;
}
