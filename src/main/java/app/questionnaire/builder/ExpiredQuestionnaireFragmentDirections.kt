/*
 * Builds NavDirections for the action that leads from the expired questionnaire to the survey
 * welcome screen. The companion is the only entry point, and a fresh Bundle is built on each
 * arguments read.
 */
package app.questionnaire.builder

import android.os.Bundle
import androidx.navigation.NavDirections

class ExpiredQuestionnaireFragmentDirections private constructor() {
  private data class ActionExpiredQuestionnaireFragmentToSurveyWelcomeFragment(
    private val shouldBlockBack: Boolean
  ) : NavDirections {
    public override val actionId: Int = R.id.expiredQuestionnaireToSurveyWelcome

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // This key is the one WelcomeSurveyFragmentArgs.fromBundle reads.
        result.putBoolean("shouldBlockBack", this.shouldBlockBack)
        return result
      }
  }

  public companion object {
    public
        fun toSurveyWelcome(shouldBlockBack: Boolean): NavDirections =
        ActionExpiredQuestionnaireFragmentToSurveyWelcomeFragment(shouldBlockBack)
  }
}
