/*
 * Holds three optional maps keyed by String, one each for symptom, checklist and questionnaire
 * content; any of them may be null.
 */
package com.calnovex.patient.models.careshare

import com.calnovex.models.checklist.ChecklistContent
import com.calnovex.models.questionnaire.QuestionnaireV2
import com.calnovex.patient.models.response.SymptomContent
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CareShareContent(
    val symptom: Map<String, SymptomContent>?,
    val checklist: Map<String, ChecklistContent>?,
    val questionnaire: Map<String, QuestionnaireV2>?
)
