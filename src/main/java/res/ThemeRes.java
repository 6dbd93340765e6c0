package res;

/** Themes of the patient detail screens: each member is the R.style of the same name. */
public final class ThemeRes {
    private ThemeRes() {}

    public static final int questionDetailSheet = com.calnovex.provider.R.style.questionDetailSheet;
}
