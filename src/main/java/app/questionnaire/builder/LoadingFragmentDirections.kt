/*
 * Builds NavDirections for the loading screen's two actions to the survey welcome screen. One
 * action carries shouldBlockBack, and the other uses its own action id with no arguments.
 */
package app.questionnaire.builder

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class LoadingFragmentDirections private constructor() {
  private data class ActionRouterLoadingFragmentToSurveyWelcomeFragment(
    private val shouldBlockBack: Boolean
  ) : NavDirections {
    public override val actionId: Int = R.id.routerLoadingToSurveyWelcome

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("shouldBlockBack", this.shouldBlockBack)
        return result
      }
  }

  public companion object {
    /**
     * This sends an empty Bundle, so if no other value is supplied,
     * WelcomeSurveyFragmentArgs.fromBundle finds no key and sets shouldBlockBack to false.
     */
    public fun toSurveyWelcomeDefault(): NavDirections =
        ActionOnlyNavDirections(R.id.routerLoadingToSurveyWelcomeDefault)

    public
        fun toSurveyWelcome(shouldBlockBack: Boolean): NavDirections =
        ActionRouterLoadingFragmentToSurveyWelcomeFragment(shouldBlockBack)
  }
}
