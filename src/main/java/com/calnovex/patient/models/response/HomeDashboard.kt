/*
 * Response model for the home dashboard, which Moshi reads through its generated adapter:
 * per-feature sections keyed by string, plus the user, profiles and update info. Only `profile` is
 * non-nullable. Layout and dashboard are not stored as given: each passes through a backing field
 * whose getter swaps in defaults. Readers always see a usable menu and card list.
 */
package com.calnovex.patient.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.calnovex.models.checklist.ChecklistHomeDashboard
import com.calnovex.models.questionnaire.QuestionnaireHomeDashboardData
import com.calnovex.patient.models.DashboardCard
import com.calnovex.patient.models.Menu
import com.calnovex.patient.models.PatientProfile
import com.calnovex.patient.models.Profile
import com.calnovex.patient.models.User
import com.calnovex.patient.models.activities.PhysicalActivity
import com.calnovex.patient.models.bowel.Bowel
import com.calnovex.patient.models.careshare.CareShareDashboardResponse
import com.calnovex.patient.models.food.Food
import com.calnovex.patient.models.message.Message
import com.calnovex.patient.models.water.WaterEntry

import base.BaseModel
import models.Vital2

/**
 * The generated adapter rejects a missing or null "layout" or "dashboard". So the null branches in
 * the initializers below only matter when code calls the constructor directly. An empty dashboard
 * list from JSON still reaches the getter and comes back as `DashboardCard.defaultCards()`.
 */
@JsonClass(generateAdapter = true)
class HomeDashboard(
    @Json(name = "exercise")
    val activity: Map<String, EventResponse<List<PhysicalActivity>>>?,
    val vital: Map<String, EventResponse<List<Vital2>>>?,
    val symptom: Map<String, SymptomHomeDashboardData>?,
    val medication: MedicationDashboardResponse?,
    val food: EventResponse<List<Food>>?,
    val water: EventResponse<List<WaterEntry>>?,
    val excretion: EventResponse<List<Bowel>>?,
    val message: EventResponse<List<Message>>?,
    val questionnaire: Map<String, QuestionnaireHomeDashboardData>?,
    val checklist: Map<String, ChecklistHomeDashboard>?,
    val care: CareShareDashboardResponse?,
    layout: Layout?,
    dashboard: List<DashboardCard>?,
    val appointment: Map<String, AppointmentsWithContentResponse>?,
    @Json(name = "update")
    val updateInfo: UpdateInfo?,
    val profile: PatientProfile,
    val user: User?,
    val profiles: List<Profile>?
) : BaseModel() {
    // Falls back to the default cards when none or an empty list was given
    val dashboard: List<DashboardCard> = dashboard ?: DashboardCard.defaultCards()
        get() = field.takeUnless { it.isNullOrEmpty() } ?: DashboardCard.defaultCards()

    // Falls back to a layout with the default menu
    val layout: Layout = layout ?: Layout(menu = Menu.defaultMenu())
        get() = field ?: Layout(menu = Menu.defaultMenu())
}
