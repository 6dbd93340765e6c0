package com.calnovex.provider.home.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import common.SelectionStyle
import app.messaging.ThemeAttrs
import app.messaging.ViewIds
import app.binding3.RadioOptionsBinding
import dates.DateUtils
import org.koin.android.ext.android.inject
import app.patientlist.AppointmentTimeSort
import patientlist.FirstNameSort
import patientlist.LastActivitySort
import patientlist.LastNameSort
import patientlist.PendingSurveySort
import app.patientlist.SortMethod
import app.tracking.EventTracker
import views.ViewUtils

/**
 * Radio list of sort options. Checking one reports the matching SortMethod to the listener.
 */
class SortBottomSheet : BottomSheetDialogFragment() {

    interface SortListener {

        fun onSortMethodSelected(sortMethod: SortMethod)
    }

    /**
     * Held only in memory. A recreated sheet has no listener until setSortListener is called
     * again, and the ?. calls then report nothing.
     */
    private var listener: SortListener? = null

    private val analytics: EventTracker by inject()

    private val preferences: DateUtils by inject()

    private var binding: RadioOptionsBinding? = null

    private var sortMethod: SortMethod? = null

    fun setSortListener(listener: SortListener) {
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RadioOptionsBinding.inflate(layoutInflater, container, false)
        // Must follow inflation, since updateCheckedOption returns early without a binding. It
        // runs before the change listeners are attached, so the initial check does not report a
        // selection or schedule k2.
        updateCheckedOption(sortMethod ?: AppointmentTimeSort(preferences))
        binding?.apply {
            listOf(appointmentRb, lastActivityRb, firstNameRb, lastNameRb, pendingSurveyRb).onEach {
                // One handler for all five buttons. Checking applies the selected style and
                // reports the sort; unchecking restores the unselected style.
                it.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
                    if (isChecked) {
                        ViewUtils.applyStyle(buttonView, SelectionStyle.selected)
                        val textColor = ContextCompat.getColor(it.context, ThemeAttrs.selectedText)
                        buttonView.setTextColor(textColor)
                        when (buttonView.id) {
                            ViewIds.appointmentRb -> {
                                listener?.onSortMethodSelected(AppointmentTimeSort(preferences))
                            }

                            ViewIds.lastActivityRb -> {
                                listener?.onSortMethodSelected(LastActivitySort())
                            }

                            ViewIds.firstNameRb -> {
                                listener?.onSortMethodSelected(FirstNameSort())
                            }

                            ViewIds.lastNameRb -> {
                                listener?.onSortMethodSelected(LastNameSort())
                            }

                            ViewIds.pendingSurveyRb -> {
                                listener?.onSortMethodSelected(PendingSurveySort())
                            }
                        }

                        // Runs k2 one second after the selection, once the checked style has been
                        // applied.
                        buttonView.postDelayed({ k2() }, 1000L)
                    } else {
                        ViewUtils.applyStyle(buttonView, SelectionStyle.unselected)
                        val textColor = ContextCompat.getColor(it.context, ThemeAttrs.unselectedText)
                        buttonView.setTextColor(textColor)
                    }
                }
            }
        }
        analytics.setScreen("home/patients/sort")
        return binding?.root
    }

    /**
     * Sort types not listed here leave no option checked.
     */
    private fun updateCheckedOption(sortMethod: SortMethod) {
        val binding = binding ?: return

        when (sortMethod) {
            is AppointmentTimeSort -> {
                binding.appointmentRb.isChecked = true
                ViewUtils.applyStyle(binding.appointmentRb, SelectionStyle.selected)
            }

            is LastActivitySort -> {
                binding.lastActivityRb.isChecked = true
                ViewUtils.applyStyle(binding.lastActivityRb, SelectionStyle.selected)
            }

            is FirstNameSort -> {
                binding.firstNameRb.isChecked = true
                ViewUtils.applyStyle(binding.firstNameRb, SelectionStyle.selected)
            }

            is LastNameSort -> {
                binding.lastNameRb.isChecked = true
                ViewUtils.applyStyle(binding.lastNameRb, SelectionStyle.selected)
            }

            is PendingSurveySort -> {
                binding.pendingSurveyRb.isChecked = true
                ViewUtils.applyStyle(binding.pendingSurveyRb, SelectionStyle.selected)
            }
        }
    }

    companion object {

        /**
         * A null sortMethod makes the sheet check appointment-time sort.
         */
        fun newInstance(sortMethod: SortMethod?): SortBottomSheet {
            return SortBottomSheet().apply {
                this.sortMethod = sortMethod
            }
        }
    }

}
