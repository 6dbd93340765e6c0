package com.calnovex.provider.patient.detail.schedule

import app.messages.AttachmentClickListener
import app.messages.ClickListenerHolder
import schedules.ListItem
import app.messages.MessageAdapter
import app.messages.PatientItemList
import app.messages.ReminderItem
import app.messages.SaveState
import schedules.ScheduleDetailState
import app.messages.ScheduleEditIdle
import app.messages.ScheduleEditLoading
import app.messages.ScheduleEditViewModel
import schedules.ScheduleUpdateTransactionState
import app.messages.SurveyScheduleViewModel
import app.list.ItemClickListener
import app.list.SpacingItemDecoration
import app.binding.RecyclerBinding
import patientdetail.PatientNavState
import app.navstate.ScheduleDetailNavState
import app.navstate.PatientDetailViewModel
import app.navstate.DimenRes
import app.navstate.ViewIds
import app.navstate.LayoutIds
import app.navstate.StringIds
import patientdetail.MenuIds
import app.dashboard.items.ScheduleItem
import navigation.Navigator
import datetime.DateUtils
import viewbinding.viewBinding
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
import org.koin.androidx.viewmodel.ext.android.viewModel

class ScheduleDetailFragment : Fragment(LayoutIds.fragment_schedule_detail), ItemClickListener<ListItem>,
    AttachmentClickListener, ScheduleItemBottomSheet.ActionListener {
    private val binding by viewBinding(RecyclerBinding::bind)
    private val detailViewModel: PatientDetailViewModel by viewModel<PatientDetailViewModel>()
    // Resolved through the ViewModelStoreOwner lookup, scoped to this fragment
    private val navViewModel by viewModel<SurveyScheduleViewModel>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val scheduleViewModel by viewModel<ScheduleEditViewModel>()
    private val documentService by inject<Navigator>()
    private val sessionService by inject<DateUtils>()
    /**
     * This is registered as a property initializer because AndroidX requires registration before
     * the fragment is created. The result code is ignored, and every return from the survey screen
     * reloads the detail data.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        findNavController().X()
        detailViewModel.reload()
    }
    /**
     * The adapter is created on first use in onViewCreated, once the fragment can act as its
     * listener.
     */
    private val adapter by lazy {
        MessageAdapter(sessionService).apply {
            setClickListener(this@ScheduleDetailFragment)
            ClickListenerHolder.getOrCreateCallback(this@ScheduleDetailFragment)
        }
    }

    private fun onNavStateChanged(state: PatientNavState) {
        if (state is ScheduleDetailNavState) {
            navViewModel.load(state.schedule, state.sharedStore)
        }
    }

    /**
     * On SaveState the state is reset after navigating and reloading, so a re-created view does
     * not get the stored SaveState again and repeat both steps. Loading, idle and null cause no UI
     * change.
     */
    private fun onScheduleUpdate(state: ScheduleUpdateTransactionState?) {
        when (state) {
            ScheduleEditLoading, ScheduleEditIdle -> {}
            is SaveState -> {
                findNavController().X()
                detailViewModel.reload()
                scheduleViewModel.resetState()
            }
            null -> {}
        }
    }

    /**
     * Used as an expression, this when must cover every ScheduleDetailState subtype, so adding a
     * subtype breaks compilation here until it is handled. toMutableList hands the adapter a new
     * list rather than the state's own.
     */
    private fun onStateChanged(state: ScheduleDetailState) {
        return when (state) {
            is PatientItemList -> adapter.submitItems(state.items.toMutableList())
        }
    }

    private fun showDeleteSheet(item: ScheduleItem) {
        ScheduleItemBottomSheet.newInstance(item).apply {
            setActionListener(this@ScheduleDetailFragment)
        }.y2(H(), "scheduleDeleteBottomSheet")
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(MenuIds.menu_schedule_detail, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun X0(item: MenuItem): Boolean = when (item.itemId) {
        ViewIds.action_delete -> {
            val navState = (detailViewModel.navState.value as? ScheduleDetailNavState)
            if (navState != null) {
                showDeleteSheet(navState.schedule)
            }
            super.X0(item)
        }
        else -> super.X0(item)
    }

    /**
     * Deletion takes the patient and organization from the current nav state. If that state is not
     * a ScheduleDetailNavState, the confirmed action is dropped.
     */
    override fun onAction(scheduleId: String) {
        val navState = (detailViewModel.navState.value as? ScheduleDetailNavState)
        if (navState != null) {
            scheduleViewModel.deleteSchedule(navState.sharedStore.patientId, navState.sharedStore.organizationId, scheduleId)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        W1(true)
        detailViewModel.navState
            .observe(viewLifecycleOwner) { state ->
                onNavStateChanged(state)
            }
        navViewModel.state
            .observe(viewLifecycleOwner) {
                onStateChanged(it)
            }
        scheduleViewModel.updateState
            .observe(viewLifecycleOwner) {
                onScheduleUpdate(it)
            }
        with(binding) {
            recyclerView.setAdapter(adapter)
            recyclerView.h(SpacingItemDecoration(spacingRes = DimenRes.list_item_spacing))
        }
        activity?.setTitle(getString(StringIds.schedule_detail_title))
        // This callback is tied to the view lifecycle and is removed with the view. While it is
        // registered it consumes every back press, so the default back navigation does not run.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            val navState = (detailViewModel.navState.value as? ScheduleDetailNavState)
            if (navState != null) {
                detailViewModel.closeSchedule(navState.schedule.id, navState.schedule.groupId)
            }
        }
    }

    override fun onAttachmentClick(data: MessageAttachment, isAnswered: Boolean) {
        // A null isSurveyActive counts as inactive, so only active surveys open answers or the
        // survey screen.
        val isSurvey = data.type == "survey" && data.isSurveyActive == true
        if (isAnswered) {
            if (isSurvey) {
                val id = data.surveyId
                detailViewModel.showSurveyAnswers(
                    id.orEmpty(),
                    data.answerId.orEmpty(),
                    null
                )
            }
        } else {
            val organization = detailViewModel.sessionInfo.organizationId
            val doctor: Doctor? = detailViewModel.sessionInfo.doctor
            val documentId = detailViewModel.sessionInfo.documentId
            // An unanswered survey launches only when the session has a non-blank organization, a
            // non-blank document id and a doctor. Otherwise the click does nothing.
            if (organization.isNullOrBlank().not() && doctor != null && documentId.isNullOrBlank().not()) {
                if (isSurvey) {
                    val surveyId = data.surveyId.orEmpty()
                    val patient: Patient? = detailViewModel.sessionInfo.patient
                    resultLauncher.launch(
                        documentService.buildSurveyIntent(
                            requireActivity(),
                            organization.orEmpty(),
                            documentId.orEmpty(),
                            surveyId,
                            doctor.id.orEmpty(),
                            data.title,
                            patient?.id.orEmpty()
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
        // Clicks are routed by the id of the clicked child view. Other ids, and items that are not
        // reminders, are ignored.
        if (view?.id == ViewIds.reminder_open) {
            when (data) {
                is ReminderItem -> detailViewModel.openSchedule(data.schedule.id)
                else -> null
            }
        } else if (view?.id == ViewIds.edit_date) {
            when (data) {
                is ReminderItem -> MaterialDatePicker.Builder.datePicker()
                    .f("Edit Date of Event")
                    .setSelection(data.schedule.date ?: 0L)
                    .build()
                    .apply {
                        y2(this@ScheduleDetailFragment.H(), "edit_date")
                        E2 {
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
        // A null selection from the picker changes nothing.
        if (date != null) {
            val navState = (detailViewModel.navState.value as? ScheduleDetailNavState)
            if (navState != null) {
                scheduleViewModel.updateScheduleDate(
                    navState.sharedStore.patientId,
                    navState.sharedStore.organizationId,
                    (data as ReminderItem).schedule.id,
                    date
                )
            }
        }
    }
}
