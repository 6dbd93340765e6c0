package app.support;

/** Navigation graphs of contact support: each member is the R.navigation of the same name. */
public final class SupportNavGraphs {
    private SupportNavGraphs() {}

    public static final int support = com.calnovex.provider.R.navigation.support;
}
