package app.support;

/** Strings of contact support (title: the screen title, R.string.contactSupport). */
public final class SupportStrings {
    private SupportStrings() {}

    public static final int title = com.calnovex.provider.R.string.contactSupport;
    public static final int thanksMessage = com.calnovex.provider.R.string.thanksMessage;
}
