/*
 * Converts Event objects to and from JSON objects with Moshi, mapping snake_case keys such as
 * created, time and survey onto properties such as createdAt, eventTime and surveyId. The
 * constructor resolves one delegate adapter per distinct value type, and several keys share each
 * one; for example, every Long? timestamp goes through completedAdapter. fromJson reads keys into
 * locals and then builds the Event in one of two ways: through its ordinary constructor when
 * expiry_ref was present, or otherwise through the Kotlin default-argument constructor, which is
 * found by reflection and cached in constructorRef. toJson writes every property back under the
 * same keys in a fixed order.
 */
package com.calnovex.provider.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.calnovex.core.models.Doctor
import com.calnovex.models.questionnaire.question.QuestionResponse
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

/**
 * Takes a Moshi instance only to look up delegate adapters at construction time; no Event is held
 * between calls, and the only mutable state is the cached constructor.
 */
class EventJsonAdapter(moshi: Moshi) : JsonAdapter<Event>() {
  /**
   * selectName returns a key's position in this list, so each entry must stay aligned with the
   * matching when branch in fromJson and with the parameter order of the reflective constructor;
   * e.g. expiry_ref is index 31, which is also bit 31 of mask0.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "question", "completed",
      "provider_survey", "created", "doctor", "message", "requested", "time", "type", "name",
      "value", "last_updated", "archived", "record", "as_needed", "dose", "day", "provider",
      "handoff_token", "survey", "schedule_message_id", "vital_question", "symptom_question",
      "medication_question", "lifestyle_question", "activity_question", "other_question",
      "cause_risk_question", "coping_living_question", "diagnosis_treatment_question", "expiry_ref",
      "schedule_time", "metadata")

  /**
   * Shared by the required id and type keys; a JSON null read through it comes back as null, which
   * fromJson turns into an unexpectedNull error.
   */
  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Built from a nested parameterized type so Moshi resolves List<QuestionResponse<Any>> rather
   * than a raw List.
   */
  private val questionAdapter: JsonAdapter<List<QuestionResponse<Any>>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(QuestionResponse::class.java, Any::class.java)),
      emptySet(), "question")

  /**
   * Reused for every nullable Long key: completed, created, requested, time, last_updated,
   * archived and schedule_time. The boxed Long class lets a JSON null stay null.
   */
  private val completedAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "completed")

  /**
   * Also decodes as_needed; the boxed Boolean lets an absent or null flag stay null rather than
   * becoming false.
   */
  private val providerSurveyAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "providerSurvey")

  private val doctorAdapter: JsonAdapter<Doctor?> = moshi.adapter(Doctor::class.java,
      emptySet(), "doctor")

  private val messageAdapter: JsonAdapter<List<ProviderMessage>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProviderMessage::class.java),
      emptySet(), "message")

  /**
   * Nullable-string adapter reused for name, dose, provider, handoff_token, survey,
   * schedule_message_id and expiry_ref.
   */
  private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val valueAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(),
      "value")

  /**
   * Requested as MutableMap with boxed Integer values; the result is exposed as a read-only
   * Map<String, Int>.
   */
  private val recordAdapter: JsonAdapter<Map<String, Int>?> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      Int::class.javaObjectType), emptySet(), "record")

  private val dayAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "day")

  /**
   * One List<String> adapter serves all nine *_question keys, from vital_question through
   * diagnosis_treatment_question.
   */
  private val vitalQuestionAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "vitalQuestion")

  private val metaDataAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      String::class.java), emptySet(), "metaData")

  @Volatile
  private var constructorRef: Constructor<Event>? = null

  /**
   * Capacity 27 is the length of GeneratedJsonAdapter(Event), so the builder does not need to
   * grow.
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Event").append(')')
  }


  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): Event {
    // Every field starts null so that absence can be told apart from a value; only id and type are
    // checked afterwards, and every other field passes through as null.
    var id: String? = null
    var question: List<QuestionResponse<Any>>? = null
    var completed: Long? = null
    var providerSurvey: Boolean? = null
    var created: Long? = null
    var doctor: Doctor? = null
    var message: List<ProviderMessage>? = null
    var requested: Long? = null
    var time: Long? = null
    var type: String? = null
    var name: String? = null
    var value: Float? = null
    var lastUpdated: Long? = null
    var archived: Long? = null
    var record: Map<String, Int>? = null
    var asNeeded: Boolean? = null
    var dose: String? = null
    var day: Int? = null
    var provider: String? = null
    var handoffToken: String? = null
    var survey: String? = null
    var scheduleMessageId: String? = null
    var vitalQuestion: List<String>? = null
    var symptomQuestion: List<String>? = null
    var medicationQuestion: List<String>? = null
    var lifestyleQuestion: List<String>? = null
    var activityQuestion: List<String>? = null
    var otherQuestion: List<String>? = null
    var causeRiskQuestion: List<String>? = null
    var copingLivingQuestion: List<String>? = null
    var diagnosisTreatmentQuestion: List<String>? = null
    var expiryRef: String? = null
    var scheduleTime: Long? = null
    var metaData: Map<String, String>? = null
    // Bit mask of constructor parameters that should take their declared default: all 32 bits
    // start set, and only reading expiry_ref clears one of them (bit 31).
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Duplicate keys simply overwrite the earlier local, so the last occurrence wins.
      when (reader.selectName(options)) {
        // A JSON null for id fails immediately with the key path; an absent id is caught later by
        // missingProperty.
        0 -> id = idAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> question = questionAdapter.fromJson(reader)
        2 -> completed = completedAdapter.fromJson(reader)
        3 -> providerSurvey = providerSurveyAdapter.fromJson(reader)
        4 -> created = completedAdapter.fromJson(reader)
        5 -> doctor = doctorAdapter.fromJson(reader)
        6 -> message = messageAdapter.fromJson(reader)
        7 -> requested = completedAdapter.fromJson(reader)
        8 -> time = completedAdapter.fromJson(reader)
        9 -> type = idAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
        10 -> name = nameAdapter.fromJson(reader)
        11 -> value = valueAdapter.fromJson(reader)
        12 -> lastUpdated = completedAdapter.fromJson(reader)
        13 -> archived = completedAdapter.fromJson(reader)
        14 -> record = recordAdapter.fromJson(reader)
        15 -> asNeeded = providerSurveyAdapter.fromJson(reader)
        16 -> dose = nameAdapter.fromJson(reader)
        17 -> day = dayAdapter.fromJson(reader)
        18 -> provider = nameAdapter.fromJson(reader)
        19 -> handoffToken = nameAdapter.fromJson(reader)
        20 -> survey = nameAdapter.fromJson(reader)
        21 -> scheduleMessageId = nameAdapter.fromJson(reader)
        22 -> vitalQuestion = vitalQuestionAdapter.fromJson(reader)
        23 -> symptomQuestion = vitalQuestionAdapter.fromJson(reader)
        24 -> medicationQuestion = vitalQuestionAdapter.fromJson(reader)
        25 -> lifestyleQuestion = vitalQuestionAdapter.fromJson(reader)
        26 -> activityQuestion = vitalQuestionAdapter.fromJson(reader)
        27 -> otherQuestion = vitalQuestionAdapter.fromJson(reader)
        28 -> causeRiskQuestion = vitalQuestionAdapter.fromJson(reader)
        29 -> copingLivingQuestion = vitalQuestionAdapter.fromJson(reader)
        30 -> diagnosisTreatmentQuestion = vitalQuestionAdapter.fromJson(reader)
        31 -> {
          expiryRef = nameAdapter.fromJson(reader)
          // Clears bit 31, which is the position of expiryRef among the constructor parameters: -1
          // (0xFFFFFFFF) and 0x7fffffff gives 0x7fffffff. This tells the constructor to use the
          // value read here, even if it is null. Repeating the key leaves the mask unchanged.
          mask0 = mask0 and 0x7fffffff
        }
        32 -> scheduleTime = completedAdapter.fromJson(reader)
        33 -> metaData = metaDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Names missing from options make selectName return -1; skipping both the name and its
          // value leaves the reader on the next key, even when the value is a nested object or
          // array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // True only when expiry_ref was present, since no other key touches the mask; every parameter
    // then has a value, so the ordinary constructor is called directly.
    if (mask0 == 0x7fffffff) {
      // id and type are checked in that order, so a payload missing both reports id.
      return Event(
          id = id ?: throw missingProperty("id", "id", reader),
          question = question,
          completed = completed,
          providerSurvey = providerSurvey,
          createdAt = created,
          doctor = doctor,
          message = message,
          requestedAt = requested,
          eventTime = time,
          type = type ?: throw missingProperty("type", "type", reader),
          name = name,
          value = value,
          lastUpdated = lastUpdated,
          archivedAt = archived,
          record = record,
          asNeeded = asNeeded,
          dose = dose,
          day = day,
          provider = provider,
          handoffToken = handoffToken,
          surveyId = survey,
          scheduleMessageId = scheduleMessageId,
          vitalQuestions = vitalQuestion,
          symptomQuestions = symptomQuestion,
          medicationQuestions = medicationQuestion,
          lifestyleQuestions = lifestyleQuestion,
          activityQuestions = activityQuestion,
          otherQuestions = otherQuestion,
          causeRiskQuestions = causeRiskQuestion,
          copingLivingQuestions = copingLivingQuestion,
          diagnosisTreatmentQuestions = diagnosisTreatmentQuestion,
          expiryRef = expiryRef,
          scheduleTime = scheduleTime,
          metaData = metaData
      )
    } else {
      // The parameter list mirrors Kotlin's default-argument constructor: the 34 property types,
      // then two Int masks (one per 32 parameters), then the marker type. It is resolved once and
      // stored in constructorRef.
      @Suppress("DEPRECATION", "UNAVOIDABLE_DEPRECATION_ERROR")
      val localConstructor: Constructor<Event> = constructorRef ?:
          Event::class.java.getDeclaredConstructor(String::class.java, List::class.java,
          Long::class.javaObjectType, Boolean::class.javaObjectType, Long::class.javaObjectType, Doctor::class.java,
          List::class.java, Long::class.javaObjectType, Long::class.javaObjectType, String::class.java, String::class.java,
          Float::class.javaObjectType, Long::class.javaObjectType, Long::class.javaObjectType, Map::class.java, Boolean::class.javaObjectType,
          String::class.java, Int::class.javaObjectType, String::class.java, String::class.java,
          String::class.java, String::class.java, List::class.java, List::class.java,
          List::class.java, List::class.java, List::class.java, List::class.java,
          List::class.java, List::class.java, List::class.java, String::class.java,
          Long::class.javaObjectType, Map::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { constructorRef = it }
      // Example: a payload without expiry_ref leaves mask0 at -1, so bit 31 is set and Event
      // supplies its own default for expiryRef instead of the null local. Kotlin's default
      // constructor ignores bits for parameters that declare no default. The second mask covers
      // scheduleTime and metaData, the 33rd and 34th parameters.
      return localConstructor.newInstance(
          id  ?: throw missingProperty("id", "id", reader),
          question,
          completed,
          providerSurvey,
          created,
          doctor,
          message,
          requested,
          time,
          type ?: throw missingProperty("type", "type", reader),
          name,
          value,
          lastUpdated,
          archived,
          record,
          asNeeded,
          dose,
          day,
          provider,
          handoffToken,
          survey,
          scheduleMessageId,
          vitalQuestion,
          symptomQuestion,
          medicationQuestion,
          lifestyleQuestion,
          activityQuestion,
          otherQuestion,
          causeRiskQuestion,
          copingLivingQuestion,
          diagnosisTreatmentQuestion,
          expiryRef,
          scheduleTime,
          metaData,
          mask0,
          // default mask for the parameters after the first 32
          -1,
          null
      )
    }
  }

  /**
   * Writes each property under the same key fromJson reads, in options order. Null properties are
   * still handed to their adapters; with Moshi's default writer settings their keys are dropped
   * unless serializeNulls is enabled.
   */
  override fun toJson(writer: JsonWriter, value: Event?) {
    // A null Event is rejected rather than written as JSON null; callers who want JSON null wrap
    // the adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("question")
    questionAdapter.toJson(writer, value.question)
    writer.name("completed")
    completedAdapter.toJson(writer, value.completed)
    writer.name("provider_survey")
    providerSurveyAdapter.toJson(writer, value.providerSurvey)
    writer.name("created")
    // The createdAt property goes out under the created key; similar renames apply to requested,
    // time, archived, survey, the *_question lists and metadata.
    completedAdapter.toJson(writer, value.createdAt)
    writer.name("doctor")
    doctorAdapter.toJson(writer, value.doctor)
    writer.name("message")
    messageAdapter.toJson(writer, value.message)
    writer.name("requested")
    completedAdapter.toJson(writer, value.requestedAt)
    writer.name("time")
    completedAdapter.toJson(writer, value.eventTime)
    writer.name("type")
    idAdapter.toJson(writer, value.type)
    writer.name("name")
    nameAdapter.toJson(writer, value.name)
    writer.name("value")
    valueAdapter.toJson(writer, value.value)
    writer.name("last_updated")
    completedAdapter.toJson(writer, value.lastUpdated)
    writer.name("archived")
    completedAdapter.toJson(writer, value.archivedAt)
    writer.name("record")
    recordAdapter.toJson(writer, value.record)
    writer.name("as_needed")
    providerSurveyAdapter.toJson(writer, value.asNeeded)
    writer.name("dose")
    nameAdapter.toJson(writer, value.dose)
    writer.name("day")
    dayAdapter.toJson(writer, value.day)
    writer.name("provider")
    nameAdapter.toJson(writer, value.provider)
    writer.name("handoff_token")
    nameAdapter.toJson(writer, value.handoffToken)
    writer.name("survey")
    nameAdapter.toJson(writer, value.surveyId)
    writer.name("schedule_message_id")
    nameAdapter.toJson(writer, value.scheduleMessageId)
    writer.name("vital_question")
    vitalQuestionAdapter.toJson(writer, value.vitalQuestions)
    writer.name("symptom_question")
    vitalQuestionAdapter.toJson(writer, value.symptomQuestions)
    writer.name("medication_question")
    vitalQuestionAdapter.toJson(writer, value.medicationQuestions)
    writer.name("lifestyle_question")
    vitalQuestionAdapter.toJson(writer, value.lifestyleQuestions)
    writer.name("activity_question")
    vitalQuestionAdapter.toJson(writer, value.activityQuestions)
    writer.name("other_question")
    vitalQuestionAdapter.toJson(writer, value.otherQuestions)
    writer.name("cause_risk_question")
    vitalQuestionAdapter.toJson(writer, value.causeRiskQuestions)
    writer.name("coping_living_question")
    vitalQuestionAdapter.toJson(writer, value.copingLivingQuestions)
    writer.name("diagnosis_treatment_question")
    vitalQuestionAdapter.toJson(writer, value.diagnosisTreatmentQuestions)
    writer.name("expiry_ref")
    nameAdapter.toJson(writer, value.expiryRef)
    writer.name("schedule_time")
    completedAdapter.toJson(writer, value.scheduleTime)
    // The key is lowercase metadata, while the property is metaData.
    writer.name("metadata")
    metaDataAdapter.toJson(writer, value.metaData)
    writer.endObject()
  }
}
