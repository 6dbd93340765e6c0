/*
 * Shows one schedule item in a bottom sheet and reports the user's confirmation. newInstance
 * stores the item in the fragment arguments. onViewCreated reads it back to fill the title from a
 * formatted HTML string and to wire the confirm button, which passes the item's scheduleId to the
 * listener and then dismisses. The view binding exists only between onCreateView and
 * onDestroyView, and the dialog opens fully expanded.
 */
package com.calnovex.provider.patient.detail.schedule

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ScheduleItemSheetBinding
import app.dashboard.items.ScheduleItem
import app.text.toSpannedHtml
import com.calnovex.provider.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ScheduleItemBottomSheet : BottomSheetDialogFragment() {
    /**
     * Non-null only while the view exists, so every use goes through safe calls.
     */
    private var binding: ScheduleItemSheetBinding? = null
    /**
     * Kept only in this field, not in the arguments, so a fragment recreated from its arguments
     * has no listener until setListener is called again.
     */
    private var listener: ActionListener? = null

    interface ActionListener {
        fun onAction(schedulingId: String)
    }

    fun setListener(listener: ActionListener?) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ScheduleItemSheetBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val item = arguments?.getParcelable<ScheduleItem>(ARG_SCHEDULE_ITEM)

        // With no item, the title keeps its layout text and the confirm button gets no click
        // handler, so only close still works.
        if (item != null) {
            binding?.title?.text = getString(R.string.scheduleItemMessage).format(item.scheduleName, item.date, item.patientName).toSpannedHtml()

            binding?.confirmButton?.setOnClickListener {
                listener?.onAction(item.scheduleId)
                dismiss()
            }
        }

        binding?.closeButton?.setOnClickListener {
            dismiss()
        }
    }

    override fun getTheme() = R.style.ScheduleItemSheet

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val d = super.onCreateDialog(savedInstanceState)
        d.apply {
            if (this is BottomSheetDialog) {
                behavior?.apply {
                    // Opens the sheet at full height instead of the collapsed peek height.
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
        return d
    }

    companion object {
        const val ARG_SCHEDULE_ITEM = "scheduleItem"

        /**
         * A null item is stored as is, which leads to the no-item case in onViewCreated.
         */
        fun newInstance(scheduleItem: ScheduleItem?): ScheduleItemBottomSheet {
            val args = Bundle()
            args.putParcelable(ARG_SCHEDULE_ITEM, scheduleItem)
            return ScheduleItemBottomSheet().apply {
                arguments = args
            }
        }
    }
}
