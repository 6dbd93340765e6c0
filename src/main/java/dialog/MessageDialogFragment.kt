/*
 * Shows a message with two buttons whose actions come from the caller. newInstance stores the
 * message in the arguments, onCreateView fills the text and attaches any listeners already
 * assigned, and onResume sizes the window.
 */
package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.calnovex.provider.R
import databinding.MessageDialogBinding
import util.applyDialogSize

class MessageDialogFragment : DialogFragment() {
    /**
     * This is assigned in onCreateView, and because it is lateinit, reading it before then throws.
     */
    lateinit var binding: MessageDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The title feature has to be requested before the dialog's content is set, which is why
        // it runs first.
        dialog?.apply {
            window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
        binding = MessageDialogBinding.inflate(inflater, container, false)

        // Without a message argument the default text is shown with an empty placeholder.
        val message = arguments?.getString("message_argument")
            ?: getString(R.string.messageFormat).format("")

        binding.messageText.text = message
        firstClickListener?.run {
            binding.firstButton.setOnClickListener(this)
        }

        secondClickListener?.run {
            binding.secondButton.setOnClickListener(this)
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        applyDialogSize(R.dimen.size)
    }

    /**
     * These are read only once, in onCreateView, so a listener set after the view exists is never
     * attached.
     */
    var firstClickListener: View.OnClickListener? = null
    var secondClickListener: View.OnClickListener? = null

    companion object {
        fun newInstance(message: String): MessageDialogFragment = MessageDialogFragment().apply {
            val bundle = Bundle()
            bundle.putString("message_argument", message)
            arguments = bundle
        }
    }
}
