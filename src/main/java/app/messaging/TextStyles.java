package app.messaging;

/**
 * Text appearances of the home toolbar: each member is the R.style of the same name.
 */
public final class TextStyles {
    private TextStyles() {}

    public static final int homeTitle = com.calnovex.provider.R.style.homeTitle;
    public static final int secondaryTitle = com.calnovex.provider.R.style.secondaryTitle;
}
