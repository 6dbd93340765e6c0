/*
 * Builds a text summary of questions for a patient's next upcoming appointment and publishes it
 * through a LiveData. updateSummary is the entry point: a non-null string is published as is,
 * while null triggers buildSummary. That method picks the appointment, gathers its question lists
 * in the order set by the provider profile's "appointment" feature, appends the other questions
 * last, and formats the result. All writes use LiveData.setValue, so callers must be on the main
 * thread.
 */
package app.patient.summary

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.profile.ProfileCategory
import app.summary.SummaryFormatter
import app.text.applyParagraphSize
import app.datetime.DateUtils
import com.calnovex.provider.models.PatientDetail

class PatientSummaryViewModel(
    private val dateUtils: DateUtils,
    private val ctcUtil: SummaryFormatter,
) : ViewModel() {
    private val summary = MutableLiveData<String?>()
    /**
     * Picks the earliest event of type "appointment…" whose time is after the start of today (so
     * earlier today counts) and whose lastUpdated is positive.
     */
    private fun buildSummary(profile: PatientDetail, providerProfileId: String) {
        // Find the next appointment after the beginning of the day
        val appointment = profile.event
            ?.filter {
                (it.eventTime?.let { t -> t > dateUtils.getStartOfDay(System.currentTimeMillis()) } ?: false)
                        && it.type.startsWith("appointment")
                        && (it.lastUpdated?.let { l -> l > 0 } ?: false)
            }
            ?.minByOrNull { it.eventTime!! }

        val appointmentQuestions = arrayListOf<String>()

        // Each item id in the profile's "appointment" feature selects one question group, so the
        // item order decides the group order in the summary.
        profile.content?.profile?.get(providerProfileId)
            ?.features?.find { it.id == "appointment" }?.item?.map {
                ProfileCategory.fromValue(it.id)
            }?.forEach {
                // Unknown categories and a missing appointment both yield null and add nothing.
                val questions = when (it) {
                    ProfileCategory.SYMPTOMS -> appointment?.symptomQuestions
                    ProfileCategory.VITALS -> appointment?.vitalQuestions
                    ProfileCategory.MEDICATION -> appointment?.medicationQuestions
                    ProfileCategory.LIFESTYLE -> appointment?.lifestyleQuestions
                    ProfileCategory.ACTIVITIES -> appointment?.activityQuestions
                    ProfileCategory.CAUSES_RISK_FACTORS -> appointment?.causeRiskQuestions
                    ProfileCategory.DIAGNOSIS_TREATMENT -> appointment?.diagnosisTreatmentQuestions
                    ProfileCategory.COPING_LIVING -> appointment?.copingLivingQuestions
                    else -> null
                }
                questions?.let { appointmentQuestions.addAll(it) }
            }

        // Other questions always come after the category groups.
        appointment?.otherQuestions?.let { appointmentQuestions.addAll(it) }

        // With no questions at all, the summary is cleared to null rather than left stale.
        if (!appointmentQuestions.isNullOrEmpty()) {
            summary.value =
                ctcUtil.formatQuestions(appointmentQuestions).applyParagraphSize().toString()
        } else {
            summary.value = null
        }
    }

    fun getSummary(): MutableLiveData<String?> {
        return summary
    }

    /**
     * A non-null value overrides the built summary; null rebuilds it from the detail.
     */
    fun updateSummary(detail: PatientDetail, providerProfileId: String, value: String?) {
        if (value == null) {
            buildSummary(detail, providerProfileId)
        } else {
            summary.value = value
        }
    }
}
