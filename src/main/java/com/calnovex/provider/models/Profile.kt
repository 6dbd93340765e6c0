package com.calnovex.provider.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.calnovex.models.questionnaire.QuestionnaireV2

/**
 * Only title and id are non-null; the other properties may be absent. The "survey_questionnaire"
 * key fills surveyQuestionnaireIds. This is a plain class, so equality is by reference.
 */
@JsonClass(generateAdapter = true)
class Profile(
        val title: String,
        val appointment: MutableList<Appointment>?,
        val article: MutableList<Article>?,
        val description: String?,
        val events: List<Event>?,
        val exercise: MutableList<Exercise>?,
        val feature: List<Feature>?,
        val id: String,
        val mindfulness: List<Any>?,
        val questionnaire: MutableList<QuestionnaireV2>?,
        val subtitle: String?,
        val symptom: MutableList<Symptom>?,
        val type: String?,
        val yoga: List<Any>?,
        val provider: MutableList<String>?,
        @Json(name = "survey_questionnaire") val surveyQuestionnaireIds: MutableList<String>?)
