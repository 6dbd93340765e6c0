package app.nav;

/**
 * Plurals of the chart-note summaries: each member is the R.plurals of the same name.
 */
public final class PluralsRes {
    private PluralsRes() {}

    public static final int doseCount = com.calnovex.provider.R.plurals.doseCount;
    public static final int eventsHeader = com.calnovex.provider.R.plurals.eventsHeader;
}
