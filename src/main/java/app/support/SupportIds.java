package app.support;

/** Views of contact support: each member is the R.id of the same name. */
public final class SupportIds {
    private SupportIds() {}

    public static final int navHost = com.calnovex.provider.R.id.navHost;
    public static final int supportText = com.calnovex.provider.R.id.supportText;
    public static final int sendButton = com.calnovex.provider.R.id.sendButton;
}
