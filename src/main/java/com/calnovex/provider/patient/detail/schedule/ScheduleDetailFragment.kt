/*
 * Shows the schedule detail list for a patient and handles edits to it. The activity-scoped
 * PatientDetailViewModel publishes a navigation state. When that state is a
 * ScheduleDetailNavState, SurveyScheduleViewModel loads the schedule, and its item list fills the
 * adapter. Date edits from the picker and actions from the bottom sheet go to
 * ScheduleEditViewModel. When it reports a SaveState, the fragment pops back, reloads the patient
 * details and clears the edit state. Pressing back restores the navigation state that came before.
 * Survey attachments either open the questionnaire or launch an external survey screen whose
 * result triggers the same pop and reload.
 */
package com.calnovex.provider.patient.detail.schedule

import app.messages.AttachmentClickListener
import app.messages.ClickListenerHolder
import app.messages.AdapterItem as ListItem
import app.messages.MessageAdapter
import app.messages.PatientItemList
import app.messages.ReminderItem
import app.messages.SaveState
import app.messages.ListItem as ScheduleDetailState
import app.messages.ScheduleEditIdle
import app.messages.ScheduleEditLoading
import app.messages.ScheduleEditViewModel
import app.messages.ScheduleEditState as ScheduleUpdateTransactionState
import app.messages.SurveyScheduleViewModel
import app.list.ItemClickListener
import app.list.SpacingItemDecoration
import app.binding.RecyclerBinding
import app.navstate.NavState
import app.navstate.ScheduleDetailNavState
import app.navstate.PatientDetailViewModel
import app.dashboard.items.ScheduleItem
import com.calnovex.provider.R
import navigation.Navigator
import app.datetime.DateUtils
import f4.viewBinding
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.calnovex.core.models.Doctor
import com.calnovex.provider.models.MessageAttachment
import com.calnovex.provider.models.Patient
import com.google.android.material.datepicker.MaterialDatePicker
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ScheduleDetailFragment : Fragment(R.layout.fragment_schedule_detail), ItemClickListener<ListItem>,
    AttachmentClickListener, ScheduleItemBottomSheet.ActionListener {
    private val binding by viewBinding(RecyclerBinding::bind)
    /**
     * Shared with the other fragments in the activity; the menu, back callback, bottom sheet and
     * date edit all read its current state to get the schedule and the patient and provider IDs.
     */
    private val detailViewModel: PatientDetailViewModel by activityViewModel<PatientDetailViewModel>()
    // Resolved through the ViewModelStoreOwner lookup, scoped to this fragment
    private val navViewModel by viewModel<SurveyScheduleViewModel>()
    private val scheduleViewModel by viewModel<ScheduleEditViewModel>()
    private val documentService by inject<Navigator>()
    private val sessionService by inject<DateUtils>()
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is created; any result code, including cancel, pops back and reloads the
     * patient details.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        findNavController().popBackStack()
        detailViewModel.loadPatientDetails(true)
    }
    /**
     * Built lazily, so it is created on its first use in onViewCreated; the fragment receives its
     * item clicks.
     */
    private val adapter by lazy {
        MessageAdapter(sessionService).apply {
            setClickListener(this@ScheduleDetailFragment)
            ClickListenerHolder.getOrCreateCallback(this@ScheduleDetailFragment)
        }
    }

    private fun onNavStateChanged(state: NavState?) {
        // Other navigation states are ignored, so the list keeps its last contents.
        if (state is ScheduleDetailNavState) {
            navViewModel.loadPatientSchedule(state.schedule, state.sharedStore)
        }
    }

    private fun onScheduleUpdate(state: ScheduleUpdateTransactionState?) {
        when (state) {
            ScheduleEditLoading, ScheduleEditIdle -> {}
            is SaveState -> {
                findNavController().popBackStack()
                detailViewModel.loadPatientDetails(true)
                scheduleViewModel.clearState()
            }
            null -> {}
        }
    }

    private fun onStateChanged(state: ScheduleDetailState) {
        // filterIsInstance drops any entries that are not adapter items instead of failing on
        // them.
        return when (state) {
            is PatientItemList -> adapter.setItems(state.itemList.filterIsInstance<ListItem>())
        }
    }

    private fun showDeleteSheet(item: ScheduleItem) {
        // The sheet reports the chosen schedule back through onAction.
        ScheduleItemBottomSheet.newInstance(item).apply {
            setListener(this@ScheduleDetailFragment)
        }.show(childFragmentManager, "scheduleDeleteBottomSheet")
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_schedule_detail, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Delete opens the sheet only while the current state is a schedule detail; both branches
     * return the superclass result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.action_delete -> {
            val navState = (detailViewModel.state.value as? ScheduleDetailNavState)
            if (navState != null) {
                showDeleteSheet(navState.schedule)
            }
            super.onOptionsItemSelected(item)
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * Called by the bottom sheet; it re-reads the navigation state and does nothing if the state
     * is no longer a schedule detail.
     */
    override fun onAction(scheduleId: String) {
        val navState = (detailViewModel.state.value as? ScheduleDetailNavState)
        if (navState != null) {
            scheduleViewModel.requestScheduleDetail(navState.sharedStore.patientId, navState.sharedStore.providerId, scheduleId)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called.
        setHasOptionsMenu(true)
        // Each observer is bound to the view lifecycle, so it stops when the view is destroyed and
        // re-registers when the view is recreated.
        detailViewModel.state
            .observe(viewLifecycleOwner) { state ->
                onNavStateChanged(state)
            }
        navViewModel.stateLiveData
            .observe(viewLifecycleOwner) {
                onStateChanged(it)
            }
        scheduleViewModel.uiState
            .observe(viewLifecycleOwner) {
                onScheduleUpdate(it)
            }
        with(binding) {
            recyclerView.setAdapter(adapter)
            recyclerView.addItemDecoration(SpacingItemDecoration(bottom = R.dimen.list_item_spacing))
        }
        activity?.setTitle(getString(R.string.schedule_detail_title))
        // This callback stays enabled, so it handles back presses here; it restores prevState only
        // when the current state is a schedule detail.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            val navState = (detailViewModel.state.value as? ScheduleDetailNavState)
            if (navState != null) {
                detailViewModel.setState(navState.prevState)
            }
        }
    }

    override fun onAttachmentClick(data: MessageAttachment, isAnswered: Boolean) {
        // A null survey flag counts as not a survey. Attachments that are not surveys do nothing
        // in either branch.
        val isSurvey = data.referenceType == "questionnaire" && data.survey == true
        if (isAnswered) {
            if (isSurvey) {
                val id = data.referenceId
                // Missing reference and event IDs are passed as empty strings.
                detailViewModel.openQuestionnaire(
                    id.orEmpty(),
                    data.referenceEvent.orEmpty(),
                    data.content?.title,
                    true,
                    null,
                    null
                )
            }
        } else {
            val organization = detailViewModel.sharedStore.providerId
            val doctor: Doctor? = detailViewModel.sharedStore.doctor
            val documentId = doctor?.profile
            // The survey intent is launched only with a non-blank provider ID, a doctor, and a
            // non-blank doctor profile; otherwise the click is dropped.
            if (organization.isNullOrBlank().not() && doctor != null && documentId.isNullOrBlank().not()) {
                if (isSurvey) {
                    val surveyId = data.referenceId.orEmpty()
                    val patient: Patient? = detailViewModel.sharedStore.patient
                    resultLauncher.launch(
                        documentService.createSurveyIntent(
                            requireActivity(),
                            patientId = patient?.id.orEmpty(),
                            providerId = organization.orEmpty(),
                            contentId = surveyId,
                            profileId = documentId.orEmpty(),
                            eventId = data.referenceEvent,
                            patientName = patient?.fullName.orEmpty()
                        )
                    )
                }
            }
        }
    }

    override fun onItemClick(
        data: ListItem,
        position: Int,
        view: View?
    ) {
        // The tapped child view picks the action; a null view or any other ID does nothing. Only
        // ReminderItem rows react.
        if (view?.id == R.id.gridTextThree) {
            when (data) {
                is ReminderItem -> detailViewModel.navigateToSurvey(data.schedule.scheduleId)
                else -> null
            }
        } else if (view?.id == R.id.gridImage) {
            // The picker opens on the schedule's time, or on the epoch (0L) when no time is set;
            // the positive button passes the selected milliseconds to updateScheduleDate.
            when (data) {
                is ReminderItem -> MaterialDatePicker.Builder.datePicker()
                    .setTitleText("Edit Date of Event")
                    .setSelection(data.schedule.time ?: 0L)
                    .build()
                    .apply {
                        show(this@ScheduleDetailFragment.childFragmentManager, "edit_date")
                        addOnPositiveButtonClickListener {
                            updateScheduleDate(data, it)
                        }
                    }
                else -> null
            }
        } else null
    }

    private fun updateScheduleDate(
        data: ListItem,
        date: Long?
    ) {
        // Null dates are ignored. The cast to ReminderItem holds because this method is reached
        // only from the ReminderItem branch of the date picker.
        if (date != null) {
            val navState = (detailViewModel.state.value as? ScheduleDetailNavState)
            if (navState != null) {
                scheduleViewModel.updateSchedule(
                    navState.sharedStore.patientId,
                    navState.sharedStore.providerId,
                    (data as ReminderItem).schedule.scheduleId,
                    date
                )
            }
        }
    }
}
