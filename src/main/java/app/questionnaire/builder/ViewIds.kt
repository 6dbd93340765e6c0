package app.questionnaire.builder

import com.calnovex.provider.R

object ViewIds {
    @JvmField val expiredQuestionnaireToSurveyWelcome = R.id.expiredQuestionnaireToSurveyWelcome
    @JvmField val routerLoadingToSurveyWelcome = R.id.routerLoadingToSurveyWelcome
    @JvmField val routerLoadingToSurveyWelcomeDefault = R.id.routerLoadingToSurveyWelcomeDefault
    @JvmField val unsupportedQuestionToDetail = R.id.unsupportedQuestionToDetail
    @JvmField val welcomeToDetail = R.id.welcomeToDetail
    @JvmField val welcomeToUnsupportedQuestion = R.id.welcomeToUnsupportedQuestion
    @JvmField val expiredQuestionnaire = R.id.expiredQuestionnaire
    @JvmField val surveyWelcome = R.id.surveyWelcome
    @JvmField val unsupportedQuestion = R.id.unsupportedQuestion
    @JvmField val titled = R.id.titled
    @JvmField val thanks = R.id.thanks
    @JvmField val toThankYou = R.id.toThankYou
    @JvmField val toExpiredQuestionnaire = R.id.toExpiredQuestionnaire
    @JvmField val pager_header_text = R.id.pager_header_text
    @JvmField val previous_button = R.id.previous_button
    @JvmField val next_button = R.id.next_button
    @JvmField val progress_bar = R.id.progress_bar
    @JvmField val page_count_text = R.id.page_count_text
    @JvmField val pager_loader_button = R.id.pager_loader_button
    @JvmField val pager = R.id.pager
    @JvmField val title_text = R.id.title_text
    @JvmField val action_button = R.id.action_button
    @JvmField val scroll_view = R.id.scroll_view
    @JvmField val body_text = R.id.body_text
    @JvmField val icon_image = R.id.icon_image
    @JvmField val scroll_title_text = R.id.scroll_title_text
    @JvmField val scroll_body_text = R.id.scroll_body_text
    @JvmField val scroll_action_button = R.id.scroll_action_button
    @JvmField val expiredContinueButton = R.id.expiredContinueButton
    @JvmField val camera_bottom_layout = R.id.camera_bottom_layout
    @JvmField val camera_title_text = R.id.camera_title_text
    @JvmField val camera_subtitle_text = R.id.camera_subtitle_text
    @JvmField val close_icon = R.id.close_icon
    @JvmField val preview_view = R.id.preview_view
}
