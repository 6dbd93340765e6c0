/*
 * View and fragment helpers: a visibility flag, keyboard show and hide, an edit text tint and
 * length watcher, and viewBinding, which creates a fragment's binding lazily. The binding delegate
 * stores the binding the first time it is read and registers itself on the view lifecycle. When
 * the view is destroyed the delegate clears the binding, so the next read binds the new view
 * afresh.
 */
package f4

import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

var View.visible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        // Setting false uses GONE, and reading gives false for both GONE and INVISIBLE views.
        visibility = if (value) View.VISIBLE else View.GONE
    }

/** The fragment view's binding, made on first use and dropped with the view. */
fun <T : ViewBinding> Fragment.viewBinding(bind: (View) -> T): ReadOnlyProperty<Fragment, T> =
    object : ReadOnlyProperty<Fragment, T>, DefaultLifecycleObserver {
        private var binding: T? = null

        override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
            binding ?: bind(thisRef.requireView()).also {
                binding = it
                // Registered on the fragment's view lifecycle; a read before the view exists fails
                // in requireView.
                thisRef.viewLifecycleOwner.lifecycle.addObserver(this)
            }

        override fun onDestroy(owner: LifecycleOwner) {
            // Dropping the reference frees the destroyed view, and the next read binds the
            // fragment's new view.
            binding = null
        }
    }

fun View.showKeyboard() {
    // Focus is requested first so that this view is the one the input method attaches to.
    requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(windowToken, 0)
}

fun EditText.setStrokeColor(@ColorRes color: Int) {
    backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, color))
}

/** Runs [action] each time the text reaches [length] characters. */
fun EditText.onCompleteLength(length: Int, action: () -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // Fires on every edit that leaves exactly length characters, for example when the
            // sixth digit of a 6-length code is typed, and fires again if one is deleted and
            // retyped; null text never matches.
            if (s?.length == length) action()
        }
    })
}
