/*
 * Runs a scheduling form in which the user picks a doctor, then a profile, then an event type and
 * a date, and reports to the parent EnrollPatientFragment whether the form can be submitted. Each
 * selection lives in LiveData on an activity-scoped EnrollPatientViewModel. The bottom sheets
 * write to that LiveData and the observers registered in onViewCreated react to it. Changes
 * cascade downward: a new doctor clears the profile and filters profiles, and a new profile clears
 * the event type and date and loads events. Each handler ends by setting the parent's navigation
 * action to SUBMIT or NONE, so the last handler to run decides the state.
 */
package app.garlazo

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import base.BaseFragment
import app.enroll.EnrollPatientViewModel
import app.ext.setFontFamily
import app.extensions.resolveThemeColor
import com.calnovex.provider.R
import f4.viewBinding
import ui.ViewUtils.setTextAppearance
import app.provider.ProviderSelectionSheet
import app.provider.SelectionOptionData
import app.datetime.DateUtils
import app.ui.binding2.DetailsBinding
import com.calnovex.provider.enroll_patient.views.EnrollPatientFragment
import com.calnovex.provider.models.Event
import com.calnovex.provider.models.Profile
import com.calnovex.provider.models.Provider
import com.calnovex.provider.models.response.GetAllProviderResponse
import com.google.android.material.textview.MaterialTextView
import java.util.Calendar
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ScheduleEventFormFragment :
    BaseFragment(R.layout.enroll_schedule_event_form),
    View.OnClickListener {
    /**
     * Gives the four form fields: titleText for the doctor, subtitleText for the profile,
     * descriptionText for the event type and phoneInput for the date.
     */
    private val binding: DetailsBinding by viewBinding<DetailsBinding>(DetailsBinding::bind)
    /**
     * Scoped to the activity, so the selections and loaded lists are shared with anything else
     * using the same activity's view model.
     */
    private val eventViewModel: EnrollPatientViewModel by activityViewModel<EnrollPatientViewModel>()
    /**
     * Holds the picked date; it starts at the current moment and only year, month and day are
     * overwritten, so the stored timestamp keeps the time of day from when the fragment was
     * created.
     */
    private val cal: Calendar = Calendar.getInstance()
    private val dateUtils: DateUtils by inject()
    /**
     * Routes the dialog's result into onDatePicked.
     */
    private val dateListener = DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
        this.onDatePicked(view, year, month, dayOfMonth)
    }
    /**
     * These three lists back the selection sheets and are rebuilt in place whenever the matching
     * LiveData emits.
     */
    private val doctorItems = arrayListOf<SelectionOptionData>()
    private val profileItems = arrayListOf<SelectionOptionData>()
    private val eventTypeItems = arrayListOf<SelectionOptionData>()

    // Store the full provider response
    private var allProvidersResponse: GetAllProviderResponse? = null
    /**
     * Resolved once on first use; if the parent is not an EnrollPatientFragment this is null and
     * every navigation update is skipped.
     */
    private val parentHost: EnrollPatientFragment? by lazy { findParentHost() }

    /**
     * Writing the pick to selectedPatient fires its observer, which calls onDoctorChanged; the
     * other two listeners work the same way for the profile and event type.
     */
    private val doctorSelectionListener =
        ProviderSelectionSheet.OnOptionSelectedListener { data ->
            eventViewModel.selectedPatient.value = data
        }

    private fun findParentHost(): EnrollPatientFragment? =
        (parentFragment as? EnrollPatientFragment)

    private val profileSelectionListener =
        ProviderSelectionSheet.OnOptionSelectedListener { data ->
            eventViewModel.selectedProvider.value = data
        }
    private val eventTypeSelectionListener =
        ProviderSelectionSheet.OnOptionSelectedListener { data ->
            eventViewModel.selectedSchedule.value = data
        }

    private fun onDoctorChanged(selectedOption: SelectionOptionData?) {
        // Clearing the profile first makes the selectedProvider observer run
        // onProfileChanged(null), which in turn clears the event type and date before the new
        // doctor is applied.
        resetProfileSelection()
        // Despite the name, this holds the option's ID, which is what filterProfiles receives.
        val doctorName = selectedOption?.getId()

        // Stop unless an option with a non-blank ID is selected.
        if (selectedOption == null || doctorName.isNullOrBlank()) return

        // Update the UI with the selection.
        setValue(binding.titleText, selectedOption.getValue())

        // Fetch related data based on the new selection.
        eventViewModel.filterProfiles(doctorName)

        // The navigation state set here overrides whatever the cascading resets above set.
        if (eventViewModel.isFormValid()) {
            parentHost?.setNavigationState(
                EnrollPatientFragment.NavigationState(
                    EnrollPatientFragment.NavigationAction.SUBMIT,
                ),
            )
        } else {
            parentHost?.setNavigationState(
                EnrollPatientFragment.NavigationState(
                    EnrollPatientFragment.NavigationAction.NONE,
                ),
            )
        }
    }

    private fun onProfileChanged(profileOption: SelectionOptionData?) {
        // Resetting first fires onEventTypeChanged(null), which sets SUBMIT; the branches below
        // then replace that state, so this order must be kept.
        resetEventTypeSelection()
        // Only proceed if the selected option is not null and has a valid ID.
        val profileId = profileOption?.getId()
        // A profile mapped with an empty ID (see populateProfileList) counts as no selection and
        // takes the else branch.
        if (profileOption != null && profileId != null && !profileId.isBlank()) {
            // Update the UI to show the title of the selected profile.
            setValue(binding.subtitleText, profileOption.getValue())

            // Fetch event types related to the newly selected profile.
            eventViewModel.loadEvents(profileId)
            if (eventViewModel.isFormValid()) {
                parentHost?.setNavigationState(
                    EnrollPatientFragment.NavigationState(
                        EnrollPatientFragment.NavigationAction.SUBMIT,
                    ),
                )
            } else {
                parentHost?.setNavigationState(
                    EnrollPatientFragment.NavigationState(
                        EnrollPatientFragment.NavigationAction.NONE,
                    ),
                )
            }
        } else {
            // No profile is selected.
            eventViewModel.loadEvents(null)
            parentHost?.setNavigationState(
                EnrollPatientFragment.NavigationState(
                    EnrollPatientFragment.NavigationAction.NONE,
                ),
            )
        }
    }

    private fun onEventTypeChanged(eventType: SelectionOptionData?) {
        val eventName = eventType?.getId()

        // No event type (or the empty option) selected: allow submitting and reset the hints.
        if (eventType == null || eventName.isNullOrBlank()) {
            parentHost?.setNavigationState(
                EnrollPatientFragment.NavigationState(
                    EnrollPatientFragment.NavigationAction.SUBMIT,
                ),
            )
            setHint(binding.descriptionText, getString(R.string.selectEvent))
            eventViewModel.timestamp = 0L
            setHint(binding.phoneInput, getString(R.string.selectDate))
            return
        }
        // With a real event type chosen, submission needs a positive timestamp; for example,
        // picking a type before any date gives NONE, and picking a date afterwards switches it to
        // SUBMIT in updateDateLabel.
        if (eventType.getId().isNullOrEmpty() || eventViewModel.timestamp <= 0L) {
            setValue(binding.descriptionText, eventType.getValue())
            parentHost?.setNavigationState(
                EnrollPatientFragment.NavigationState(
                    EnrollPatientFragment.NavigationAction.NONE,
                ),
            )
        } else {
            parentHost?.setNavigationState(
                EnrollPatientFragment.NavigationState(
                    EnrollPatientFragment.NavigationAction.SUBMIT,
                ),
            )
            setValue(binding.descriptionText, eventType.getValue())
        }
    }

    /**
     * Opens a sheet preselected with the current option; the tag keeps the doctor, profile and
     * event sheets distinct in the activity's fragment manager.
     */
    private fun showSelectionSheet(
        selectedOption: SelectionOptionData?,
        allOptions: List<SelectionOptionData>,
        title: String,
        tag: String,
        listener: ProviderSelectionSheet.OnOptionSelectedListener,
    ) {
        val sheet = ProviderSelectionSheet.newInstance(selectedOption, allOptions, title)
        sheet.setOnOptionSelectedListener(listener)
        sheet.show((context as AppCompatActivity).supportFragmentManager, tag)
    }

    /**
     * The date is tied to the event type, so clearing the type also zeroes the timestamp; cal is
     * left as is, so the picker reopens on the last chosen day.
     */
    private fun resetEventTypeSelection() {
        eventViewModel.selectedSchedule.value = null
        setHint(binding.descriptionText, getString(R.string.selectEvent))
        eventViewModel.timestamp = 0L
        setHint(binding.phoneInput, getString(R.string.selectDate))
    }

    private fun resetProfileSelection() {
        eventViewModel.selectedProvider.value = null
        setHint(binding.subtitleText, getString(R.string.selectProfile))
    }

    private fun populateProfileList(profiles: List<Profile>?) {
        // A null list leaves the profile options empty; a profile without an ID becomes an
        // empty-ID option.
        profileItems.clear()
        profiles?.forEach { profile ->
            profileItems.add(SelectionOptionData(profile.id ?: "", profile.title))
        }
    }

    private fun populateEventTypeList(eventTypes: List<Event>?) {
        // Rebuilt on every events emission, so the "no event" entry is added again only after
        // clearing and never duplicates.
        eventTypeItems.clear()
        eventTypes?.forEach { eventType ->
            eventTypeItems.add(
                SelectionOptionData(eventType.id, eventType.name),
            )
        }
        // Leading option without an ID lets the user clear the event type.
        eventTypeItems.add(
            0,
            SelectionOptionData(null, getString(R.string.noEvent)),
        )
        // The event and date fields become clickable only after the first event list arrives.
        binding.descriptionText.setOnClickListener(this)

        // Click listener for date selection
        binding.phoneInput.setOnClickListener(this)
    }

    /**
     * Only called when there is more than one provider, so the title field gets its click listener
     * only in that case.
     */
    private fun populateDoctorList(doctors: List<Provider>) {
        doctorItems.clear()
        doctors.forEach { doc ->
            doctorItems.add(SelectionOptionData(doc.id, doc.name))
        }
        binding.titleText.setOnClickListener(this)
    }

    private fun setIcon(
        textView: MaterialTextView,
        isDropDown: Boolean,
    ) {
        // The end drawable shows or hides the drop-down arrow; 0 removes it.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            0,
            if (isDropDown) R.drawable.drop_down_arrow else 0,
            0,
        )
    }

    private fun updateDateLabel() {
        // Every date pick overwrites the timestamp with cal's full value, including its
        // time-of-day part.
        eventViewModel.timestamp = cal.timeInMillis

        // Synchronize UI and navigation when a date is chosen.
        if (eventViewModel.timestamp <= 0L || eventViewModel.selectedSchedule.value?.getId() == null) {
            parentHost?.setNavigationState(
                EnrollPatientFragment.NavigationState(
                    EnrollPatientFragment.NavigationAction.NONE,
                ),
            )
        } else {
            parentHost?.setNavigationState(
                EnrollPatientFragment.NavigationState(
                    EnrollPatientFragment.NavigationAction.SUBMIT,
                ),
            )
        }

        // Update the UI to display the formatted date.
        setValue(
            binding.phoneInput,
            dateUtils.formatDate(cal.timeInMillis, "MMM d, yyyy"),
        )
    }

    private fun onDatePicked(
        view: DatePicker,
        year: Int,
        monthOfYear: Int,
        dayOfMonth: Int,
    ) {
        // DatePicker reports months counted from zero, the same as Calendar.MONTH, so no offset is
        // applied.
        cal[Calendar.YEAR] = year
        cal[Calendar.MONTH] = monthOfYear
        cal[Calendar.DAY_OF_MONTH] = dayOfMonth
        updateDateLabel()
    }

    /**
     * Draws a field as an unfilled placeholder; setValue below is the filled counterpart.
     */
    private fun setHint(
        textView: TextView,
        hint: String,
    ) {
        setTextAppearance(textView, R.style.EnrollHint)
        setFontFamily(textView, R.font.default_font)
        // Set after the text appearance so this color takes precedence over any color the style
        // applies.
        textView.setTextColor(resolveThemeColor(textView, R.color.enrollHint))
        textView.text = hint
    }

    private fun setValue(
        textView: TextView,
        txt: String?,
    ) {
        setTextAppearance(textView, R.style.EnrollSelected)
        setFontFamily(textView, R.font.default_font)
        textView.setTextColor(resolveThemeColor(textView, R.color.enrollSelected))
        textView.text = txt
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Requested before the observers are attached, since the result is delivered through the
        // providers LiveData.
        eventViewModel.loadProviders()
        eventViewModel.providers.observe(viewLifecycleOwner) { response ->
            // Store the full response object
            this.allProvidersResponse = response

            // A single provider is selected automatically and its field is left without an arrow
            // or click listener; zero providers fall to the else branch with an empty, clickable
            // list.
            if (response.providers.size == 1) {
                val singleDoctor = response.providers.first()
                eventViewModel.selectedPatient.value =
                    SelectionOptionData(singleDoctor.id, singleDoctor.name)
                setIcon(binding.titleText, false)
            } else {
                populateDoctorList(response.providers)
                setIcon(binding.titleText, true)
            }
        }

        // Observe the filtered profiles for the selected doctor.
        eventViewModel.filteredProfiles.observe(viewLifecycleOwner) { profiles ->
            populateProfileList(profiles)
            // If the doctor has only one profile, auto-select it.
            if (profiles != null && profiles.size == 1) {
                val singleProfile = profiles.first()
                eventViewModel.selectedProvider.value =
                    SelectionOptionData(singleProfile.id, singleProfile.title)
                setIcon(binding.subtitleText, false)
                binding.subtitleText.setOnClickListener(null)
            } else {
                setIcon(binding.subtitleText, true)
                binding.subtitleText.setOnClickListener(this)
            }
        }

        // Observe the list of available event types.
        eventViewModel.events.observe(viewLifecycleOwner) { eventTypes ->
            populateEventTypeList(eventTypes)
        }

        // Observe changes in the user's doctor selection.
        eventViewModel.selectedPatient.observe(viewLifecycleOwner) { doctor ->
            onDoctorChanged(doctor)
        }

        // Observe changes in the user's profile selection.
        eventViewModel.selectedProvider.observe(viewLifecycleOwner) { profile ->
            onProfileChanged(profile)
        }

        // Observe changes in the user's event type selection.
        eventViewModel.selectedSchedule.observe(viewLifecycleOwner) { eventType ->
            onEventTypeChanged(eventType)
        }
    }

    override fun onClick(view: View?) {
        // Dispatches on the clicked view's ID; a null view or any other ID does nothing.
        when (view?.id) {
            binding.descriptionText.id -> {
                showSelectionSheet(
                    eventViewModel.selectedSchedule.value,
                    eventTypeItems,
                    getString(R.string.selectEvent),
                    "event_sheet",
                    eventTypeSelectionListener,
                )
                return
            }

            binding.titleText.id -> {
                showSelectionSheet(
                    eventViewModel.selectedPatient.value,
                    doctorItems,
                    getString(R.string.selectDoctor),
                    "doctor_sheet",
                    doctorSelectionListener,
                )
                return
            }

            binding.subtitleText.id -> {
                showSelectionSheet(
                    eventViewModel.selectedProvider.value,
                    profileItems,
                    getString(R.string.selectProfile),
                    "profile_sheet",
                    profileSelectionListener,
                )
                return
            }

            binding.phoneInput.id -> {
                // The dialog opens on cal's current day, which is today until the user first picks
                // a date.
                val year = cal.get(Calendar.YEAR)
                val month = cal.get(Calendar.MONTH)
                val day = cal.get(Calendar.DAY_OF_MONTH)

                DatePickerDialog(
                    requireActivity(),
                    dateListener,
                    year,
                    month,
                    day,
                ).show()
                return
            }

            else -> {
                return
            }
        }
    }
}
