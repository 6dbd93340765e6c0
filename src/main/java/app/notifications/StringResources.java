package app.notifications;

/**
 * Strings of messages and push messages: each member is the R.string of the same name (detailTitle: ticketDetailTitle, apart from home's detailTitle).
 */
public final class StringResources {
    private StringResources() {}

    public static final int commentTitle = com.calnovex.provider.R.string.commentTitle;
    public static final int comment_format = com.calnovex.provider.R.string.comment_format;
    public static final int defaultMessageSubtitle = com.calnovex.provider.R.string.defaultMessageSubtitle;
    public static final int defaultMessageTitle = com.calnovex.provider.R.string.defaultMessageTitle;
    public static final int detailTitle = com.calnovex.provider.R.string.ticketDetailTitle;
    public static final int doctor_name_format = com.calnovex.provider.R.string.doctor_name_format;
    public static final int errorEmptyMessage = com.calnovex.provider.R.string.errorEmptyMessage;
    public static final int errorSendFailed = com.calnovex.provider.R.string.errorSendFailed;
    public static final int mark_close = com.calnovex.provider.R.string.mark_close;
    public static final int messagesTitle = com.calnovex.provider.R.string.messagesTitle;
    public static final int patientMessagesChannelDescription = com.calnovex.provider.R.string.patientMessagesChannelDescription;
    public static final int patientMessagesChannelName = com.calnovex.provider.R.string.patientMessagesChannelName;
    public static final int provider_label = com.calnovex.provider.R.string.provider_label;
    public static final int sendMessageSubtitle = com.calnovex.provider.R.string.sendMessageSubtitle;
}
