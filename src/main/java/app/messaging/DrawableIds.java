package app.messaging;

/**
 * Drawables of the home screens: each member is the R.drawable of that name in snake case (file names are lower case).
 */
public final class DrawableIds {
    private DrawableIds() {}

    public static final int avatarPlaceholder = com.calnovex.provider.R.drawable.avatar_placeholder;
    public static final int backIcon = com.calnovex.provider.R.drawable.back_icon;
    public static final int circle = com.calnovex.provider.R.drawable.circle;
    public static final int menuIcon = com.calnovex.provider.R.drawable.menu_icon;
    public static final int menuIconActive = com.calnovex.provider.R.drawable.menu_icon_active;
    public static final int toolbarBackground = com.calnovex.provider.R.drawable.toolbar_background;
    public static final int calendarIcon = com.calnovex.provider.R.drawable.calendar_icon;
    public static final int lastVisitIcon = com.calnovex.provider.R.drawable.last_visit_icon;
    public static final int patientCountIcon = com.calnovex.provider.R.drawable.patient_count_icon;
}
