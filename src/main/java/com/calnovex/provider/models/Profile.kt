/*
 * Describes a profile: a required title and id, plus optional lists of related content, providers
 * and survey questionnaire ids. @Json renames singular JSON keys such as "exercise" to plural
 * properties. mindfulness and yoga are typed List<Any>, so their elements are decoded as generic
 * Moshi values.
 */
package com.calnovex.provider.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.calnovex.models.questionnaire.QuestionnaireV2

@JsonClass(generateAdapter = true)
class Profile(
        val title: String,
        @Json(name = "appointment") val appointments: List<Appointment>?,
        @Json(name = "article") val articles: List<Article>?,
        val description: String?,
        val events: List<Event>?,
        @Json(name = "exercise") val exercises: List<Exercise>?,
        @Json(name = "feature") val features: List<Feature>?,
        val id: String,
        val mindfulness: List<Any>?,
        @Json(name = "questionnaire") val questionnaires: List<QuestionnaireV2>?,
        val subtitle: String?,
        @Json(name = "symptom") val symptoms: List<Symptom>?,
        val type: String?,
        val yoga: List<Any>?,
        @Json(name = "provider") val providers: List<String>?,
        @Json(name = "survey_questionnaire") val surveyQuestionnaireIds: List<String>?)
