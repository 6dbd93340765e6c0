package app.navstate;

/**
 * Text appearances of the patient detail screens (a: SurveyLabelText, b: SurveyStatusPendingText,
 * c: SurveyStatusText).
 */
public final class StyleRes {
    private StyleRes() {}

    public static final int a = com.calnovex.provider.R.style.SurveyLabelText;
    public static final int b = com.calnovex.provider.R.style.SurveyStatusPendingText;
    public static final int c = com.calnovex.provider.R.style.SurveyStatusText;
    public static final int attachmentText = com.calnovex.provider.R.style.AttachmentText;
}
