package app.nav;

/**
 * View and navigation ids of the chart-note screens (CtcActivity's graph, its fragments and rows): each member is the R.id of the same name.
 */
public final class ViewIds {
    private ViewIds() {}

    public static final int ACTION_BUTTON = com.calnovex.provider.R.id.ACTION_BUTTON;
    public static final int BADGE = com.calnovex.provider.R.id.BADGE;
    public static final int CARD = com.calnovex.provider.R.id.CARD;
    public static final int COMPLAINTS = com.calnovex.provider.R.id.COMPLAINTS;
    public static final int CONTAINER = com.calnovex.provider.R.id.CONTAINER;
    public static final int CTC_DETAIL = com.calnovex.provider.R.id.CTC_DETAIL;
    public static final int CTC_ENTRY = com.calnovex.provider.R.id.CTC_ENTRY;
    public static final int CTC_FORM = com.calnovex.provider.R.id.CTC_FORM;
    public static final int CTC_ITEM = com.calnovex.provider.R.id.CTC_ITEM;
    public static final int CTC_LIST = com.calnovex.provider.R.id.CTC_LIST;
    public static final int CTC_ROOT = com.calnovex.provider.R.id.CTC_ROOT;
    public static final int DATE_TEXT = com.calnovex.provider.R.id.DATE_TEXT;
    public static final int DEFAULT_CTC = com.calnovex.provider.R.id.DEFAULT_CTC;
    public static final int DIVIDER = com.calnovex.provider.R.id.DIVIDER;
    public static final int EDIT_CTC = com.calnovex.provider.R.id.EDIT_CTC;
    public static final int EDIT_CTC_QUESTIONNAIRE = com.calnovex.provider.R.id.EDIT_CTC_QUESTIONNAIRE;
    public static final int FOOTER_TEXT = com.calnovex.provider.R.id.FOOTER_TEXT;
    public static final int HEADER = com.calnovex.provider.R.id.HEADER;
    public static final int HPI = com.calnovex.provider.R.id.HPI;
    public static final int HPI_FORM = com.calnovex.provider.R.id.HPI_FORM;
    public static final int ICON = com.calnovex.provider.R.id.ICON;
    public static final int LIST = com.calnovex.provider.R.id.LIST;
    public static final int MEDICATION = com.calnovex.provider.R.id.MEDICATION;
    public static final int MEDICATION_LIST = com.calnovex.provider.R.id.MEDICATION_LIST;
    public static final int NAV_HOST = com.calnovex.provider.R.id.NAV_HOST;
    public static final int OTHER_QUESTIONNAIRE = com.calnovex.provider.R.id.OTHER_QUESTIONNAIRE;
    public static final int QUESTIONNAIRE_FORM = com.calnovex.provider.R.id.QUESTIONNAIRE_FORM;
    public static final int QUESTIONNAIRE_LIST = com.calnovex.provider.R.id.QUESTIONNAIRE_LIST;
    public static final int STATUS_TEXT = com.calnovex.provider.R.id.STATUS_TEXT;
    public static final int SUBTITLE = com.calnovex.provider.R.id.SUBTITLE;
    public static final int SUMMARY = com.calnovex.provider.R.id.SUMMARY;
    public static final int SURVEY_CHART = com.calnovex.provider.R.id.SURVEY_CHART;
    public static final int SURVEY_DETAIL = com.calnovex.provider.R.id.SURVEY_DETAIL;
    public static final int SURVEY_QUESTIONS = com.calnovex.provider.R.id.SURVEY_QUESTIONS;
    public static final int SURVEY_RESULTS = com.calnovex.provider.R.id.SURVEY_RESULTS;
    public static final int SURVEY_RESULTS_DETAIL = com.calnovex.provider.R.id.SURVEY_RESULTS_DETAIL;
    public static final int SURVEY_SELECTION = com.calnovex.provider.R.id.SURVEY_SELECTION;
    public static final int TITLE = com.calnovex.provider.R.id.TITLE;
    public static final int TITLE_TEXT = com.calnovex.provider.R.id.TITLE_TEXT;
    public static final int VALUE_TEXT = com.calnovex.provider.R.id.VALUE_TEXT;
    public static final int copy_button = com.calnovex.provider.R.id.copy_button;
    public static final int open_button = com.calnovex.provider.R.id.open_button;
}
