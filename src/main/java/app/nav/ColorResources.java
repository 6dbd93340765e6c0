package app.nav;

/**
 * Colours of the chart-note screens: each member is the R.color of the same name.
 */
public final class ColorResources {
    private ColorResources() {}

    public static final int BUTTON_BACKGROUND = com.calnovex.provider.R.color.BUTTON_BACKGROUND;
    public static final int HPI_COLOR = com.calnovex.provider.R.color.HPI_COLOR;
    public static final int MEDICATION_COLOR = com.calnovex.provider.R.color.MEDICATION_COLOR;
    public static final int PRIMARY = com.calnovex.provider.R.color.PRIMARY;
    public static final int WHITE = com.calnovex.provider.R.color.WHITE;
}
