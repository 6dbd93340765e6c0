package app.messaging;

/**
 * Dialog themes of the home screens: each member is the R.style of the same name.
 */
public final class DialogThemes {
    private DialogThemes() {}

    public static final int patientName = com.calnovex.provider.R.style.patientName;
}
