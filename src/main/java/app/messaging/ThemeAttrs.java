package app.messaging;

/**
 * Colours of the home screens: each member is the R.color of the same name.
 */
public final class ThemeAttrs {
    private ThemeAttrs() {}

    public static final int accentColor = com.calnovex.provider.R.color.accentColor;
    public static final int dividerColor = com.calnovex.provider.R.color.dividerColor;
    public static final int homeStatusBarColor = com.calnovex.provider.R.color.homeStatusBarColor;
    public static final int secondaryTitleColor = com.calnovex.provider.R.color.secondaryTitleColor;
    public static final int selectedText = com.calnovex.provider.R.color.selectedText;
    public static final int unselectedText = com.calnovex.provider.R.color.unselectedText;
    public static final int progress_none = com.calnovex.provider.R.color.progress_none;
    public static final int progress_all = com.calnovex.provider.R.color.progress_all;
}
