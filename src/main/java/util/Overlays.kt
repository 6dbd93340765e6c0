package util

import android.app.Activity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import f4.hideKeyboard

/** Hides the keyboard and closes the dialogs and sheets open over the screen. */
fun Activity.resetOverlays() {
    currentFocus?.hideKeyboard()
    val fragments = (this as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty()
    (fragments + fragments.flatMap { it.childFragmentManager.fragments })
        .filterIsInstance<DialogFragment>()
        .forEach { it.dismissAllowingStateLoss() }
}
