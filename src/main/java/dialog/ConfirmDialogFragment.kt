/*
 * Shows a two-button confirmation dialog. newInstance packs the message, an optional title and two
 * string resource ids into the arguments. onCreateView reads them back, renders the message as
 * HTML, hides an empty title and attaches whichever click listeners the caller assigned. The
 * listeners are read only in onCreateView, so they must be set before the view is created.
 */
package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import com.calnovex.provider.R
import databinding.ConfirmDialogBinding
import util.applyDialogSize
import app.extensions.setVisible

internal class ConfirmDialogFragment : DialogFragment() {
    private var binding: ConfirmDialogBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.apply {
            window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
        binding = ConfirmDialogBinding.inflate(inflater, container, false)
        val message = arguments?.getString("message_argument")
        val title = arguments?.getString("message_title")

        // Button labels are stored as string resource ids and resolved with getString below, so
        // callers pass R.string values rather than text.
        val positiveButtonRes = arguments?.getInt("positive_text")
        val negativeButtonRes = arguments?.getInt("negative_text")

        binding?.apply {
            this.positiveButton.text = positiveButtonRes?.let { getString(it) }
            this.negativeButton.text = negativeButtonRes?.let { getString(it) }

            // A null or empty title hides the title view instead of leaving a blank line.
            if (title.isNullOrEmpty()) {
                titleTv.setVisible(false)
            } else {
                titleTv.text = title
            }

            // The message is parsed as HTML in legacy mode, so markup such as bold tags renders; a
            // missing message becomes an empty string.
            messageText.text = HtmlCompat.fromHtml(
                message ?: "",
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )

            // Without a listener the button has no handler, so a tap neither runs code nor
            // dismisses the dialog.
            positiveClickListener?.also {
                this.positiveButton.setOnClickListener(it)
            }

            negativeClickListener?.also { listener ->
                this.negativeButton.setOnClickListener(listener)
            }
        }
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        applyDialogSize(R.dimen.size)
    }

    /**
     * These are public so the caller can assign them between newInstance and showing the dialog.
     */
    var positiveClickListener: View.OnClickListener? = null
    var negativeClickListener: View.OnClickListener? = null

    companion object {
        fun newInstance(message: String, title: String?, positiveButtonRes: Int, negativeButtonRes: Int): ConfirmDialogFragment =
            ConfirmDialogFragment().apply {
                val bundle = Bundle()
                bundle.putString("message_argument", message)
                bundle.putString("message_title", title)
                bundle.putInt("positive_text", positiveButtonRes)
                bundle.putInt("negative_text", negativeButtonRes)
                arguments = bundle
            }
    }
}
