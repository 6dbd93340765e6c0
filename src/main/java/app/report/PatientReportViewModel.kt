/*
 * Publishes a text summary of one patient through summary, using either a cached string or a
 * freshly built one. A build keeps recent events and splits them by type text into vitals and
 * symptoms. Each event becomes a CopyItem, and SummaryFormatter renders both groups before they
 * are joined.
 */
package app.report

import app.datetime.DateUtils
import app.summary.SummaryFormatter
import app.text.applyParagraphSize
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calnovex.provider.R
import com.calnovex.provider.models.Event
import com.calnovex.provider.models.PatientDetail
import com.calnovex.provider.models.Symptom
import model.item.CopyItem
import model.item.ItemType
import model.item.SymptomItem
import model.item.VitalItem

class PatientReportViewModel(private val dateUtils: DateUtils, private val ctcUtil: SummaryFormatter) : ViewModel() {

    /**
     * This is set through value, so whoever calls loadSummary must be on the main thread.
     */
    val summary: MutableLiveData<String> = MutableLiveData()

    private fun buildSymptomEntries(events: List<Event>, categoryLookup: Map<String, Symptom?>): List<CopyItem> {
        return events.mapNotNull { e ->
            val name = findSymptomName(e.type, categoryLookup)
            // An event whose key has no category or no title yields null, and mapNotNull drops it;
            // a missing time becomes 0.
            val model = name?.let { SymptomItem(it, e.eventTime ?: 0) }
            model?.let { CopyItem(it, ItemType.SYMPTOM) }
        }
    }

    private fun buildVitalEntries(events: List<Event>): List<CopyItem> {
        return events.mapNotNull { e ->
            vitalMetaFor(e.type)?.let { meta ->
                if (e.eventTime != null && e.value != null) {
                    VitalItem(meta.first, e.eventTime!!, e.value ?: 0f, meta.second)
                        .let { item -> CopyItem(item, ItemType.VITAL) }
                } else null
            }
        }
    }

    private fun findSymptomName(type: String, categoryLookup: Map<String, Symptom?>): String? {
        // The type must contain a colon or indexing [1] throws; the key is the text between the
        // first and second colon, so "vital:heart_rate" gives "heart_rate".
        val key = type.split(":")[1]
        return categoryLookup[key]?.title
    }

    private fun vitalMetaFor(type: String): Pair<Int, String>? {
        val key = type.split(":")[1]
        // Each known key maps to its label resource and unit; any other key gives null, which
        // drops the event.
        return when (key) {
            "blood_glucose" -> Pair(R.string.bloodGlucose, "mg/dl")
            "stress" -> Pair(R.string.stress, "")
            "mood" -> Pair(R.string.mood, "")
            "sleep" -> Pair(R.string.sleep, "")
            "blood_pressure" -> Pair(R.string.bloodPressure, "mmHg")
            "body_temperature" -> Pair(R.string.bodyTemperature, "°F")
            "body_weight" -> Pair(R.string.bodyWeight, "lbs")
            "heart_rate" -> Pair(R.string.heartRate, "bpm")
            else -> null
        }
    }

    private fun buildSummary(patient: PatientDetail) {

        val threeMonthsAgo: Long = dateUtils.getStartOfDay(
            dateUtils.addMonths(-3, dateUtils.toMillis()))

        val vitalEvents =
            patient.event?.filter {
                // The elvis operator binds tighter than >, so an event with no time is compared as
                // 0. The type test is a substring match.
                it.eventTime ?: 0 > threeMonthsAgo && it.type.contains("vital") }
        val vitals = vitalEvents?.let { events ->
            val patientName = patient.patient?.fullName ?: ""
            ctcUtil.formatSchedule(patientName, buildVitalEntries(events))
        }

        val symptomEvents =
            patient.event?.filter {
                it.eventTime ?: 0 > threeMonthsAgo && it.type.contains("symptom") }
        val categoryMap =
            patient.content?.symptom
        // The symptom text stays null when either the events or the patient's symptom categories
        // are missing.
        val symptomsText = symptomEvents?.let { events ->
            categoryMap?.let { categories ->
                val nameOfPatient =
                    patient.patient?.fullName ?: ""
                ctcUtil.formatGroupedDoses(
                    nameOfPatient, buildSymptomEntries(events, categories))
            }
        }

        val content = buildString {
            // Symptoms come first, then a blank line, then vitals; blank symptom text leaves only
            // the vitals, or an empty string when both are absent.
            if (!symptomsText.isNullOrBlank()) {
                append(symptomsText)
                append("\n\n")
                append(vitals ?: "")
            } else {
                append(vitals ?: "")
            }
        }
        // applyParagraphSize doubles each newline, so the gap between the sections ends up as four
        // newlines.
        summary.value = content.applyParagraphSize().toString()
    }

    fun loadSummary(item: PatientDetail, contentCache: String?) {
        // Only null triggers a rebuild; any cached string, even an empty one, is published as is,
        // without applyParagraphSize.
        if (contentCache == null) {
            buildSummary(item)
        } else {
            summary.value = contentCache
        }
    }
}
