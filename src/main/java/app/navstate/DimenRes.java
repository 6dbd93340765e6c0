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
    public static final int attachmentPaddingVertical = com.calnovex.provider.R.dimen.attachmentPaddingVertical;
    public static final int attachmentSpacing = com.calnovex.provider.R.dimen.attachmentSpacing;
    public static final int attachmentPaddingHorizontal = com.calnovex.provider.R.dimen.attachmentPaddingHorizontal;
    public static final int attachmentIconSize = com.calnovex.provider.R.dimen.attachmentIconSize;
    public static final int attachmentTextSize = com.calnovex.provider.R.dimen.attachmentTextSize;
    public static final int list_item_spacing = com.calnovex.provider.R.dimen.list_item_spacing;
}
