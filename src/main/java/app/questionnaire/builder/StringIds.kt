package app.questionnaire.builder

import com.calnovex.provider.R

object StringIds {
    @JvmField val appointmentDateFormat = R.string.appointmentDateFormat
    @JvmField val patientNameFormat = R.string.patientNameFormat
    @JvmField val next = R.string.next
    @JvmField val default_header = R.string.default_header
    @JvmField val default_subheader = R.string.default_subheader
    @JvmField val S = R.string.S
    @JvmField val continueQuestionnaires = R.string.continueQuestionnaires
    @JvmField val continueQuestionnaire = R.string.continueQuestionnaire
}
