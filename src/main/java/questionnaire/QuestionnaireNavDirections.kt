package questionnaire

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.calnovex.provider.R

/** Back to the start of the questionnaire graph, for the next questionnaire of a hand-off. */
object QuestionnaireNavDirections {
    fun create(isFromSurvey: Boolean): NavDirections = object : NavDirections {
        override val actionId: Int = R.id.toQuestionnaire
        override val arguments = bundleOf("isFromSurvey" to isFromSurvey)
    }
}
