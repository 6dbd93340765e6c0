package com.calnovex.provider.surveys

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.calnovex.provider.R

/** The destinations of the questionnaire graph that the survey activities check. */
object SurveyItemTypes {
    @JvmField val questionnaire = R.id.questionnaire
    @JvmField val loading = R.id.loading
    @JvmField val titled = R.id.titled
    @JvmField val thanks = R.id.thanks
    @JvmField val allDone = R.id.allDone
}

object SurveyStrings {
    @JvmField val surveyTitle = R.string.survey_title
    @JvmField val questionnaireTitle = R.string.questionnaire
}

object SurveyLayouts {
    @JvmField val loading = R.layout.fragment_loading
}

/** The graph's action to its loading screen, which waits for the questionnaire's first state. */
object QuestionnaireNavActions {
    val loadingActionFactory = LoadingActionFactory()

    class LoadingActionFactory {
        fun create(shouldBlockBack: Boolean): NavDirections =
            Directions(R.id.toLoading, bundleOf("shouldBlockBack" to shouldBlockBack))
    }
}

/** The graph's action to the all-done thank-you screen, its thanks list shown. */
object ThankYouNavActions {
    val thankYouActionFactory = ThankYouActionFactory()

    class ThankYouActionFactory {
        fun create(): NavDirections =
            Directions(R.id.toAllDone, bundleOf("ignoreQuestionThanksList" to false))
    }
}

private class Directions(override val actionId: Int, override val arguments: android.os.Bundle) : NavDirections
