package app.enroll;

/** Drawables of enrolment: each member is the R.drawable named like the member. */
public final class AppDrawables {
    private AppDrawables() {}

    public static final int dropDownArrow = com.calnovex.provider.R.drawable.drop_down_arrow;
}
