package app.nav;

/**
 * Icons of the chart-note screens' empty states: one placeholder drawable.
 */
public final class AppStrings {
    private AppStrings() {}

    public static final int EMPTY_ICON = com.calnovex.provider.R.drawable.ctc_empty_icon;
    public static final int HPI_ICON = com.calnovex.provider.R.drawable.ctc_empty_icon;
    public static final int MEDICATION_ICON = com.calnovex.provider.R.drawable.ctc_empty_icon;
}
