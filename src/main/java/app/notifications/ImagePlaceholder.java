package app.notifications;

/**
 * Drawables of the messages screens (main: the back arrow, comment: the close mark, doctorPicture: the avatar placeholder).
 */
public final class ImagePlaceholder {
    private ImagePlaceholder() {}

    public static final int main = com.calnovex.provider.R.drawable.back_icon;
    public static final int comment = com.calnovex.provider.R.drawable.close_icon;
    public static final int doctorPicture = com.calnovex.provider.R.drawable.avatar_placeholder;
    public static final int avatar_placeholder = com.calnovex.provider.R.drawable.avatar_placeholder;
}
