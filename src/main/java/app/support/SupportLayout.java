package app.support;

/** Layouts of contact support (contactSupport: R.layout.activity_contact_support). */
public final class SupportLayout {
    private SupportLayout() {}

    public static final int contactSupport = com.calnovex.provider.R.layout.activity_contact_support;
}
