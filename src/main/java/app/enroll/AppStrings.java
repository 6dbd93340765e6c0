package app.enroll;

/** Strings of enrolment: each member is the R.string of the same name. */
public final class AppStrings {
    private AppStrings() {}

    public static final int noEvent = com.calnovex.provider.R.string.noEvent;
    public static final int selectDate = com.calnovex.provider.R.string.selectDate;
    public static final int selectDoctor = com.calnovex.provider.R.string.selectDoctor;
    public static final int selectEvent = com.calnovex.provider.R.string.selectEvent;
    public static final int selectProfile = com.calnovex.provider.R.string.selectProfile;
    public static final int title = com.calnovex.provider.R.string.enrollTitle;
}
