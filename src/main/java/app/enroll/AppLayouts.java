package app.enroll;

/** Layouts of enrolment: each member is the R.layout named like the member. */
public final class AppLayouts {
    private AppLayouts() {}

    public static final int contactDetailForm = com.calnovex.provider.R.layout.enroll_contact_detail_form;
    public static final int enrollPatient = com.calnovex.provider.R.layout.enroll_patient;
    public static final int fragmentHost = com.calnovex.provider.R.layout.enroll_fragment_host;
    public static final int fragmentScheduleEventForm = com.calnovex.provider.R.layout.enroll_schedule_event_form;
    public static final int inputForm = com.calnovex.provider.R.layout.enroll_input_form;
}
