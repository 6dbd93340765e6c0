/*
 * A dialog that shows a title and a message above two buttons. The title and message are kept in
 * the arguments Bundle and read back on each access. The click listeners are kept only in fields
 * and are attached once, in onCreateView, so they must be set before the view is created. After
 * the fragment is recreated, the listeners are null until they are set again.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import app.binding.LinearButtonsBinding
import app.navstate.DimenRes
import app.ui.DialogUtils

internal class MessageDialogFragment() : DialogFragment() {

  /** Title and message go into arguments, so that they survive the fragment's recreation. */
  constructor(title: String?, message: String?) : this() {
    arguments = Bundle().apply {
      putString("title_argument", title)
      putString("message_argument", message)
    }
  }

  /**
   * Both getters return null when no arguments were set (the no-arg constructor path) or when the
   * key is missing.
   */
  private val title: String? get() = arguments?.getString("title_argument")
  private val message: String? get() = arguments?.getString("message_argument")

  lateinit var binding: LinearButtonsBinding

  /**
   * These fields are not saved in arguments or in instance state.
   */
  private var primaryClickListener: View.OnClickListener? = null
  private var secondaryClickListener: View.OnClickListener? = null

  fun setOnSecondaryClickListener(listener: View.OnClickListener?) {
    secondaryClickListener = listener
  }

  fun setOnPrimaryClickListener(listener: View.OnClickListener?) {
    primaryClickListener = listener
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {

    // A window feature can only be requested before content is added to the dialog window, so this
    // call comes before the view is returned.
    dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
    binding = LinearButtonsBinding.inflate(inflater, container, false)

    // The texts are set only when both are non-null. If either is null, both views keep whatever
    // text the layout gives them.
    if (title != null && message != null) {
      binding.titleText.text = title
      binding.footerText.text = message
    }

    // A listener set after this point is never attached, because nothing else reads these fields.
    primaryClickListener?.let {
      binding.secondButton.setOnClickListener(it)
    }

    secondaryClickListener?.let {
      binding.firstButton.setOnClickListener(it)
    }

    return binding.root
  }

  override fun g1() {
    super.g1()
    DialogUtils.applyDimen(this, DimenRes.DIALOG)
  }

  companion object {

    fun create(title: String?, message: String?): MessageDialogFragment
      = MessageDialogFragment(title, message)
  }
}
