package app.navstate;

/** Plurals of the patient detail screens: each member is the R.plurals of the same name. */
public final class PluralRes {
    private PluralRes() {}

    public static final int answered_questionnaires = com.calnovex.provider.R.plurals.answered_questionnaires;
    public static final int answeredQuestionnaires = com.calnovex.provider.R.plurals.answeredQuestionnaires;
}
