/*
 * Builds the doctor home screen as a list of adapter items and publishes it through stateLiveData.
 * loadDoctor first posts a loading state. It then fetches the lineup in parallel with the patient
 * stream and merges lineup schedule and progress into the patients. It rebuilds the shared
 * rowItems list under a lock, posts the count rows, and may hand the same result list to
 * loadTickets, which appends an open-tickets section and posts again. selectPatientRow and
 * removeUpdateCard act on rowItems and on the last posted list.
 */
package com.calnovex.provider.home.doctorhome

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fetch.FetchPolicy
import app.home.items.AdapterItemList
import app.home.items.DateRangeFilter
import app.home.items.DocHomeAdapterItem
import app.home.items.FutureDateFilter
import app.home.items.HomeItemType
import app.home.items.HomeLoadingState
import app.home.items.ListItemBase
import app.home.items.IconCountItem
import app.home.items.OpenTicketsItem
import app.home.items.PastDateFilter
import app.home.items.SectionHeaderItem
import app.home.items.TicketMatchFilter
import app.home.items.TitledFilterItem
import app.home.items.UpdateCard
import app.media.SingleLiveEvent
import app.messaging.PatientWithProvider
import app.patient.remote.HomeDataSource
import app.provider.UpdateCardPreferences
import app.dashboard.items.TicketStatus
import app.utils.ContextUtils
import app.update.UpdateData
import app.datetime.DateUtils
import com.calnovex.core.models.Doctor
import com.calnovex.provider.R
import com.calnovex.provider.models.Patient
import com.calnovex.provider.models.ProviderTicket
import com.calnovex.provider.models.ProviderTicketCategory
import com.calnovex.provider.models.response.GetProviderTicketResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.concurrent.CopyOnWriteArrayList

/**
 * dataSource supplies the patient, lineup and ticket flows, dateUtils drives the date filters and
 * icon day text, applicationContext resolves strings and the version name, and localStorage
 * records the version at which the update card was dismissed.
 */
