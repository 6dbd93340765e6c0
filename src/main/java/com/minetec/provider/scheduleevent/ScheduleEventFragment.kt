/*
 * Lets the user pick an event and a date, then fetches provider messages for that date and shows
 * them in a dialog. Profile, patient and provider ids come from the host activity's intent, the
 * profile is loaded through the view model, and its events become sorted selection options. Submit
 * is enabled only once an option is selected and the view model timestamp is positive. Submitting
 * asks the view model for messages, and the messages observer ends the loading state and opens the
 * past-messages dialog. When the view model's mutex emits a response, its schedule list is
 * returned as the activity result and the activity finishes.
 */
package com.minetec.provider.scheduleevent

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import base.BaseFragment
import com.minetec.provider.scheduleevent.databinding.FragmentScheduleEventBinding
import com.calnovex.provider.models.Event
import com.calnovex.provider.models.Profile
import com.calnovex.provider.models.ProviderMessage
import com.calnovex.provider.models.Schedule
import com.calnovex.provider.models.response.ScheduleEventResponse
import app.datetime.DateUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.adapter.PastMessagesFragment
import schedule.R
import app.di.ScheduleViewModel
import app.provider.ProviderSelectionSheet
import app.provider.SelectionOptionData
import util.applyClickableLabelFont
import util.resolveColor
import util.setTextSizeResource
import f4.viewBinding
import java.util.Calendar

class ScheduleEventFragment : BaseFragment(R.layout.fragment_schedule_event) {

    private val viewModel: ScheduleViewModel by viewModel()

    /**
     * Holds the chosen date. It is restored from viewModel.timestamp in onViewCreated so a
     * recreated view keeps an earlier pick, and it is read again on submit and for the
     * past-message metadata.
     */
    private val calendar = Calendar.getInstance()

    private val dateFormatter: DateUtils by inject()

