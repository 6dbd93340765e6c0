/*
 * Parses the shouldBlockBack navigation argument from a Bundle.
 */
package app.questionnaire.builder

import android.os.Bundle
import androidx.navigation.NavArgs

data class WelcomeSurveyFragmentArgs(
    public val shouldBlockBack: Boolean
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): WelcomeSurveyFragmentArgs {
      bundle.classLoader = WelcomeSurveyFragmentArgs::class.java.classLoader
      val __shouldBlockBack : Boolean?
      if (bundle.containsKey("shouldBlockBack")) {
        __shouldBlockBack = bundle.getBoolean("shouldBlockBack")
      } else {
        // With no key, the value falls back to false. For example, the empty Bundle from
        // toSurveyWelcomeDefault gives false unless something else adds the key.
        __shouldBlockBack = false
      }
      return WelcomeSurveyFragmentArgs(__shouldBlockBack)
    }
  }
}
