/*
 * Loads one patient's details and turns their survey events into survey rows, each followed by a
 * spacing divider, published as state through surveys. loadPatientDetails sets the loading state,
 * fetches the details, and collects events through the helper using selectedPatientId. It then
 * hands them to buildSurveyItems, and any exception becomes the error state. selectedPatientId is
 * read at load time, so it has to be assigned before the call to take effect.
 */
package survey.ui

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dashboard.items.DetailItem
import app.dashboard.items.DividerItem
import app.dashboard.items.ItemType
import app.dashboard.items.PendingSurveyItem
import app.logging.AppLog as Logger
import app.navstate.PatientDetailHelper as SurveyChartHelper
import app.patient.PatientDataSource
import com.calnovex.provider.R
import com.calnovex.provider.models.PatientDetail
import com.calnovex.provider.models.SurveyEvent
import kotlinx.coroutines.launch

class SurveyViewModel(
    private val repository: PatientDataSource,
    private val patientDetailHelper: SurveyChartHelper
) : ViewModel() {

    private val mutableSurveys = MutableLiveData<PendingSurveyState>()
    val surveys: LiveData<PendingSurveyState> = mutableSurveys

    var selectedPatientId: String? = null

    /**
     * size is a dimension resource id, not pixels; the adapter resolves it when binding.
     */
    private fun createDividerItem(size: Int) = DetailItem(
        ItemType.DIVIDER,
        DividerItem(size)
    )

    private fun buildSurveyItems(
        patientDetail: PatientDetail?,
        profileSurveyList: List<SurveyEvent>
    ) {
        val surveyItems = mutableListOf<DetailItem>()

        // An event whose content resolves adds two items, a survey row and then a divider; an
        // unresolved one adds none.
        profileSurveyList.forEach { surveyEvent ->
            // Falls back to the matching questionnaire of the profile with the same content id
            val pendingSurveyName = patientDetail?.content?.questionnaire?.get(surveyEvent.contentId)
                ?: patientDetail?.content?.profile?.get(surveyEvent.contentId)?.questionnaires?.firstOrNull {
                    it.id == surveyEvent.contentId
                }

            // The error value is set at once, but the loop continues, and the later postValue
            // still delivers the loaded list. With three events and one missing, observers would
            // see the error, then a list of four items.
            if (pendingSurveyName != null) {
                // Only the URL's last path segment is kept, so a path ending in /forms/abc yields
                // abc.
                val uploadFormUrl = Uri.parse(surveyEvent.url).lastPathSegment
                // Messages and scheduled events are matched on the event's first message id only.
                // A null or empty message list makes that id null.
                val schedulePushHistoryList = patientDetail?.message?.filter {
                    it.id == surveyEvent.message?.firstOrNull()
                }
                val scheduledPushEventList = patientDetail?.event?.filter {
                    it.surveyId == surveyEvent.id &&
                            it.scheduleMessageId == surveyEvent.message?.firstOrNull()
                }
                val pendingSurveyItem = PendingSurveyItem(
                    name = pendingSurveyName.getDisplayNameOrTitle() ?: "",
                    contentId = surveyEvent.contentId,
                    lastResponse = surveyEvent,
                    refEventId = uploadFormUrl,
                    linkedMessages = schedulePushHistoryList,
                    linkedEvents = scheduledPushEventList,
                    patientName = patientDetail?.patient?.fullName
                )
                surveyItems.add(DetailItem(ItemType.SURVEY, pendingSurveyItem))
                surveyItems.add(createDividerItem(R.dimen.list_item_spacing))
            } else {
                Logger.log("Survey content not found")
                mutableSurveys.value = SurveyErrorState
            }
        }

        // A null patientDetail posts nothing. From loadPatientDetails that case never arrives,
        // because the !! there throws first and the catch sets the error state.
        if(patientDetail != null) mutableSurveys.postValue(SurveyLoadedState(surveyItems))
    }

    fun loadPatientDetails(providerId: String, patientId: String, cache: Boolean) {
        viewModelScope.launch {
            // viewModelScope runs on the main thread, which is why value can be set directly here.
            mutableSurveys.value = SurveyLoadingState
            try {
                val patientDetail = repository.getPatientDetail(
                    providerId, patientId, cache
                )
                val profileSurveys = patientDetailHelper.collectAttachmentEvents(
                    patientDetail!!, selectedPatientId
                )
                buildSurveyItems(patientDetail, profileSurveys)
            } catch (e: Exception) {
                Logger.logException(e, "Patient Details could not be fetched")
                mutableSurveys.value = SurveyErrorState
            }
        }
    }
}
