/*
 * Builds NavDirections for the welcome screen's two actions, one to the detail screen and one to
 * the unsupported-question screen. Each action is a private data class whose arguments getter
 * builds a new Bundle from its fields.
 */
package app.questionnaire.builder

import android.os.Bundle
import androidx.navigation.NavDirections

class WelcomeFragmentDirections private constructor() {
  private data class ActionWelcomeToDetail(
    private val shouldFinishOnBack: Boolean,
    private val shouldWelcomeOnBack: Boolean
  ) : NavDirections {
    public override val actionId: Int = R.id.welcomeToDetail

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // These are the same two keys UnsupportedQuestionFragmentDirections writes for its own
        // action to detail.
        result.putBoolean("shouldFinishOnBack", this.shouldFinishOnBack)
        result.putBoolean("shouldWelcomeOnBack", this.shouldWelcomeOnBack)
        return result
      }
  }

  private data class ActionWelcomeToUnsupportedQuestion(
    private val brandName: String,
    private val shouldBlockBack: Boolean
  ) : NavDirections {
    public override val actionId: Int = R.id.welcomeToUnsupportedQuestion

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // brandName is a non-null String here, so UnsupportedQuestionFragmentArgs.fromBundle finds
        // the key present and non-null and does not throw.
        result.putString("brandName", this.brandName)
        result.putBoolean("shouldBlockBack", this.shouldBlockBack)
        return result
      }
  }

  public companion object {
    public
        fun toDetail(shouldFinishOnBack: Boolean, shouldWelcomeOnBack: Boolean): NavDirections =
        ActionWelcomeToDetail(shouldFinishOnBack, shouldWelcomeOnBack)

    public fun toUnsupportedQuestion(brandName: String, shouldBlockBack: Boolean): NavDirections =
        ActionWelcomeToUnsupportedQuestion(brandName, shouldBlockBack)
  }
}
