/*
 * Reads and writes QnnaireEvent JSON in the Moshi codegen pattern. A name table maps each key to
 * an index, and shared per-type delegate adapters read each value into locals. fromJson then picks
 * a constructor: the presence of expiry_ref, the only defaulted field, decides between the direct
 * call and a reflective synthetic constructor whose mask tells Kotlin to fill that default. toJson
 * writes every key in name-table order.
 */
package com.calnovex.models.questionnaire

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.calnovex.core.models.Doctor
import com.calnovex.models.questionnaire.question.QuestionResponse
import java.lang.reflect.Constructor
import java.lang.reflect.Type
import kotlin.jvm.Volatile

class QnnaireEventJsonAdapter<T>(
  moshi: Moshi,
  types: Array<out Type>
) : JsonAdapter<QnnaireEvent<T>>() {
  /**
   * Moshi passes the resolved type arguments here. Exactly one is needed for the single parameter
   * T, which becomes the element type of QuestionResponse below.
   */
  init {
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  /**
   * The position of each name is the index that selectName returns, so this order must match the
   * when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("question", "requested",
      "completed", "time", "schedule_time", "id", "type", "doctor", "user", "url",
      "handoff_token", "expiry_ref", "metadata")

  /**
   * Builds List<QuestionResponse<T>> from types[0]. For QnnaireEvent<Any> this is
   * List<QuestionResponse<Any>>.
   */
  private val questionAdapter: JsonAdapter<List<QuestionResponse<T>>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(QuestionResponse::class.java, types[0])),
      emptySet(), "question")

  private val requestedAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "requested")

  /**
   * Reused for completed, time and schedule_time, all of which are nullable Long, so a JSON null
   * gives null without error.
   */
  private val completedAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "completed")

  /**
   * Reused for id and type. A JSON null read through it comes back null, which fromJson turns into
   * an unexpectedNull error for both keys.
   */
  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val doctorAdapter: JsonAdapter<Doctor?> = moshi.adapter(Doctor::class.java, emptySet(),
      "doctor")

  /**
   * Shared by user, url, handoff_token and expiry_ref.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "user")

  private val metaDataAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "metaData")

  @Volatile
  private var constructorRef: Constructor<QnnaireEvent<T>>? = null

  override fun toString(): String =
      StringBuilder(34).append("GeneratedJsonAdapter(").append("QnnaireEvent").append(')').toString()

  override fun fromJson(reader: JsonReader): QnnaireEvent<T> {
    var questionValue: List<QuestionResponse<T>>? = null
    var requestedValue: Long? = null
    var completedValue: Long? = null
    var timeValue: Long? = null
    var scheduleTimeValue: Long? = null
    var idValue: String? = null
    var typeValue: String? = null
    var doctorValue: Doctor? = null
    var userValue: String? = null
    var urlValue: String? = null
    var tokenValue: String? = null
    var refValue: String? = null
    var metadata: Map<String, String>? = null
    // Each set bit marks a defaulted parameter to fill from its default. -1 sets them all, so when
    // expiry_ref is absent, expiredRef gets its null default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> questionValue = questionAdapter.fromJson(reader)
        1 -> {
          // requested is a non-null Long, so an explicit JSON null is rejected here. A missing key
          // is caught only at construction, by missingProperty.
          requestedValue = requestedAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("requested", "requested", reader)
        }
        2 -> completedValue = completedAdapter.fromJson(reader)
        3 -> timeValue = completedAdapter.fromJson(reader)
        4 -> scheduleTimeValue = completedAdapter.fromJson(reader)
        5 -> idValue = idAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("id", "id", reader)
        6 -> typeValue = idAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("type", "type", reader)
        7 -> doctorValue = doctorAdapter.fromJson(reader)
        8 -> userValue = stringAdapter.fromJson(reader)
        9 -> urlValue = stringAdapter.fromJson(reader)
        10 -> tokenValue = stringAdapter.fromJson(reader)
        11 -> { refValue = stringAdapter.fromJson(reader)
                // 0xFFFFF7FF clears only bit 11 (0x800). That is the position of expiredRef among
                // the thirteen parameters counted from 0, so the bit marks it as supplied.
                mask=0xFFFFF7FF.toInt()}
        12 -> metadata = metaDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All parameters with defaults are present, so the constructor is called directly.
    if(mask==0xFFFFF7FF.toInt()){
      // Reached when expiry_ref appeared, even with a JSON null value. requested, id and type
      // still throw missingProperty if their keys never appeared.
      return QnnaireEvent(
          question = questionValue,
          requested = requestedValue ?: throw Util.missingProperty("requested", "requested", reader),
          completed = completedValue,
          time = timeValue,
          scheduleTime = scheduleTimeValue,
          id = idValue ?: throw Util.missingProperty("id", "id", reader),
          type = typeValue ?: throw Util.missingProperty("type", "type", reader),
          doctor = doctorValue,
          user = userValue,
          url = urlValue,
          handoffToken = tokenValue,
          expiredRef = refValue,
          metaData = metadata
      )}
    else{
      // Missing defaulted parameters go through the synthetic constructor with the default mask.
      val localConstructor: Constructor<QnnaireEvent<T>> = this.constructorRef ?:
      (QnnaireEvent::class.java.getDeclaredConstructor(List::class.java,
          Long::class.javaPrimitiveType, Long::class.javaObjectType, Long::class.javaObjectType,
          Long::class.javaObjectType, String::class.java, String::class.java, Doctor::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java, Map::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER) as Constructor<QnnaireEvent<T>>).also {
        // The lookup needs the thirteen field types, then an Int mask and Moshi's constructor
        // marker, which is the shape of Kotlin's synthetic defaults constructor. Storing the
        // result skips reflection on later calls.
        this.constructorRef = it
      }
      // Passes mask -1 so Kotlin fills expiredRef with null, and passes null for the marker.
      // Required values are checked before the call, as on the direct path.
      return localConstructor.newInstance(
          questionValue,
          requestedValue ?: throw Util.missingProperty("requested", "requested", reader),
          completedValue,
          timeValue,
          scheduleTimeValue,
          idValue ?: throw Util.missingProperty("id", "id", reader),
          typeValue ?: throw Util.missingProperty("type", "type", reader),
          doctorValue,
          userValue,
          urlValue,
          tokenValue,
          refValue,
          metadata,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: QnnaireEvent<T>?) {
    if (value_ == null) {
      // Only a non-null event can be written; wrapping with nullSafe() handles null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("question")
    // Each key is written even when its property is null, leaving null output to the writer's
    // settings.
    questionAdapter.toJson(writer, value_.question)
    writer.name("requested")
    requestedAdapter.toJson(writer, value_.requested)
    writer.name("completed")
    completedAdapter.toJson(writer, value_.completed)
    writer.name("time")
    completedAdapter.toJson(writer, value_.time)
    writer.name("schedule_time")
    completedAdapter.toJson(writer, value_.scheduleTime)
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("type")
    idAdapter.toJson(writer, value_.type)
    writer.name("doctor")
    doctorAdapter.toJson(writer, value_.doctor)
    writer.name("user")
    stringAdapter.toJson(writer, value_.user)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("handoff_token")
    stringAdapter.toJson(writer, value_.handoffToken)
    writer.name("expiry_ref")
    stringAdapter.toJson(writer, value_.expiredRef)
    writer.name("metadata")
    metaDataAdapter.toJson(writer, value_.metaData)
    writer.endObject()
  }
}
