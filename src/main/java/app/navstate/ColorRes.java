package app.navstate;

/**
 * Colours of the patient detail screens: each member is the R.color of the same name (e:
 * surveyDate, f: surveyLabel).
 */
public final class ColorRes {
    private ColorRes() {}

    public static final int highlight = com.calnovex.provider.R.color.highlight;
    public static final int questionnaire_complete = com.calnovex.provider.R.color.questionnaire_complete;
    public static final int questionnaire_incomplete = com.calnovex.provider.R.color.questionnaire_incomplete;
    public static final int schedule_background = com.calnovex.provider.R.color.schedule_background;
    public static final int divider = com.calnovex.provider.R.color.divider;
    public static final int e = com.calnovex.provider.R.color.surveyDate;
    public static final int f = com.calnovex.provider.R.color.surveyLabel;
    public static final int pending = com.calnovex.provider.R.color.pending;
    public static final int accent = com.calnovex.provider.R.color.accent;
    public static final int providerCardBackground = com.calnovex.provider.R.color.providerCardBackground;
    public static final int cardBackground = com.calnovex.provider.R.color.cardBackground;
}
