/*
 * Moshi adapter that reads and writes `HomeDashboard` field by field. Its constructor asks Moshi
 * once for one delegate adapter per property, using generic types built with `Types`. `fromJson`
 * collects each known key into a local, skips unknown keys, and builds the object only after the
 * closing brace. It requires "layout", "dashboard" and "profile" and throws if any is absent or
 * null. `toJson` writes all eighteen names in a fixed order, reading layout and dashboard through
 * their defaulting getters.
 */
package com.calnovex.patient.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.calnovex.models.checklist.ChecklistHomeDashboard
import com.calnovex.models.questionnaire.QuestionnaireHomeDashboardData
import com.calnovex.patient.models.DashboardCard
import com.calnovex.patient.models.PatientProfile
import com.calnovex.patient.models.Profile
import com.calnovex.patient.models.User
import com.calnovex.patient.models.activities.PhysicalActivity
import com.calnovex.patient.models.bowel.Bowel
import com.calnovex.patient.models.careshare.CareShareDashboardResponse
import com.calnovex.patient.models.food.Food
import com.calnovex.patient.models.message.Message
import com.calnovex.patient.models.water.WaterEntry

import com.squareup.moshi.internal.Util

import models.Vital2

class HomeDashboardJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HomeDashboard>() {
  /**
   * `selectName` returns a name's position in this list, so the order here must match the numbered
   * branches in `fromJson`. For example, "update" is index 14, and adding a name in the middle
   * shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("exercise", "vital", "symptom",
      "medication", "food", "water", "excretion", "message", "questionnaire", "checklist", "care",
      "layout", "dashboard", "appointment", "update", "profile", "user", "profiles")

  /**
   * A class literal drops type arguments, so the map and event types are nested with
   * `newParameterizedType`. The empty set means no qualifier annotations. The last argument is the
   * Kotlin property name, used in Moshi's error messages.
   */
  private val exerciseAdapter: JsonAdapter<Map<String, EventResponse<List<PhysicalActivity>>>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Types.newParameterizedType(EventResponse::class.java, Types.newParameterizedType(List::class.java,
      PhysicalActivity::class.java))), emptySet(), "activity")

  private val vitalAdapter: JsonAdapter<Map<String, EventResponse<List<Vital2>>>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Types.newParameterizedType(EventResponse::class.java, Types.newParameterizedType(List::class.java,
      Vital2::class.java))), emptySet(), "vital")

  private val symptomAdapter: JsonAdapter<Map<String, SymptomHomeDashboardData>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      SymptomHomeDashboardData::class.java), emptySet(), "symptom")

  private val medicationAdapter: JsonAdapter<MedicationDashboardResponse> =
      moshi.adapter(MedicationDashboardResponse::class.java, emptySet(), "medication")

  private val foodAdapter: JsonAdapter<EventResponse<List<Food>>> =
      moshi.adapter(Types.newParameterizedType(EventResponse::class.java,
      Types.newParameterizedType(List::class.java, Food::class.java)), emptySet(), "food")

  private val waterAdapter: JsonAdapter<EventResponse<List<WaterEntry>>> =
      moshi.adapter(Types.newParameterizedType(EventResponse::class.java,
      Types.newParameterizedType(List::class.java, WaterEntry::class.java)), emptySet(), "water")

  private val excretionAdapter: JsonAdapter<EventResponse<List<Bowel>>> =
      moshi.adapter(Types.newParameterizedType(EventResponse::class.java,
      Types.newParameterizedType(List::class.java, Bowel::class.java)), emptySet(), "excretion")

  private val messageAdapter: JsonAdapter<EventResponse<List<Message>>> =
      moshi.adapter(Types.newParameterizedType(EventResponse::class.java,
      Types.newParameterizedType(List::class.java, Message::class.java)), emptySet(), "message")

  private val questionnaireAdapter: JsonAdapter<Map<String, QuestionnaireHomeDashboardData>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      QuestionnaireHomeDashboardData::class.java), emptySet(), "questionnaire")

  private val checklistAdapter: JsonAdapter<Map<String, ChecklistHomeDashboard>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      ChecklistHomeDashboard::class.java), emptySet(), "checklist")

  private val careShareAdapter: JsonAdapter<CareShareDashboardResponse> =
      moshi.adapter(CareShareDashboardResponse::class.java, emptySet(), "care")

  private val layoutAdapter: JsonAdapter<Layout> = moshi.adapter(Layout::class.java, emptySet(),
      "layout")

  private val dashboardAdapter: JsonAdapter<List<DashboardCard>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DashboardCard::class.java),
      emptySet(), "dashboard")

  private val appointmentAdapter: JsonAdapter<Map<String, AppointmentsWithContentResponse>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      AppointmentsWithContentResponse::class.java), emptySet(), "appointment")

  /**
   * Registered under the property name "updateInfo", although the JSON key it reads and writes is
   * "update".
   */
  private val updateInfoAdapter: JsonAdapter<UpdateInfo> = moshi.adapter(UpdateInfo::class.java,
      emptySet(), "updateInfo")

  private val profileAdapter: JsonAdapter<PatientProfile> =
      moshi.adapter(PatientProfile::class.java, emptySet(), "profile")

  private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "user")

  private val profilesAdapter: JsonAdapter<List<Profile>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Profile::class.java), emptySet(),
      "profiles")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("HomeDashboard").append(')')
  }

  /**
   * Every property starts as null, and an absent key leaves it null. If a key appears twice, the
   * later value overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): HomeDashboard {
    var exercise: Map<String, EventResponse<List<PhysicalActivity>>>? = null
    var vitals: Map<String, EventResponse<List<Vital2>>>? = null
    var symptoms: Map<String, SymptomHomeDashboardData>? = null
    var medication: MedicationDashboardResponse? = null
    var food: EventResponse<List<Food>>? = null
    var water: EventResponse<List<WaterEntry>>? = null
    var excretion: EventResponse<List<Bowel>>? = null
    var message: EventResponse<List<Message>>? = null
    var questionnaires: Map<String, QuestionnaireHomeDashboardData>? = null
    var checklists: Map<String, ChecklistHomeDashboard>? = null
    var careShare: CareShareDashboardResponse? = null
    var layout: Layout? = null
    var dashboard: List<DashboardCard>? = null
    var appointments: Map<String, AppointmentsWithContentResponse>? = null
    var update: UpdateInfo? = null
    var profile: PatientProfile? = null
    var user: User? = null
    var profiles: List<Profile>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A name matching no option gives -1. Since all 18 indices are handled, no other value
      // reaches this `when`.
      when (reader.selectName(options)) {
        0 -> exercise = exerciseAdapter.fromJson(reader)
        1 -> vitals = vitalAdapter.fromJson(reader)
        2 -> symptoms = symptomAdapter.fromJson(reader)
        3 -> medication = medicationAdapter.fromJson(reader)
        4 -> food = foodAdapter.fromJson(reader)
        5 -> water = waterAdapter.fromJson(reader)
        6 -> excretion = excretionAdapter.fromJson(reader)
        7 -> message = messageAdapter.fromJson(reader)
        8 -> questionnaires = questionnaireAdapter.fromJson(reader)
        9 -> checklists = checklistAdapter.fromJson(reader)
        10 -> careShare = careShareAdapter.fromJson(reader)
        // This branch catches an explicit JSON null for a required property. A key that never
        // appears is caught later, by `missingProperty`, when the object is built.
        11 -> layout = layoutAdapter.fromJson(reader) ?: throw Util.unexpectedNull("layout", "layout",
            reader)
        12 -> dashboard = dashboardAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dashboard",
            "dashboard", reader)
        13 -> appointments = appointmentAdapter.fromJson(reader)
        14 -> update = updateInfoAdapter.fromJson(reader)
        15 -> profile = profileAdapter.fromJson(reader) ?: throw Util.unexpectedNull("profile",
            "profile", reader)
        16 -> user = userAdapter.fromJson(reader)
        17 -> profiles = profilesAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name must be skipped before the value so the reader stays aligned on the next key.
          reader.skipValue()
        }
      }
    }
    // This consumes the closing brace, which must happen before any `missingProperty` error, so
    // the reported path points after the whole object.
    reader.endObject()
    // Absent optional sections reach `HomeDashboard` as null, while required ones throw here. For
    // example, a body with only "profile" and "dashboard" fails on "layout".
    return HomeDashboard(
      activity = exercise,
      vital = vitals,
      symptom = symptoms,
      medication = medication,
      food = food,
      water = water,
      excretion = excretion,
      message = message,
      questionnaire = questionnaires,
      checklist = checklists,
      care = careShare,
      layout = layout ?: throw Util.missingProperty("layout", "layout", reader),
      dashboard = dashboard ?: throw Util.missingProperty("dashboard", "dashboard", reader),
      appointment = appointments,
      updateInfo = update,
      profile = profile ?: throw Util.missingProperty("profile", "profile", reader),
      user = user,
      profiles = profiles
    )
  }

  /**
   * Writing null needs a `.nullSafe()` wrapper around this adapter, which emits a JSON null
   * instead of reaching this check.
   */
  override fun toJson(writer: JsonWriter, `value`: HomeDashboard?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null sections are passed to their delegates as null. Whether the name is kept as null or
    // dropped depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("exercise")
    exerciseAdapter.toJson(writer, `value`.activity)
    writer.name("vital")
    vitalAdapter.toJson(writer, `value`.vital)
    writer.name("symptom")
    symptomAdapter.toJson(writer, `value`.symptom)
    writer.name("medication")
    medicationAdapter.toJson(writer, `value`.medication)
    writer.name("food")
    foodAdapter.toJson(writer, `value`.food)
    writer.name("water")
    waterAdapter.toJson(writer, `value`.water)
    writer.name("excretion")
    excretionAdapter.toJson(writer, `value`.excretion)
    writer.name("message")
    messageAdapter.toJson(writer, `value`.message)
    writer.name("questionnaire")
    questionnaireAdapter.toJson(writer, `value`.questionnaire)
    writer.name("checklist")
    checklistAdapter.toJson(writer, `value`.checklist)
    writer.name("care")
    careShareAdapter.toJson(writer, `value`.care)
    writer.name("layout")
    // These values come through the getters, so an empty dashboard read from JSON is written back
    // as the default cards.
    layoutAdapter.toJson(writer, `value`.layout)
    writer.name("dashboard")
    dashboardAdapter.toJson(writer, `value`.dashboard)
    writer.name("appointment")
    appointmentAdapter.toJson(writer, `value`.appointment)
    writer.name("update")
    updateInfoAdapter.toJson(writer, `value`.updateInfo)
    writer.name("profile")
    profileAdapter.toJson(writer, `value`.profile)
    writer.name("user")
    userAdapter.toJson(writer, `value`.user)
    writer.name("profiles")
    profilesAdapter.toJson(writer, `value`.profiles)
    writer.endObject()
  }
}
