package app.notifications;

/**
 * Text appearances of the messages list: each member is the R.style of the same name.
 */
public final class TextStyles {
    private TextStyles() {}

    public static final int attachment_text = com.calnovex.provider.R.style.attachment_text;
}
