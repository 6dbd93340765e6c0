package app.base;

/**
 * Colours shared by the activities: each member is the R.color of the same name.
 */
public final class ColorIds {
    private ColorIds() {}

    public static final int toolbarLight = com.calnovex.provider.R.color.toolbarLight;
}
