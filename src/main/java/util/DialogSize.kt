package util

import android.view.ViewGroup
import androidx.annotation.DimenRes
import androidx.fragment.app.DialogFragment

/** Gives the dialog's window the width of the dimension [width], and the height its content needs. */
fun DialogFragment.applyDialogSize(@DimenRes width: Int) {
    dialog?.window?.setLayout(resources.getDimensionPixelSize(width), ViewGroup.LayoutParams.WRAP_CONTENT)
}
