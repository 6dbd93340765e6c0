/*
 * Builds NavDirections for the action from the unsupported-question screen to the detail screen.
 * Two boolean flags travel in a Bundle that is rebuilt on each arguments read.
 */
package app.questionnaire.builder

import android.os.Bundle
import androidx.navigation.NavDirections

class UnsupportedQuestionFragmentDirections private constructor() {
  private data class ActionUnsupportedQuestionToDetail(
    private val shouldFinishOnBack: Boolean,
    private val shouldWelcomeOnBack: Boolean
  ) : NavDirections {
    public override val actionId: Int = R.id.unsupportedQuestionToDetail

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Both keys are always written, so a reader of this Bundle never sees either one missing.
        result.putBoolean("shouldFinishOnBack", this.shouldFinishOnBack)
        result.putBoolean("shouldWelcomeOnBack", this.shouldWelcomeOnBack)
        return result
      }
  }

  public companion object {
    public
        fun toDetail(shouldFinishOnBack: Boolean, shouldWelcomeOnBack: Boolean): NavDirections =
        ActionUnsupportedQuestionToDetail(shouldFinishOnBack, shouldWelcomeOnBack)
  }
}
