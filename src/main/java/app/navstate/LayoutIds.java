package app.navstate;

/**
 * Layouts of the patient detail screens: each member is the R.layout of the same name (a is the
 * activity's layout, activity_patient_detail).
 */
public final class LayoutIds {
    private LayoutIds() {}

    public static final int a = com.calnovex.provider.R.layout.activity_patient_detail;
    public static final int actions = com.calnovex.provider.R.layout.actions;
    public static final int consideration = com.calnovex.provider.R.layout.consideration;
    public static final int consideration_title = com.calnovex.provider.R.layout.consideration_title;
    public static final int constraint_button = com.calnovex.provider.R.layout.constraint_button;
    public static final int ctc = com.calnovex.provider.R.layout.ctc;
    public static final int detail_card = com.calnovex.provider.R.layout.detail_card;
    public static final int divider_item = com.calnovex.provider.R.layout.divider_item;
    public static final int empty_response = com.calnovex.provider.R.layout.empty_response;
    public static final int footer = com.calnovex.provider.R.layout.footer;
    public static final int linear_single_text = com.calnovex.provider.R.layout.linear_single_text;
    public static final int questionnaire = com.calnovex.provider.R.layout.questionnaire;
    public static final int send_questionnaire = com.calnovex.provider.R.layout.send_questionnaire;
    public static final int strip = com.calnovex.provider.R.layout.strip;
    public static final int survey = com.calnovex.provider.R.layout.survey;
    public static final int fragmentPatientDetail = com.calnovex.provider.R.layout.fragment_patient_detail;
    public static final int fragmentSingleSurveyResponseList = com.calnovex.provider.R.layout.fragment_single_survey_response_list;
    public static final int linearText = com.calnovex.provider.R.layout.linear_text;
    public static final int questionnaire_list_view = com.calnovex.provider.R.layout.questionnaire_list_view;
    public static final int scroll_form_view = com.calnovex.provider.R.layout.scroll_form_view;
    public static final int singleSurveyResponseItem = com.calnovex.provider.R.layout.single_survey_response_item;
    public static final int scrollFormDual = com.calnovex.provider.R.layout.scroll_form_dual;
    public static final int tempRemindNowActivity = com.calnovex.provider.R.layout.temp_remind_now_activity;
    public static final int constraintDetail = com.calnovex.provider.R.layout.constraint_detail;
    public static final int itemPendingSurvey = com.calnovex.provider.R.layout.item_pending_survey;
    public static final int constraintTextGrid = com.calnovex.provider.R.layout.constraint_text_grid;
    public static final int cardInfo = com.calnovex.provider.R.layout.card_info;
    public static final int fragment_schedule_detail = com.calnovex.provider.R.layout.fragment_schedule_detail;
    public static final int surveyList = com.calnovex.provider.R.layout.survey_list;
    public static final int itemDivider = com.calnovex.provider.R.layout.divider_item;
    public static final int linearButtons = com.calnovex.provider.R.layout.linear_buttons;
}
