/*
 * Builds the home screen's list of items and publishes it through a LiveData of UI states.
 * loadDoctors fetches the user's doctors, publishes a first list whose two alert sections show as
 * loading, then fetches each doctor's patients and publishes the list again with past and future
 * alert counts. refreshItems repeats only that second step, reusing the doctors and the header
 * settings kept from the last loadDoctors call. removeFilterHeader edits the published list in
 * place of a fetch.
 */
package app.home

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.datetime.DateUtils
import app.home.items.FutureDateFilter
import app.home.items.IconCountItem
import app.home.items.PastDateFilter
import app.media.StoredInfoProvider
import app.messaging.PatientWithProvider
import app.messaging.R
import app.patient.remote.HomeDataSource
import app.provider.UpdateCardPreferences
import app.update.UpdateData
import app.utils.ContextUtils
import app.fetch.FetchPolicy
import com.calnovex.core.models.Doctor
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.ConcurrentModificationException
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The context held is the Application, which lives as long as the process, so it is not tied to
 * any one screen.
 */
@SuppressLint("StaticFieldLeak")
class HomeViewModel(
    private val localStorage: UpdateCardPreferences,
    private val storedInfoProvider: StoredInfoProvider,
    private val homeDataSource: HomeDataSource,
    private val context: Application,
    private val dateUtils: DateUtils,
) :
    ViewModel() {

    /**
     * Kept from the last loadDoctors call so that refreshItems rebuilds the list with the same
     * retry header.
     */
    private var refreshing = false
    private var filter: UpdateData? = null

    /**
     * Null until the first load. It is set with value, which LiveData allows only on the main
     * thread, so the scopes passed in must run there.
     */
    val uiState = MutableLiveData<HomeUIState?>()

    /**
     * Shared by loadDoctors, which clears and refills it, and refreshItems, which only reads it.
     * Before any load it is empty, so a refresh yields the two sections and no doctors.
     */
    private val doctors = ArrayList<Doctor>()

    private fun buildListItems(
        refreshing: Boolean,
        filter: UpdateData?,
        doctors: List<Doctor>,
        patientCount: OpenEvent,
        patientAlertCount: OpenEvent,
        hidePatientTabs: Boolean,
    ): List<ListEvent> {
        // Order: optional retry header, the first section, a size-1 spacer, the second section, a
        // size-8 spacer, then each doctor followed by a size-8 spacer. With two doctors and no
        // header that is 8 items.
        val list = mutableListOf<ListEvent>()
        // The header needs both a refresh and a filter to show. A refresh with a null filter adds
        // nothing.
        if (refreshing && filter != null)
            list.add(RetryEvent(filter))
        list.add(patientCount)
        list.add(SpacerItem(ContextUtils.getSpacerIcon(size = 1)))
        list.add(patientAlertCount)
        list.add(SpacerItem(ContextUtils.getSpacerIcon(size = 8)))
        doctors.map { DoctorSelectEvent(doctor = it, hidePatientTabs) }.forEach {
            list.add(it)
            list.add(SpacerItem(ContextUtils.getSpacerIcon(size = 8)))
        }
        return list
    }

    /**
     * Only the first emission is used. Doctors are sorted by name, so the list order does not
     * depend on the order the source returns.
     */
    private suspend fun fetchProviders(userId: String): List<Doctor> =
        homeDataSource.getProviderProfiles(userId = userId, fetchPolicy = FetchPolicy.NETWORK_ONLY)
            .catch { e ->
                Timber.e(e)
            }
            .map { it.doctors }
            .map { list ->
                list.sortedWith(Comparator { o1, o2 ->
                    compareValues(
                        a = o1.name,
                        b = o2.name
                    )
                })
            }
            // A failed fetch (caught above) emits nothing: no doctors, where first() would throw and end the app
            .firstOrNull().orEmpty()

    /**
     * Doctors are fetched one after another, not in parallel. A failure for one doctor is logged
     * and only that doctor's patients are left out.
     */
    private suspend fun fetchPatientsForDoctors(doctors: List<Doctor>): List<PatientWithProvider> {
        val combined = CopyOnWriteArrayList<PatientWithProvider>()

        // A doctor with a null or empty provider id is skipped, since there is nothing to query.
        doctors.filter { !it.provider.isNullOrEmpty() }.forEach { doctor ->
            try {
                // Every page of the provider's patients, kept to those of the doctor's profile
                val patients = homeDataSource.getPatients(providerId = doctor.provider!!).toList()
                    .flatMap { it.patients }.filter { it.profileIds?.contains(doctor.profile) == true }
                // pendingSurvey is cleared on each copy, and each patient is paired with the
                // doctor it was fetched for. A patient found under two doctors appears once per
                // doctor.
                combined.addAll(patients.map { pictureRecord ->
                    pictureRecord.copy(pendingSurvey = null)
                }.map { patient ->
                    PatientWithProvider(
                        patient = patient,
                        provider = doctor
                    )
                })
            } catch (e: ConcurrentModificationException) {
                Timber.e(e)
            } catch (e: Exception) {
                // Cancellation is rethrown so that cancelling the scope stops the loop instead of
                // being logged as a failure.
                if (e is CancellationException) throw e
                Timber.e(e)
            }
        }
        // Returned as a plain List. Callers only read it.
        return combined
    }

    /**
     * Builds the past-alerts section. Unlike the future section, its count stays the real list
     * size while loading, which is 0 for the empty list loadDoctors passes first.
     */
    private fun buildProviderSection(thumbnailTack: List<PatientWithProvider>, isLoading: Boolean): OpenEvent {
        val pastDateFilter = PastDateFilter(dateUtils = dateUtils)
        val pastPatientAlerts = pastDateFilter.filter(list = thumbnailTack)

        pastPatientAlerts.size.let { size ->
            val patientAlertCountText = when {
                // Loading is checked before the size, so the first build shows loading dots rather
                // than the no-alerts text for its empty list.
                isLoading -> String.format(
                    context.getString(R.string.alert_count_template),
                    context.getString(R.string.past_alerts),
                    context.getString(R.string.loading_dots)
                )

                size > 0 -> String.format(
                    context.getString(R.string.alert_count_template),
                    context.getString(R.string.past_alerts),
                    String.format(context.getString(R.string.alert_count), size)
                )

                // An empty result shows a single fixed string instead of the count template.
                size == 0 -> context.getString(R.string.no_past_alerts)

                else -> String.format(
                    context.getString(R.string.alert_count_template),
                    context.getString(R.string.past_alerts),
                    context.getString(R.string.loading_dots)
                )
            }
            // The icon shows the day of the month as given by getDayOfMonthOrNow. Its filter goes
            // with the item, presumably so the list can reuse it.
            val patientAlertCount = IconCountItem(
                icon = R.drawable.calendar_icon,
                iconText = dateUtils.getDayOfMonthOrNow(),
                filter = pastDateFilter,
                count = size,
                text = patientAlertCountText,
                isLoading
            )
            return OpenEvent(filter = patientAlertCount, items = pastPatientAlerts)
        }
    }

    /**
     * Builds the future-alerts section from the same patients, filtered by FutureDateFilter.
     */
    private fun buildPatientSection(thumbnailTack: List<PatientWithProvider>, isLoading: Boolean): OpenEvent {
        val futureDateFilter = FutureDateFilter(dateUtils = dateUtils)
        val futurePatientAlerts = futureDateFilter.filter(list = thumbnailTack)

        // -1 marks the count as still loading
        val size = when {
            isLoading -> -1
            else -> futurePatientAlerts.size
        }
        val patientCountText = when {
            isLoading -> String.format(
                context.getString(R.string.alert_count_template),
                context.getString(R.string.future_alerts),
                context.getString(R.string.loading_dots)
            )

            // Example: 3 matching patients gives the template filled with the future-alerts label
            // and the count text for 3.
            size > 0 -> String.format(
                context.getString(R.string.alert_count_template),
                context.getString(R.string.future_alerts),
                String.format(context.getString(R.string.alert_count), size)
            )

            size == 0 -> context.getString(R.string.no_future_alerts)

            else -> String.format(
                context.getString(R.string.alert_count_template),
                context.getString(R.string.future_alerts),
                context.getString(R.string.loading_dots)
            )
        }
        // The icon day comes from a chain of calls: current millis, then getStartOfNextDay, then a
        // calendar, then its day of the month.
        val patientCount = IconCountItem(
            icon = R.drawable.calendar_icon,
            iconText = dateUtils.getDayOfMonth(dateUtils.toCalendar(dateUtils.getStartOfNextDay(millis = dateUtils.toMillis()))),
            filter = futureDateFilter,
            count = size,
            text = patientCountText,
            isLoading
        )

        return OpenEvent(filter = patientCount, items = futurePatientAlerts)
    }

    /**
     * Does nothing unless a loaded list is showing. The dismissed version is stored even when no
     * retry header is found. The refreshing and filter fields are left unchanged, so a later
     * refreshItems can add the header back.
     */
    fun removeFilterHeader() {
        uiState.value?.let {
            if (it !is HomeUIState.LoadedState)
                return
            localStorage.setAppVersionWhenDismissed(ContextUtils.getVersionName(context))
            val currentList = it.items.toMutableList()
            val index = currentList.indexOfFirst { item -> item is RetryEvent }
            // With no retry header in the list there is nothing to remove.
            if (index >= 0) currentList.removeAt(index = index)

            uiState.value =
                HomeUIState.LoadedState(items = currentList)
        }
    }

    /**
     * The LoadingState is set at once, before the coroutine starts. If no user id is stored, the
     * coroutine returns and the state stays LoadingState.
     */
    fun loadDoctors(refreshing: Boolean, filter: UpdateData?, hidePatientTabs: Boolean, coroutineScope: CoroutineScope) {
        this.refreshing = refreshing
        this.filter = filter
        uiState.value = HomeUIState.LoadingState
        coroutineScope.launch {
            val userId = storedInfoProvider.getUserId()
            if (userId.isNullOrEmpty()) {
                return@launch
            }
            // Cleared and refilled in place, so refreshItems keeps seeing the same list object.
            this@HomeViewModel.doctors.clear()
            this@HomeViewModel.doctors.addAll(fetchProviders(userId = userId))
            // This first publish shows the doctors and both sections as loading before any patient
            // request is made.
            uiState.value = HomeUIState.LoadedState(
                items = buildListItems(
                    refreshing = refreshing, filter = filter,
                    doctors = doctors,
                    patientCount = buildProviderSection(thumbnailTack = emptyList(), isLoading = true),
                    patientAlertCount = buildPatientSection(thumbnailTack = emptyList(), isLoading = true),
                    hidePatientTabs
                )
            )
            // The second publish replaces the whole list, with both sections built from the
            // fetched patients.
            val thumbnailTack = fetchPatientsForDoctors(doctors = this@HomeViewModel.doctors)
            uiState.value =
                HomeUIState.LoadedState(
                    items = buildListItems(
                        refreshing = refreshing, filter = filter,
                        doctors = doctors,
                        patientCount = buildProviderSection(thumbnailTack = thumbnailTack, isLoading = false),
                        patientAlertCount = buildPatientSection(thumbnailTack = thumbnailTack, isLoading = false),
                        hidePatientTabs
                    )
                )
        }
    }

    /**
     * Publishes no loading state. The old list stays until the patients come back, and doctors are
     * not fetched again.
     */
    fun refreshItems(coroutineScope: CoroutineScope, hidePatientTabs: Boolean) {
        coroutineScope.launch {
            val thumbnailTack = fetchPatientsForDoctors(doctors = doctors)
            uiState.value =
                HomeUIState.LoadedState(
                    items = buildListItems(
                        refreshing = refreshing, filter = filter,
                        doctors = doctors,
                        patientCount = buildProviderSection(thumbnailTack = thumbnailTack, isLoading = false),
                        patientAlertCount = buildPatientSection(thumbnailTack = thumbnailTack, isLoading = false),
                        hidePatientTabs
                    )
                )
        }
    }
}
