package app.messaging;

/**
 * Strings of the home screens: each member is the R.string of the same name.
 */
public final class NotificationStrings {
    private NotificationStrings() {}

    public static final int appName = com.calnovex.provider.R.string.appName;
    public static final int appVersionFormat = com.calnovex.provider.R.string.appVersionFormat;
    public static final int channelName = com.calnovex.provider.R.string.channelName;
    public static final int defaultTitle = com.calnovex.provider.R.string.defaultTitle;
    public static final int detailTitle = com.calnovex.provider.R.string.detailTitle;
    public static final int drawerClose = com.calnovex.provider.R.string.drawerClose;
    public static final int drawerOpen = com.calnovex.provider.R.string.drawerOpen;
    public static final int homeTitle = com.calnovex.provider.R.string.homeTitle;
    public static final int logoutConfirmation = com.calnovex.provider.R.string.logoutConfirmation;
    public static final int missingProviderError = com.calnovex.provider.R.string.missingProviderError;
    public static final int notificationRationale = com.calnovex.provider.R.string.notificationRationale;
    public static final int openSettings = com.calnovex.provider.R.string.openSettings;
    public static final int patientNameTitle = com.calnovex.provider.R.string.patientNameTitle;
    public static final int patientCountFormat = com.calnovex.provider.R.string.patientCountFormat;
    public static final int noPatients = com.calnovex.provider.R.string.noPatients;
    public static final int labeledCountFormat = com.calnovex.provider.R.string.labeledCountFormat;
    public static final int nextVisitLabel = com.calnovex.provider.R.string.nextVisitLabel;
    public static final int noNextVisit = com.calnovex.provider.R.string.noNextVisit;
    public static final int followUpLabel = com.calnovex.provider.R.string.followUpLabel;
    public static final int noFollowUp = com.calnovex.provider.R.string.noFollowUp;
    public static final int lastVisitLabel = com.calnovex.provider.R.string.lastVisitLabel;
    public static final int noLastVisit = com.calnovex.provider.R.string.noLastVisit;
    public static final int openTicketsHeader = com.calnovex.provider.R.string.openTicketsHeader;
    public static final int next_appointment = com.calnovex.provider.R.string.next_appointment;
    public static final int last_active = com.calnovex.provider.R.string.last_active;
}
