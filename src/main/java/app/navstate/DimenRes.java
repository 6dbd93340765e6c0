package app.navstate;

/**
 * Dimensions of the patient detail screens (f: surveyDotMargin, h: surveyChipHeight, i:
 * statusTextSizeSmall, j: statusTextSize, k: labelTextSize).
 */
public final class DimenRes {
    private DimenRes() {}

    public static final int f = com.calnovex.provider.R.dimen.surveyDotMargin;
    public static final int h = com.calnovex.provider.R.dimen.surveyChipHeight;
    public static final int i = com.calnovex.provider.R.dimen.statusTextSizeSmall;
    public static final int j = com.calnovex.provider.R.dimen.statusTextSize;
    public static final int k = com.calnovex.provider.R.dimen.labelTextSize;
}
