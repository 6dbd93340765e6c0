/*
 * Shows a one-button alert. newInstance stores the message and optional title in the arguments
 * bundle, onCreateView reads them back under the same keys to fill the inflated layout, and
 * onResume sizes the dialog window.
 */
package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.calnovex.provider.R
import databinding.AlertDialogBinding
import util.applyDialogSize

internal class AlertDialogFragment : DialogFragment() {
    private var binding: AlertDialogBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = AlertDialogBinding.inflate(inflater, container, false)
        // These keys must match the ones written in newInstance; a missing title sets null text,
        // which shows as empty.
        val message = arguments?.getString("message_argument")
        val title = arguments?.getString("message_title")

        binding?.apply {
            titleText.text = title
            messageText.text = message
            // The button only closes the dialog, so no result is passed back to the caller.
            confirmButton.setOnClickListener {
                dismiss()
            }
        }
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        applyDialogSize(R.dimen.size)
    }

    companion object {
        fun newInstance(message: String, title: String?): AlertDialogFragment =
            AlertDialogFragment().apply {
                val bundle = Bundle()
                bundle.putString("message_argument", message)
                bundle.putString("message_title", title)
                arguments = bundle
            }
    }
}
