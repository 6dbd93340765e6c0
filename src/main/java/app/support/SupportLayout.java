package app.support;

/** Layouts of contact support (contactSupport: R.layout.activity_contact_support; contactForm, thankYou: the form and thank-you fragments). */
public final class SupportLayout {
    private SupportLayout() {}

    public static final int contactSupport = com.calnovex.provider.R.layout.activity_contact_support;
    public static final int contactForm = com.calnovex.provider.R.layout.fragment_contact_support;
    public static final int thankYou = com.calnovex.provider.R.layout.fragment_thank_you;
}
