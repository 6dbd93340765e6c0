package app.support;

/** Views of contact support: each member is the R.id of the same name. */
public final class SupportIds {
    private SupportIds() {}

    public static final int navHost = com.calnovex.provider.R.id.navHost;
}
