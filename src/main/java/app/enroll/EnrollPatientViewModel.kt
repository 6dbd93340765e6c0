/*
 * Holds the state of a patient enrollment screen. loadProviders fills providers from the network,
 * and filterProfiles and loadEvents derive their lists from that value, so both do nothing until
 * it has loaded. The view writes into form and the selected* values, and the validators read them.
 * enrollPatient builds one of two request shapes, sends it, and reports progress and the outcome
 * through enrollState. Button presses are forwarded to observers as ButtonClickEvent values.
 */
package app.enroll

import android.util.Patterns
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.enrollpatient.EnrollPatientDataRepository
import app.fetch.FetchPolicy
import app.provider.ProviderSession
import app.provider.SelectionOptionData
import com.calnovex.provider.models.Event
import com.calnovex.provider.models.Profile
import com.calnovex.provider.models.request.EnrollPatientRequest
import com.calnovex.provider.models.response.GetAllProviderResponse
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import timber.log.Timber

class EnrollPatientViewModel(private val storedInfoProvider: ProviderSession, private val dataSource: EnrollPatientDataRepository) : ViewModel() {
    val form = PatientForm()

    val providers = MutableLiveData<GetAllProviderResponse>()
    val events = MutableLiveData<List<Event>>()
    val filteredProfiles = MutableLiveData<List<Profile>>()
    val enrollState = MutableLiveData<EnrollPatientState>()
    val selectedPatient = MutableLiveData<SelectionOptionData>()
    val selectedProvider = MutableLiveData<SelectionOptionData>()
    val selectedSchedule = MutableLiveData<SelectionOptionData?>()
    val buttonEvents = MutableLiveData<ButtonClickEvent>()
    /**
     * Read only when a schedule is selected. A value with fewer than three digits, such as the
     * default 0, makes the substring call throw, and the catch turns that into EnrollFailed.
     */
    var timestamp: Long = 0L

    fun enrollPatient() {
        val providerId = selectedProvider.value?.getId()
        val patientId = selectedPatient.value?.getId()

        // If either id is missing, the call does nothing and enrollState keeps its previous value.
        if (providerId != null && patientId != null) {
            // This is set before the coroutine starts, so observers see loading at once.
            enrollState.value = EnrollLoading
            viewModelScope.launch {
                try {
                    // A non-blank schedule id selects the scheduled batch shape. Otherwise the
                    // request only connects the patient to the provider.
                    val request = if (!selectedSchedule.value?.getId().isNullOrBlank()) {
                        // The last three digits of the timestamp are replaced with "123"
                        val uuid = (timestamp.toString().substring(0,timestamp.toString().length-3)+"123").toLong()
                        // For example, a timestamp of 1700000000456 becomes 1700000000123.
                        EnrollPatientRequest(
                            listOf(
                                EnrollPatientRequest.Batch(
                                    form.fullName,
                                    form.email,
                                    form.phone,
                                    listOf(providerId),
                                    listOf(
                                        EnrollPatientRequest.Schedule(
                                            selectedSchedule.value?.getId(),
                                            uuid,
                                            patientId,
                                        )
                                    ),
                                )
                            )
                        )
                    } else {
                        EnrollPatientRequest(
                            listOf(
                                EnrollPatientRequest.Batch(
                                    form.fullName,
                                    form.email,
                                    form.phone,
                                    connect = (EnrollPatientRequest.Connect(listOf(providerId), patientId).let { listOf(it) }),
                                )
                            )
                        )
                    }
                    val data = dataSource.enrollPatient(patientId, request)
                    // Success needs a first patient with a non-null id. An empty patient list
                    // counts as failure.
                    if (data.patient.firstOrNull()?.id == null) {
                        enrollState.value = EnrollFailed
                    } else {
                        enrollState.value = PatientFound(data.patient)
                    }
                } catch (exception: Exception) {
                    // Failures from building the request and from the repository call both end
                    // here.
                    Timber.e(exception.localizedMessage)
                    enrollState.value = EnrollFailed
                }
            }
        }
    }

    fun loadProviders() {
        viewModelScope.launch {
            // Without a stored user id nothing is fetched, and providers keeps its old value.
            val id = storedInfoProvider.getUserId() ?: return@launch
            val data = dataSource.fetchProviders(id, FetchPolicy.NETWORK_ONLY)
            // Each emission replaces providers. An upstream error is logged, and collection then
            // stops.
            data.catch { Timber.e(it) }.collect { profiles ->
                providers.value = profiles
            }
        }
    }

    fun filterProfiles(providerId: String?) {
        val allProfiles = providers.value ?: return

        // Keeps profiles whose providers list contains the id. Profiles with a null providers list
        // never match.
        val filteredList = allProfiles.profiles.filter {
            it.providers?.contains(providerId)  == true
        }
        filteredProfiles.value = filteredList
    }

    fun loadEvents(providerId: String?) {
        val providers = providers.value ?: return
        // Uses the first profile whose id matches and sorts its events by name, ignoring case,
        // with a null name sorting as empty. If no profile matches, events becomes null.
        events.value = providers.profiles.filter { it.id == providerId }.firstOrNull()?.events?.sortedWith(
            compareBy(String.CASE_INSENSITIVE_ORDER) { it.name ?: "" }
        )
    }

    /**
     * The disabled flag comes from the caller and is only passed on to observers.
     */
    fun onNextClicked(isDisabled: Boolean) {
        buttonEvents.value = ButtonClickEvent(ButtonType.NEXT, isDisabled)
    }

    fun onPreviousClicked() {
        buttonEvents.value = ButtonClickEvent(ButtonType.PREVIOUS, false)
    }

    fun onSubmitClicked(isDisabled: Boolean) {
        buttonEvents.value = ButtonClickEvent(ButtonType.SUBMIT, isDisabled)
    }

    fun isEmailValid(): Boolean {
        return if (form.email.isNullOrBlank()) {
            false
        } else {
            Patterns.EMAIL_ADDRESS.matcher(form.email!!).matches()
        }
    }

    fun isPhoneValid(): Boolean {
        // A missing phone is accepted. Otherwise only the length is checked, so any 10 characters
        // pass.
        return if (form.phone.isNullOrBlank()) {
            true
        } else {
            form.phone!!.length >= 10
        }
    }

    fun isNameValid(): Boolean {
        if (form.fullName.isNullOrBlank()) {
            return false
        } else {
            // Splits on single spaces. "Ann Lee" gives two parts and passes, and "Ann" gives one
            // and fails.
            val namePattern = form.fullName!!.trim().split(" ")
            return namePattern.size >= 2
        }
    }

    /**
     * A schedule selection is not required here.
     */
    fun isFormValid(): Boolean {
        return isNameValid()
                && isEmailValid()
                && isPhoneValid()
                && selectedPatient.value?.getId() != null
                && selectedProvider.value?.getId() != null
    }
    data class ButtonClickEvent(
        val type: ButtonType,
        val isDisabled: Boolean
    )

    enum class ButtonType {
        PREVIOUS,
        NEXT,
        SUBMIT,
    }

    inner class PatientForm {
        var fullName: String? = null
        var email: String? = null
        var phone: String? = null
    }
}
