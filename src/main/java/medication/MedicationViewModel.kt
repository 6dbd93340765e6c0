package medication

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.summary.SummaryFormatter
import com.calnovex.provider.models.PatientDetail

/** The medication chart note (MedicationFragment): the patient's medication events in words, or the edited text. */
class MedicationViewModel(private val formatter: SummaryFormatter) : ViewModel() {
    val medicationText = MutableLiveData<String>()

    fun loadMedication(detail: PatientDetail, text: String?) {
        medicationText.value = text ?: formatter.formatEventSummary(
            detail.event?.filter { it.type.startsWith("medication") }, detail.patient?.fullName ?: "") ?: ""
    }
}
