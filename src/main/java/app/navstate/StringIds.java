package app.navstate;

/**
 * Strings of the patient detail screens: each member is the R.string of the same name, or of a
 * readable name for the one-letter members (j: surveyMessageFormat, M: scoreFormat, J and K:
 * scoreNumberFormat, q: noResponses, T: awaitingResponse, b: answeredOnFormat).
 */
public final class StringIds {
    private StringIds() {}

    public static final int patientDetailTitle = com.calnovex.provider.R.string.patientDetailTitle;
    public static final int considerationTitle = com.calnovex.provider.R.string.considerationTitle;
    public static final int scrollMessage = com.calnovex.provider.R.string.scrollMessage;
    public static final int dismissMessage = com.calnovex.provider.R.string.dismissMessage;
    public static final int appointment_format = com.calnovex.provider.R.string.appointment_format;
    public static final int bucket_default = com.calnovex.provider.R.string.bucket_default;
    public static final int bucket_format = com.calnovex.provider.R.string.bucket_format;
    public static final int schedule_format = com.calnovex.provider.R.string.schedule_format;
    public static final int last_reminder_format = com.calnovex.provider.R.string.last_reminder_format;
    public static final int titleScoreFormat = com.calnovex.provider.R.string.titleScoreFormat;
    public static final int j = com.calnovex.provider.R.string.surveyMessageFormat;
    public static final int M = com.calnovex.provider.R.string.scoreFormat;
    public static final int J = com.calnovex.provider.R.string.scoreNumberFormat;
    public static final int K = com.calnovex.provider.R.string.scoreNumberFormat;
    public static final int q = com.calnovex.provider.R.string.noResponses;
    public static final int T = com.calnovex.provider.R.string.awaitingResponse;
    public static final int b = com.calnovex.provider.R.string.answeredOnFormat;
    public static final int responseFormat = com.calnovex.provider.R.string.responseFormat;
    public static final int select_questionnaire_title = com.calnovex.provider.R.string.select_questionnaire_title;
    public static final int send_questionnaire_error = com.calnovex.provider.R.string.send_questionnaire_error;
    public static final int remindNowTitle = com.calnovex.provider.R.string.remindNowTitle;
    public static final int remindNowPatientMessage = com.calnovex.provider.R.string.remindNowPatientMessage;
    public static final int genericError = com.calnovex.provider.R.string.genericError;
    public static final int emptyEmail = com.calnovex.provider.R.string.emptyEmail;
    public static final int invalidEmail = com.calnovex.provider.R.string.invalidEmail;
    public static final int emptyPhone = com.calnovex.provider.R.string.emptyPhone;
    public static final int invalidPhone = com.calnovex.provider.R.string.invalidPhone;
    public static final int reminderTitleFormat = com.calnovex.provider.R.string.reminderTitleFormat;
    public static final int lastReminderFormat = com.calnovex.provider.R.string.lastReminderFormat;
    public static final int scheduleItemMessage = com.calnovex.provider.R.string.scheduleItemMessage;
    public static final int schedule_detail_title = com.calnovex.provider.R.string.schedule_detail_title;
}
