package app.navstate;

/**
 * Drawables of the patient detail screens: each member is the R.drawable of the same name (f:
 * ic_pending).
 */
public final class DrawableIds {
    private DrawableIds() {}

    public static final int ic_email_verified = com.calnovex.provider.R.drawable.ic_email_verified;
    public static final int ic_qnnaire_status = com.calnovex.provider.R.drawable.ic_qnnaire_status;
    public static final int f = com.calnovex.provider.R.drawable.ic_pending;
    public static final int questionnaireAnswered = com.calnovex.provider.R.drawable.questionnaire_answered;
    public static final int questionnaireNotAnswered = com.calnovex.provider.R.drawable.questionnaire_not_answered;
    public static final int messageStatus = com.calnovex.provider.R.drawable.message_status;
    public static final int messageDefault = com.calnovex.provider.R.drawable.message_default;
}