    private val dateSetListener =
        DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
            onDateSet(view, year, month, dayOfMonth)
        }

    private val eventOptions = arrayListOf<SelectionOptionData>()

    private val binding by viewBinding(FragmentScheduleEventBinding::bind)

    /**
     * These resolve on first use in onViewCreated, when the activity is available. A missing extra
     * becomes an empty string.
     */
    private val profileId by lazy { readProfileId() }
    private val patientName by lazy { readPatientName() }
    private val patientId by lazy { readPatientId() }
    private val providerId by lazy { readProviderId() }

    private fun setupDateButton() {
        binding.dateSelectionTv.setOnClickListener {
            showDatePicker(it)
        }
    }

    private fun showDatePicker(view: View) {
        DatePickerDialog(
            requireContext(),
            dateSetListener,
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ).show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A timestamp of zero or less means no date was picked yet, so the calendar keeps the
        // current time.
        if (viewModel.timestamp > 0) {
            calendar.timeInMillis = viewModel.timestamp
        }
        viewModel.loadProfile(profileId)

        viewModel.profile.observe(viewLifecycleOwner, ::handleProfileLoaded)

        viewModel.selectedPatientId.observe(viewLifecycleOwner){
            onSelectedEventChanged(it)
        }

        viewModel.messages.observe(viewLifecycleOwner, ::onMessagesLoaded)

        viewModel.mutex.observe(viewLifecycleOwner, ::handleScheduleResponse)

        binding.header.titleTv.text = patientName

        // Submit starts disabled. onSelectedEventChanged or refreshDate enables it once both an
        // event and a date exist.
        disableSubmit()

        setupDateButton()
    }

    private fun handleScheduleResponse(scheduleEventResponse: ScheduleEventResponse) {
        val activity = requireActivity()

        val data = Intent().apply {
            val scheduleList = scheduleEventResponse.scheduleList

            // A null schedule list yields an empty list, so the result always carries the extra.
            val eventList: List<Schedule> = scheduleList?.toList() ?: emptyList()

            putParcelableArrayListExtra("schedule", ArrayList(eventList))
        }
        activity.setResult(Activity.RESULT_OK, data)

        activity.finish()

    }

    private fun handleProfileLoaded(response: Profile) {
        // Names are compared case-insensitively, and null names compare as empty strings, so they
        // come first. For example, "beta", "Alpha" and null sort to null, "Alpha", "beta".
        val events = response.events?.sortedWith { o1, o2 ->
            return@sortedWith String.CASE_INSENSITIVE_ORDER
                .compare(o1.name.orEmpty(), o2.name.orEmpty())
        }
        setEventOptions(events)
    }

    private fun onSelectedEventChanged(option: SelectionOptionData?) {
        if (option == null) {
            disableSubmit()
        } else if (viewModel.timestamp > 0) {
            enableSubmit()
        } else {
            disableSubmit()
        }
    }

    private fun onMessagesLoaded(messageList: List<ProviderMessage>) {
        binding.submitBtn.setLoading(false)

        showPastMessages(messageList)

    }

    private fun showPastMessages(messageList: List<ProviderMessage?>) {
        val providerId = providerId
        val patientId = patientId

        // The selected option's id is sent as eventId, or an empty string when nothing is
        // selected.
        val patientIdDestination = viewModel.selectedPatientId.value?.getId().orEmpty()

        val metaData = PastMessagesFragment.PastMessagesMetaData(
            eventId = patientIdDestination,
            patientId = patientId,
            providerId = providerId,
            time = calendar.timeInMillis
        )

        val dialog =
            PastMessagesFragment.newInstance(messageList, metaData)

        dialog.show((context as AppCompatActivity).supportFragmentManager, "Past Message")
    }

    private fun readPatientId(): String = requireActivity().intent?.getStringExtra("schedule_patient_id")
        .orEmpty()

    private fun readPatientName(): String = requireActivity().intent
        ?.getStringExtra("schedule_patient_name").orEmpty()

    private fun readProfileId(): String = requireActivity().intent?.getStringExtra("schedule_profile_id")
        .orEmpty()

    private fun readProviderId(): String = requireActivity().intent?.getStringExtra("schedule_provider_id")
        .orEmpty()

    private fun setEventOptions(eventList: List<Event>?) {
        // Clearing first keeps options from piling up each time the profile LiveData emits again.
        eventOptions.clear()
        eventList?.forEach {
            eventOptions.add(
                SelectionOptionData(
                    it.id,
                    it.name
                )
            )
        }
        // The event picker gets its click listener only here, so taps do nothing until a profile
        // has arrived.
        binding.scrollerSelectionTv.setOnClickListener {
            showEventPicker(it)
        }
    }

    private fun showEventPicker(view: View) {
        val eventsSheet =
            ProviderSelectionSheet.newInstance(
                viewModel.selectedPatientId.value,
                eventOptions,
                "Select Events"
            )
        // A null selection is ignored, so dismissing the sheet keeps the previous choice.
        eventsSheet.setOnOptionSelectedListener { option -> option?.let(::onEventPicked) }
        eventsSheet.show(
            (context as AppCompatActivity).supportFragmentManager,
            "event_sheet"
        )
    }

    private fun onEventPicked(data: SelectionOptionData) {
        // Writing this LiveData triggers the observer set in onViewCreated, which re-evaluates the
        // submit button.
        viewModel.selectedPatientId.value = data
        binding.scrollerSelectionTv.applyOptionStyle(data)
    }

    private fun refreshDate() {
        // Storing the value in the view model lets it survive view recreation. Any date after the
        // 1970 epoch gives a positive value.
        viewModel.timestamp = calendar.timeInMillis

        if (viewModel.timestamp > 0) {
            if (viewModel.selectedPatientId.value?.getId() != null) {
                enableSubmit()
            } else {
                disableSubmit()
            }
        } else {
            disableSubmit()
        }

        binding.dateSelectionTv.text = dateFormatter.formatDateRelative(
            calendar.timeInMillis,
            "MMM d, yyyy"
        )
    }

    private fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // Only the date fields change. Hour, minute and second keep whatever the calendar already
        // held.
        calendar.apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month)
            set(Calendar.DAY_OF_MONTH, dayOfMonth)
        }
        refreshDate()
    }

    private fun disableSubmit() = binding.run {
        // Clearing the listener comes before isClickable = false because View.setOnClickListener
        // makes the view clickable again.
        submitBtn.setOnClickListener(null)
        submitBtn.isClickable = false
        submitBtn.apply {
            alpha = .3f
        }
    }

    private fun TextView.applyOptionStyle(dateOptions: SelectionOptionData) {
        applyClickableLabelFont(R.font.roboto_medium)
        setTextSizeResource(R.dimen.roboto_10sp)
        setTextColor(resolveColor(R.color.black))
        text = dateOptions.getValue()
    }

    private fun enableSubmit() = binding.run {
        submitBtn.isClickable = true
        submitBtn.apply {
            alpha = 1f
        }
        // This listener is set after isClickable = true, so the button stays clickable.
        binding.submitBtn.setOnClickListener(::submit)
    }

    private fun submit(view: View) {
        // The loading state is cleared in onMessagesLoaded. Messages are requested for the chosen
        // date with the provider and patient ids from the intent.
        binding.submitBtn.setLoading(true)
        viewModel.fetchMessages(calendar.timeInMillis, providerId, patientId)
    }
}
