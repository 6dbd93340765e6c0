/*
 * Bottom sheet showing a title built from a patient name, with the name passed through fragment
 * arguments so it survives recreation. The title is filled from those arguments when the view is
 * created, the two buttons are wired once the view exists, and confirming notifies the listener
 * before dismissing.
 */
package app.patient2

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding3.CardActionBinding
import com.calnovex.provider.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class PatientNameDialog :
    BottomSheetDialogFragment() {
    companion object {
        private const val BUNDLE_PATIENT_NAME = "patientName"

        fun newInstance(patientName: String): PatientNameDialog =
            PatientNameDialog().apply {
                setArguments(
                    Bundle().apply {
                        putString(BUNDLE_PATIENT_NAME, patientName)
                    },
                )
            }
    }

    private var binding: CardActionBinding? = null
    /**
     * Held only in this instance, so a sheet recreated by the system has no listener and confirm
     * then only dismisses.
     */
    private var listener: OnConfirmListener? = null

    fun setListener(listener: OnConfirmListener?) {
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = CardActionBinding.inflate(inflater, container, false)
        arguments?.getString(BUNDLE_PATIENT_NAME)?.let { patientName ->
            binding?.titleText?.text = String.format(getString(R.string.patientNameTitle), patientName)
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the binding does not outlive the view; it is usable only between onCreateView
        // and onDestroyView.
        binding = null
    }

    override fun getTheme(): Int = R.style.patientName

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            // The primary button cancels and the secondary confirms.
            primaryButton.setOnClickListener(::onCancelClick)
            secondaryButton.setOnClickListener(::onConfirmClick)
        }
    }

    private fun onConfirmClick(view: View) {
        listener?.onConfirm()
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
        return dialog
    }

    interface OnConfirmListener {
        fun onConfirm()
    }
}
