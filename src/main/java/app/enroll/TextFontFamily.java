package app.enroll;

/** The font of the enrol form's choice fields. */
public final class TextFontFamily {
    private TextFontFamily() {}

    public static final int field = com.calnovex.provider.R.font.default_font;
}
