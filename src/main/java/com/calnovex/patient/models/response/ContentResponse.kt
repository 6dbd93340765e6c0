/*
 * Models the content payload: appointment questions, article categories, exercise, mindfulness and
 * yoga categories, menus, symptoms, other symptoms, profiles and providers. Every list is
 * nullable. Only feature has a default of null, so Kotlin callers may leave it out. The JSON keys
 * appointment_question and other_symptom map to the camel-case properties.
 */
package com.calnovex.patient.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.calnovex.patient.models.Menu
import com.calnovex.patient.models.Profile
import com.calnovex.patient.models.Provider
import com.calnovex.patient.models.activities.ExerciseCategory
import com.calnovex.patient.models.activities.MindfulnessCategory
import com.calnovex.patient.models.activities.YogaCategory
import com.calnovex.patient.models.learn.ArticleCategory

@JsonClass(generateAdapter = true)
data class ContentResponse(
    @Json(name = "appointment_question") val appointmentQuestion: List<String>?,
    val article: List<ArticleCategory>?,
    val exercise: List<ExerciseCategory>?,
    val feature: List<Any>? = null,
    val menu: List<Menu>?,
    val mindfulness: List<MindfulnessCategory>?,
    @Json(name = "other_symptom")
    val otherSymptom: List<SymptomContent>?,
    val symptom: List<SymptomContent>?,
    val yoga: List<YogaCategory>?,
    val profiles: List<Profile>?,
    val providers: List<Provider>?
)
