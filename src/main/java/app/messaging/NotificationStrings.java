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
}
