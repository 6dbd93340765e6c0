/*
 * Publishes, through LiveData, the buckets that have recently completed questionnaires and the
 * questionnaires of a clicked bucket. A cut-off at the start of the day three months back is
 * computed once at construction, so it stays fixed while the view model lives. updateBuckets and
 * selectBucket both take the same mixed list of bucket and questionnaire items and apply the same
 * completion test to questionnaires.
 */
package app.buckets.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.dashboard.items.BucketItem
import app.dashboard.items.DetailItem
import app.dashboard.items.ItemType
import app.dashboard.items.QuestionnaireItem
import app.datetime.DateUtils

class QuestionnaireViewModel (dateUtils: DateUtils)  : ViewModel() {

    private val threeMonthsAgoTimestamp: Long

    private val bucketsLiveData = MutableLiveData<List<DetailItem>>()
    val buckets: MutableLiveData<List<DetailItem>> get() = bucketsLiveData

    val selectedData = MutableLiveData<SelectedQuestionnaireData?>()

    init {
        // The cut-off is three months back from dateUtils.toMillis(), moved to the start of that
        // day by getStartOfDay.
        threeMonthsAgoTimestamp = dateUtils.getStartOfDay(
            dateUtils.addMonths(-3, dateUtils.toMillis())
        )
    }

    fun updateBuckets(allQuestionnaires: List<DetailItem>) {
        // A null completed counts as 0 and is dropped; a questionnaire is kept only when completed
        // is positive and later than the cut-off.
        val filtered = allQuestionnaires.filter { item ->
            item.type == ItemType.QUESTIONNAIRE &&
                    ((item.patientDetail as QuestionnaireItem).completed ?: 0L) > 0 &&
                    ((item.patientDetail as QuestionnaireItem).completed ?: 0L) > threeMonthsAgoTimestamp
        }

        // A bucket is kept only if some kept questionnaire has its bucketId; distinct then removes
        // buckets equal to one already listed.
        val buckets = allQuestionnaires
            .filter { it.type == ItemType.BUCKET }
            .filter { bucket -> filtered.any { (it.patientDetail as QuestionnaireItem).bucketId == (bucket.patientDetail as BucketItem).bucketId } }
            .distinct()

        // Setting value must happen on the main thread.
        bucketsLiveData.value = buckets
    }

    fun selectBucket(allQuestionnaires: List<DetailItem>, clickedBucket: BucketItem) {
        val filtered = allQuestionnaires.filter { item ->
            item.type == ItemType.QUESTIONNAIRE &&
                    (item.patientDetail as QuestionnaireItem).bucketId == clickedBucket.bucketId &&
                    ((item.patientDetail as QuestionnaireItem).completed ?: 0L) > 0 &&
                    ((item.patientDetail as QuestionnaireItem).completed ?: 0L) > threeMonthsAgoTimestamp
        }

        // An empty list is still published when the bucket has no recent completed questionnaires.
        selectedData.value = SelectedQuestionnaireData(clickedBucket, filtered.map { it.patientDetail as QuestionnaireItem })
    }
}
