/*
 * Parses navigation arguments from a Bundle into an immutable value. brandName is required and
 * must be non-null, while shouldBlockBack is optional.
 */
package app.questionnaire.builder

import android.os.Bundle
import androidx.navigation.NavArgs

data class UnsupportedQuestionFragmentArgs(
    public val brandName: String, public val shouldBlockBack: Boolean
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): UnsupportedQuestionFragmentArgs {
      // Setting the class loader first lets the Bundle unparcel its contents with this class's
      // loader.
      bundle.classLoader = UnsupportedQuestionFragmentArgs::class.java.classLoader
      val __brandName : String?
      if (bundle.containsKey("brandName")) {
        __brandName = bundle.getString("brandName")
        if (__brandName == null) {
          throw IllegalArgumentException("Argument \"brandName\" is marked as non-null but was passed a null value.")
        }
      } else {
        // An absent brandName and a present-but-null brandName both fail with
        // IllegalArgumentException, but with different messages.
        throw IllegalArgumentException("Required argument \"brandName\" is missing and does not have an android:defaultValue")
      }
      val __shouldBlockBack : Boolean?
      if (bundle.containsKey("shouldBlockBack")) {
        __shouldBlockBack = bundle.getBoolean("shouldBlockBack")
      } else {
        // A missing key yields false. For example, a Bundle holding only brandName = "x" parses to
        // ("x", false).
        __shouldBlockBack = false
      }
      return UnsupportedQuestionFragmentArgs(__brandName, __shouldBlockBack)
    }
  }
}
