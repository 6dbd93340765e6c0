package app.notifications;

/**
 * Colours of the messages list: each member is the R.color of the same name.
 */
public final class ColorResources {
    private ColorResources() {}

    public static final int read_background = com.calnovex.provider.R.color.read_background;
    public static final int unread_background = com.calnovex.provider.R.color.unread_background;
}
