/*
 * Drives the home screen by publishing HomeState values through stateLiveData. refreshUserData
 * loads the provider's profiles from the network and saves the user and user type in the session.
 * It then loads the update info once and picks a state: UpdateState for a forced update,
 * DoctorState for a doctor with exactly one profile, or NavStateChanged otherwise. The filter and
 * appointment views push FilteredList states that keep their parent state, and refreshUpdateState
 * wraps the current state in NavStateWithPrevious, so the two restore methods can go back. The FCM
 * token is fetched at init and at the end of each refresh, stored locally and sent to the API.
 */
package app.messaging

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ProviderApi
import app.dashboard.items.UserType
import app.fetch.FetchPolicy
import app.home.OpenEvent
import app.home.items.AdapterItemData
import app.home.items.OpenTicketsItem
import app.home.items.TitledFilterItem
import app.media.SingleLiveEvent
import app.patient.remote.HomeDataSource
import app.provider.AppPreferences
import app.provider.ProviderSession
import app.provider.UpdateCardPreferences
import app.update.UpdateData
import update.UpdatePriority as UpdateType
import app.utils.ContextUtils
import com.calnovex.core.models.Doctor
import com.calnovex.core.models.VersionInfo
import com.calnovex.provider.models.ProviderUser
import com.calnovex.provider.models.UpdateFcmTokenRequest
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import timber.log.Timber