class DoctorHomeViewModel(
    private val dataSource: HomeDataSource,
    private val dateUtils: DateUtils,
    private val applicationContext: Application,
    private val localStorage: UpdateCardPreferences,
) : ViewModel() {

    /**
     * Pairs a tapped row with the patients that row's filter kept from rowItems, or with all of
     * rowItems when the row has no filter.
     */
    class PatientSelection(
        val patientRow: TitledFilterItem,
        val patients: List<Any>
    )


    /**
     * Holds either HomeLoadingState or an AdapterItemList; IO coroutines use postValue, while
     * removeUpdateCard and loadDoctor set it directly and so must run on the main thread.
     */
    val stateLiveData = MutableLiveData<ListItemBase>()
    val selectionEvent = SingleLiveEvent<PatientSelection>()
    /**
     * Carries a string resource id; only loadDoctor sends one, when the provider id is missing.
     */
    val messageEvent = SingleLiveEvent<Int>()

    /**
     * Loads replace this list on IO while selectPatientRow reads it without the lock; the
     * copy-on-write list lets that read iterate a stable snapshot.
     */
    private val rowItems: MutableList<PatientWithProvider> = CopyOnWriteArrayList()
    /**
     * Leaves the filter null so selectPatientRow returns every patient for this row; 3 patients
     * give patientCountFormat formatted with 3, none give the noPatients text.
     */
    private fun buildPatientCountRow(patients: List<PatientWithProvider>): DocHomeAdapterItem {
        val countString = if (patients.size > 0)
            applicationContext.getString(R.string.patientCountFormat).format(patients.size)
        else
            applicationContext.getString(R.string.noPatients)
        return DocHomeAdapterItem(
            HomeItemType.PATIENT_COUNT,
            IconCountItem(
                R.drawable.patient_count_icon,
                filter = null,
                count = patients.size,
                text = countString,
            )
        )
    }


    /**
     * Runs in its own coroutine that loadDoctor does not wait for, and appends to the same result
     * list loadDoctor already posted, so the screen first shows only count rows and then count
     * rows plus tickets.
     */
    private fun loadTickets(
        providerId: String,
        patientMap: Map<String, List<Patient>>,
        result: MutableList<DocHomeAdapterItem>
    ) {
        viewModelScope.launch(context = Dispatchers.IO) {
            val flow =
                dataSource.getTickets(
                    providerId,
                    FetchPolicy.NETWORK_ONLY
                )
            // A failing ticket request is only logged and ends the flow, so the count rows stay
            // and no ticket section appears.
            flow
                .catch { Timber.e(it) }
                .transform { response: GetProviderTicketResponse ->
                    val openTickets = response.ticket
                        .filter { ticket -> ticket.status == TicketStatus.OPEN }
                    // Groups open tickets of patients present in patientMap by categoryId; the
                    // first ticket of a category starts a new list and later ones are added to it,
                    // which gives the same result as groupBy.
                    val tickets: Map<Int, List<ProviderTicket>> = openTickets
                        .filter { ticket -> patientMap.containsKey(ticket.patientId) }
                        .groupingBy { it.categoryId }
                        .aggregateTo(mutableMapOf()) { key, accumulator: MutableList<ProviderTicket>?, element, first ->
                            if (first) ArrayList<ProviderTicket>(2).apply { add(element) }
                            else accumulator!!.apply { add(element) }
                        }
                    // Layout is header at index 0, category i at 2i+1 and a separator at every
                    // even index after that; with 3 categories the size is 7: header, item,
                    // separator, item, separator, item, separator.
                    val values = MutableList(response.config.size * 2 + 1) { DocHomeAdapterItem(HomeItemType.ROW_SEPARATOR, null) }
                    values[0] = (DocHomeAdapterItem(HomeItemType.SECTION_HEADER, SectionHeaderItem(R.string.openTicketsHeader)))
                    for (i in response.config.indices) {
                        val config: ProviderTicketCategory = response.config[i]
                        // A category with no open tickets still gets a row, with an empty ticket
                        // list and a patient count of 0.
                        val ticketList: List<ProviderTicket> = tickets.getOrElse(config.categoryId) { emptyList() }
                        // The item gets all open tickets plus a filter over this category's
                        // tickets, and counts distinct patients, so tickets for patients A, A and
                        // B count 2.
                        values[(i * 2) + 1] = DocHomeAdapterItem(
                            HomeItemType.MESSAGE,
                            OpenTicketsItem(
                                openTickets, TicketMatchFilter(ticketList),
                                ticketList.groupBy { ticket -> ticket.patientId }.size, config.title))
                    }
                    // The transform emits once per response, and collect appends each emission to
                    // result.
                    emit(values)
                }
                .collect {
                    result.addAll(it)
                    stateLiveData.postValue(AdapterItemList(result))
                }
        }
    }

    /**
     * The DateRangeFilter is kept in the item so that selectPatientRow applies the same filter
     * again when the row is tapped.
     */
    private fun createLastVisitRow(list: List<PatientWithProvider>): DocHomeAdapterItem {
        val lastVisitFilter = DateRangeFilter(dateUtils)
        val filteredCount = lastVisitFilter.filter(list).size
        val countString = if (filteredCount > 0) {
            applicationContext.getString(R.string.labeledCountFormat).format(
                applicationContext.getString(R.string.lastVisitLabel),
                filteredCount
            )
        } else {
            applicationContext.getString(R.string.noLastVisit)
        }
        return DocHomeAdapterItem(
            HomeItemType.PATIENT_COUNT, IconCountItem(
                R.drawable.last_visit_icon,
                filter = lastVisitFilter,
                count = filteredCount,
                text = countString
            )

        )
    }

    private fun createNextVisitRow(list: List<PatientWithProvider>): DocHomeAdapterItem {
        val nextVisitFilter = PastDateFilter(dateUtils)
        val filteredCount = nextVisitFilter.filter(list).size
        val countString = if (filteredCount > 0) {
            applicationContext.getString(R.string.labeledCountFormat).format(
                applicationContext.getString(R.string.nextVisitLabel),
                filteredCount,
            )
        } else {
            applicationContext.getString(R.string.noNextVisit)
        }
        // The calendar icon shows the text from getDayOfMonthOrNow.
        val dayText = dateUtils.getDayOfMonthOrNow()
        return DocHomeAdapterItem(
            HomeItemType.PATIENT_COUNT, IconCountItem(
                R.drawable.calendar_icon,
                iconText = dayText,
                filter = nextVisitFilter,
                count = filteredCount,
                text = countString
            )
        )
    }

    private fun createFollowUpRow(list: List<PatientWithProvider>): DocHomeAdapterItem {

        val followUpFilter = FutureDateFilter(dateUtils)
        val followUpCount = followUpFilter.filter(list).size
        val followUpCountString = if (followUpCount > 0) {
            applicationContext.getString(R.string.labeledCountFormat).format(
                applicationContext.getString(R.string.followUpLabel),
                followUpCount
            )
        } else {
            applicationContext.getString(R.string.noFollowUp)

        }
        // The follow-up icon shows the day of month of getStartOfNextDay applied to
        // dateUtils.toMillis().
        val dayText = dateUtils.getDayOfMonth(
            dateUtils.toCalendar(dateUtils.getStartOfNextDay(
                dateUtils.toMillis()
            )))
        return DocHomeAdapterItem(
            HomeItemType.PATIENT_COUNT, IconCountItem(
                R.drawable.calendar_icon,
                iconText = dayText,
                filter = followUpFilter,
                count = followUpCount,
                text = followUpCountString
            )
        )
    }

    /**
     * Does nothing while the state is not an item list, such as during loading; in that case the
     * dismissal is not recorded either.
     */
    fun removeUpdateCard() {
        (stateLiveData.value as? AdapterItemList)?.let {
            localStorage.setAppVersionWhenDismissed(ContextUtils.getVersionName(applicationContext))
            val result = it.adapterItems.toMutableList()
            // Drops every UPDATE_CARD item, not just the first, then republishes the remaining
            // rows.
            result.removeAll { item -> item.type == HomeItemType.UPDATE_CARD }
            stateLiveData.value = (AdapterItemList(result))
        }
    }

    /**
     * Ignores items whose data is not a TitledFilterItem; a row with a null filter selects all of
     * rowItems.
     */
    fun selectPatientRow(adapterItem: DocHomeAdapterItem) {
        (adapterItem.data as? TitledFilterItem)?.let { row ->
            val patients = row.filter?.filter(rowItems) ?: rowItems
            selectionEvent.value = (PatientSelection(row, patients))
        }
    }

    fun loadDoctor(
        doctor: Doctor,
        showUpdateCard: Boolean,
        updateData: UpdateData?,
        refresh: Boolean,
    ) {
        // The loading state is set before the provider check, so a missing provider leaves it in
        // place and only sends the message.
        stateLiveData.value = HomeLoadingState
        val providerId = doctor.provider
        if (!providerId.isNullOrEmpty()) {

            viewModelScope.launch(context = Dispatchers.IO) {
                try {
                    coroutineScope {
                        // The lineup request starts first so that it runs while the patient flow
                        // is collected; inside coroutineScope, a failure in either cancels the
                        // other and reaches the catch below.
                        val ticketsDeferred = async {
                            dataSource.getProfileTickets(
                                doctor.provider!!,
                                doctor.profile,
                                "lineup"
                            )
                        }


                        val patients = ArrayList<Patient>()
                        val ticketPatientMap: MutableMap<String, Boolean> = LinkedHashMap()
                        // Collects every emission, keeping only patients whose profileIds contain
                        // the doctor's profile; null profileIds never match.
                        dataSource.getPatients(doctor.provider!!)
                            .collect { patientTickets ->
                                patients.addAll(patientTickets.patients.filter {
                                    it.profileIds?.contains(doctor.profile) == true
                                })
                                ticketPatientMap.putAll(patientTickets.profileTicketMap)
                            }


                        val lineup = ticketsDeferred.await()
                        // When an id appears more than once, only the first entry receives the
                        // lineup's schedule and progress.
                        val flattenValues = patients.groupBy { it.id }
                        // A null nextSchedule counts as 0, so such lineup patients are dropped
                        // whenever getStartOfDay is positive.
                        lineup.patients.filter { patient ->
                            (patient.nextSchedule ?: 0) >= dateUtils.getStartOfDay()
                        }.forEach { patient ->
                            flattenValues[patient.id]?.get(0)?.nextSchedule = (patient.nextSchedule)
                            flattenValues[patient.id]?.get(0)?.progress = (patient.progress)
                        }

                        // onResume and the nav state can both start a load: the lock keeps each load's clear, fill
                        // and counts together, so two loads never add their patients to one list.
                        val result = mutableListOf<DocHomeAdapterItem>()
                        synchronized(rowItems) {
                            //clear old items and add new to empty list to init
                            rowItems.clear()
                            // Sorts by nextSchedule in descending order; compareValues ranks null
                            // lowest, so 5, null and 9 become 9, 5, null.
                            rowItems.addAll(
                                flattenValues.values.flatten().sortedWith { o1, o2 ->
                                    compareValues(
                                        o2.nextSchedule,
                                        o1.nextSchedule
                                    )
                                }
                                    .map { PatientWithProvider(it, doctor) }
                            )

                            // The update card appears only when it is requested and its data is
                            // present.
                            if (showUpdateCard && updateData != null) {

                                //update card goes first
                                result.add(
                                    DocHomeAdapterItem(
                                        HomeItemType.UPDATE_CARD,
                                        UpdateCard(updateData)
                                    )
                                )
                            }
                            //patient counts
                            result.add(buildPatientCountRow(rowItems))
                            result.add(DocHomeAdapterItem(HomeItemType.ROW_SEPARATOR, null))
                            result.add(createNextVisitRow(rowItems))
                            result.add(DocHomeAdapterItem(HomeItemType.ROW_SEPARATOR, null))
                            result.add(createFollowUpRow(rowItems))
                            result.add(DocHomeAdapterItem(HomeItemType.ROW_SEPARATOR, null))
                            result.add(createLastVisitRow(rowItems))
                        }
                        // Posted after the lock is released, on the IO thread, hence postValue.
                        stateLiveData.postValue(AdapterItemList(result))

                        // Tickets load only when either profileTicketMap marks this profile true;
                        // a missing key gives null and skips the load.
                        if (ticketPatientMap[doctor.profile] == true || lineup.profileTicketMap[doctor.profile] == true) {
                            // flattenValues is keyed by patient id, so loadTickets keeps only
                            // tickets of this doctor's filtered patients.
                            loadTickets(doctor.provider!!, flattenValues, result)
                        }
                    }

                } catch (e: Exception) {
                    // A failed request (server unreachable, error status) ends this load; uncaught on IO it would end the app.
                    Timber.e(e)
                }

            }

        } else {
            // Set on the caller's thread, which must be the main thread.
            messageEvent.value = (R.string.missingProviderError)
        }

    }

}
