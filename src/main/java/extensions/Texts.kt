package extensions

import android.view.View
import androidx.annotation.StringRes

/** The string resource [text] resolved in the view's context. */
fun View.getResolvedText(@StringRes text: Int): CharSequence = context.getText(text)
