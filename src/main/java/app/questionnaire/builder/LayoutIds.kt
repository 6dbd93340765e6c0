package app.questionnaire.builder

import com.calnovex.provider.R

object LayoutIds {
    @JvmField val fragmentWelcomeSurvey = R.layout.fragment_welcome_survey
    @JvmField val thankYouListing = R.layout.fragment_thankyou_listing
    @JvmField val j = R.layout.fragment_unsupported_question
    @JvmField val expiredQuestionnaire = R.layout.fragment_expired_questionnaire
}
