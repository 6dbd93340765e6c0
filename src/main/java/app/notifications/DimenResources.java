package app.notifications;

/**
 * Dimensions of the messages screens: each member is the R.dimen of the same name.
 */
public final class DimenResources {
    private DimenResources() {}

    public static final int attachment_horizontal_margin = com.calnovex.provider.R.dimen.attachment_horizontal_margin;
    public static final int attachment_icon_size = com.calnovex.provider.R.dimen.attachment_icon_size;
    public static final int attachment_spacing = com.calnovex.provider.R.dimen.attachment_spacing;
    public static final int attachment_text_size = com.calnovex.provider.R.dimen.attachment_text_size;
    public static final int attachment_vertical_padding = com.calnovex.provider.R.dimen.attachment_vertical_padding;
    public static final int doctorPictureCornerRadius = com.calnovex.provider.R.dimen.doctorPictureCornerRadius;
}
