/*
 * Holds the question pager's two Back flags and rebuilds them from a navigation Bundle.
 */
package screens

import android.os.Bundle
import androidx.navigation.NavArgs

/** The question pager's arguments: what Back does there. */
data class QnnaireDetailFragmentArgs(
    val shouldFinishOnBack: Boolean = false,
    val shouldWelcomeOnBack: Boolean = false
) : NavArgs {
    companion object {
        /**
         * A key missing from the bundle reads as false, the same as the constructor defaults.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): QnnaireDetailFragmentArgs = QnnaireDetailFragmentArgs(
            bundle.getBoolean("shouldFinishOnBack", false),
            bundle.getBoolean("shouldWelcomeOnBack", false)
        )
    }
}
