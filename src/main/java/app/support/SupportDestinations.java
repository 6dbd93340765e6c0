package app.support;

/**
 * Contact support's destinations: home, blank and thanks are the graph's R.id of the same name;
 * start is the nav host view where the graph starts (R.id.navHost).
 */
public final class SupportDestinations {
    private SupportDestinations() {}

    public static final int start = com.calnovex.provider.R.id.navHost;
    public static final int home = com.calnovex.provider.R.id.home;
    public static final int blank = com.calnovex.provider.R.id.blank;
    public static final int thanks = com.calnovex.provider.R.id.thanks;
}