class HomeViewModel(
        private val storedInfoProvider: ProviderSession,
        private val applicationLocalStorage: AppPreferences,
        private val homeDataSource: HomeDataSource,
        private val apiService: ProviderApi,
        private val context: Application,
        private val localStorage: UpdateCardPreferences
) : ViewModel() {

    /**
     * True when update data exists with a type other than NONE. Set by both refresh methods and
     * reused by showDoctor, which has no update data of its own; false until one of them runs.
     */
    private var updateNeeded: Boolean = false

    val stateLiveData = MutableLiveData<HomeState?>()
    val eventLiveData = MutableLiveData<ProviderUser?>()
    /**
     * One-shot events; here only the error text sent when a doctor has no profiles.
     */
    val eventStore = SingleLiveEvent<Any?>()

    // Helpers

    private fun computeUpdateNeeded(data: UpdateData?): Boolean {
        return localStorage.getAppVersionWhenDismissed() != ContextUtils.getVersionName(context) &&
                data != null && data.updateType != UpdateType.NONE
    }

    /**
     * The provider is the user's first provider, or null when the list is empty.
     */
    private fun createDoctor(user: ProviderUser, profile: String, profileDisplayName: String?): Doctor {
        return Doctor(user.name, user.image, null, profileDisplayName, profile, user.provider.firstOrNull())
    }

    /**
     * Returns null when the user has no provider, when the request fails (the error is logged), or
     * when checkUpdate against the installed version yields null.
     */
    private suspend fun loadUpdateInfo(user: ProviderUser): UpdateData? {
        val androidUpdateInfo = try {
            if (user.provider.isEmpty()) null
            else homeDataSource.getAndroidUpdateInfo(user.provider[0])
        } catch (e: Exception) {
            Timber.e(e); null
        }
        val versionInfo = VersionInfo.parse(ContextUtils.getVersionName(context))
        return androidUpdateInfo?.checkUpdate(versionInfo)
    }

    /**
     * The completion listener also fires on failure, which is why onFcmTokenReceived checks
     * isSuccessful itself.
     */
    private fun fetchFcmToken() {
        FirebaseMessaging.getInstance().token
                .addOnCompleteListener(::onFcmTokenReceived)
                .addOnFailureListener(::onFcmTokenError)
    }

    private fun onFcmTokenReceived(task: Task<String>) {
        // A failed fetch (reported by onFcmTokenError) or a null or empty token is neither stored nor sent.
        if (task.isSuccessful && !task.result.isNullOrEmpty()) {
            applicationLocalStorage.setFirebaseToken(task.result ?: "")
            // The upload runs in viewModelScope, so it is cancelled when the view model is
            // cleared; an upload failure is only logged, and the token stays stored locally.
            viewModelScope.launch {
                try { apiService.updateFcmToken(UpdateFcmTokenRequest(task.result!!)) } catch (e: Exception) { Timber.e(e) }
            }
        }
    }

    private fun onFcmTokenError(it: Exception) {
        Timber.e(it, "Exception getting FCM token")
    }

    /**
     * A "survey" entry in tags marks the survey as needed; null tags mean no survey.
     */
    fun refreshUserData(tags: Array<String>?) {
        viewModelScope.launch {

            val providerId = storedInfoProvider.getUserId()
            // With no stored user id, profile loading is skipped, but the token is still fetched.
            if (providerId == null) {
                fetchFcmToken()
                return@launch
            }

            // Upstream errors are logged and end the flow with no new state, so the screen keeps
            // its current state, such as Loading at startup.
            homeDataSource.getProviderProfiles(providerId, FetchPolicy.NETWORK_ONLY)
                    .catch { Timber.e(it) }
                    .collect { profileResponse ->
                        val user = profileResponse.user.copy(
                                profile = profileResponse.profiles.map { it.id })
                        storedInfoProvider.setUserType(profileResponse.user.type)
                        storedInfoProvider.setProviderUser(user)
                        eventLiveData.value = user

                        // Fetch update info once, use everywhere
                        val updateData = loadUpdateInfo(user)

                        // If the API says the update is forced, don't go on to doctor selection...
                        if (updateData != null && updateData.updateType == UpdateType.FORCED) {
                            stateLiveData.value = UpdateState(updateData)
                        } else {
                            // The first flag also respects a dismissal for this version; the
                            // second is the raw availability.
                            val updatedUpdateNeeded = computeUpdateNeeded(updateData)
                            // ...Or 'no-update' check
                            updateNeeded = updateData != null && updateData.updateType != UpdateType.NONE
                            val surveyNeeded = (tags?.contains("survey")) ?: false

                            when (user.type) {
                                UserType.DOCTOR -> {
                                    val profiles = user.profile
                                    // With no profiles, only an error event is sent and the state
                                    // is left unchanged.
                                    if (profiles.isNullOrEmpty()) {
                                        Timber.e("Invalid User")
                                        eventStore.setValue("No profiles are defined for this user.")
                                    } else if (profiles.size > 1) {
                                        stateLiveData.value = NavStateChanged(updateNeeded, updatedUpdateNeeded, updateData, surveyNeeded)
                                    } else {
                                        val selectedProfile = profiles[0]
                                        // The title is null if no returned profile matches the id.
                                        val profileDisplayName = profileResponse.profiles.find { it.id == selectedProfile }?.title
                                        stateLiveData.value = DoctorState(createDoctor(user, selectedProfile, profileDisplayName), updateNeeded, updatedUpdateNeeded, updateData, surveyNeeded)
                                    }
                                }
                                UserType.MEDICAL_ASSISTANT -> {
                                    stateLiveData.value = NavStateChanged(updateNeeded, updatedUpdateNeeded, updateData, surveyNeeded)
                                }
                            }
                        }
                    }

            // This runs after the collection ends, whether or not a state was set.
            fetchFcmToken()
        }
    }

    /**
     * Does nothing unless the current state is a NavStateWithPrevious with a non-null previous
     * state.
     */
    fun restorePreviousState() {
        stateLiveData.value?.let { state ->
            (state as? NavStateWithPrevious)?.previous?.let {
                stateLiveData.value = it
            }
        }
    }

    fun restoreUnfilteredState() {
        val currentState = stateLiveData.value
        // Each call goes back one level, so nested filters unwind one at a time.
        if (currentState is FilteredList) {
            currentState.parentState?.let {
                stateLiveData.value = it
            }
        }
    }

    /**
     * Uses the stored user without fetching profiles again, and keeps the current state as
     * previous so restorePreviousState can return to it.
     */
    fun refreshUpdateState() {
        viewModelScope.launch {
            val user = storedInfoProvider.getProviderUser() ?: return@launch
            val updateData = loadUpdateInfo(user)
            val updatedUpdateNeeded = computeUpdateNeeded(updateData)
            updateNeeded = updateData != null && updateData.updateType != UpdateType.NONE
            stateLiveData.value = NavStateWithPrevious(updateNeeded, updatedUpdateNeeded, updateData, stateLiveData.value)
        }
    }

    fun applyFilteredData(data: TitledFilterItem, filteredList: List<*>) {
        // Filters apply only while a DoctorState is shown; an OpenTicketsItem also passes its
        // allOpenTickets.
        if (stateLiveData.value is DoctorState) {
            stateLiveData.value = FilteredList(
                filteredList,
                data is OpenTicketsItem,
                (data as? OpenTicketsItem)?.allOpenTickets,
                data.sortOrder, data.title,
                stateLiveData.value)
        }
    }

    /**
     * Unlike applyFilteredData, this does not check the current state before pushing.
     */
    fun showAppointment(appointmentItem: OpenEvent) {
        stateLiveData.value = FilteredList(appointmentItem.items, false, null, sortOrder = appointmentItem.filter.sortOrder,
            title = appointmentItem.filter.title, parentState = stateLiveData.value)
    }

    /**
     * Uses updateNeeded from the last refresh, with updateRequired false and no update data; a
     * doctor without a provider sets the state to null.
     */
    fun showDoctor(data: Doctor, survey_needed: Boolean){
         val doctorState = if(data.provider != null) DoctorState(
            data,
            updateNeeded,
            false,
            null,
            survey_needed
        ) else null

        stateLiveData.value = doctorState
    }

    init {
        // Loading is shown until refreshUserData publishes a state.
        stateLiveData.value = HttpResult.Loading

        viewModelScope.launch {
            fetchFcmToken()
        }
    }
}
