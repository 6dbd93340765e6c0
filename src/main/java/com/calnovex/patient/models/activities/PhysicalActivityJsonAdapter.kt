/*
 * Converts PhysicalActivity objects to and from JSON objects with Moshi. It does this with
 * delegate adapters built once from the Moshi instance. fromJson walks the object's keys, matching
 * each against the options table and storing the decoded value in a local variable. The symptom
 * key also clears a bit in a mask. After the object ends, the mask decides between calling the
 * Kotlin constructor directly or calling, through reflection, the synthetic default-argument
 * constructor, which is cached in constructorRef. toJson writes all nine keys in a fixed order
 * using the same delegate adapters.
 */
package com.calnovex.patient.models.activities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON converter for [PhysicalActivity]
 * @constructor instantiation params for JSON converter
 * @param moshi instance of [Moshi]
 */
class PhysicalActivityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PhysicalActivity>() {
  /**
   * The position of each name here is the index that selectName returns in fromJson, so reordering
   * these names would change which branch handles which key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("event", "type", "symptom",
      "steps", "heart_rate", "minutes", "id", "time", "heartRateTime")

  /**
   * Shared by event and id; both are nullable strings, so a JSON null simply leaves the field
   * null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "event")

  private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val symptomAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "symptom")

  /**
   * Uses the boxed Integer type, so a JSON null decodes to null instead of failing; shared by
   * steps, heart_rate, minutes and heartRateTime.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "steps")

  /**
   * Primitive long adapter; fromJson throws unexpectedNull when it returns null for time.
   */
  private val timeAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "time")

  /**
   * Caches the reflective constructor lookup; concurrent first calls may each look it up, and
   * whichever is stored is reused later.
   */
  @Volatile
  private var constructorRef: Constructor<PhysicalActivity>? = null

  /**
   * Override for [toString]
   * @return class name and type params
   */
  override fun toString(): String = buildString(38) {
			append("GeneratedJsonAdapter(").append("PhysicalActivity").append(')') }

  /**
   * Override for [fromJson]
   * @param reader instance of [JsonReader]
   * @return physical activity instance with parsed JSON string
   */
  @Suppress("DuplicatedCode")
  override fun fromJson(reader: JsonReader): PhysicalActivity {
    var minuteString: String? = null
    var minuteType: String? = null
    var minuteSymptom: List<String>? = null
    var minuteSteps: Int? = null
    var minuteHeartRate: Int? = null
    var minuteDuration: Int? = null
    var minuteId: String? = null
    var minuteTime: Long? = null
    var minuteHeartRateTime: Int? = null
    // Bit 0x4 stays set while symptom is absent, telling the default-argument constructor to use
    // its default for that parameter; no other bit is ever cleared here.
    var minuteMask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for an unknown name.
      when(reader.selectName(options)) {
        -1 -> {
          /* Unknown name, skip it.*/
          reader.skipName()
          reader.skipValue()
        }
        0 -> minuteString = stringAdapter.fromJson(reader)
        // An explicit JSON null for type throws unexpectedNull, while an absent type is only
        // reported after the loop, through missingProperty.
        1 -> minuteType = typeAdapter.fromJson(reader) ?: throw
				    Util.unexpectedNull("type", "type", reader)
        2 -> {
          minuteSymptom = symptomAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("symptom", "symptom", reader)
          // Clearing bit 0x4 records that symptom was supplied: -1 and not 0x4 gives -5.
          minuteMask0 = minuteMask0 and 0x4.inv()
        }
        3 -> minuteSteps = integerAdapter.fromJson(reader)
        4 -> minuteHeartRate = integerAdapter.fromJson(reader)
        5 -> minuteDuration = integerAdapter.fromJson(reader)
        6 -> minuteId = stringAdapter.fromJson(reader)
        7 -> {
          minuteTime = timeAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("time", "time", reader)
        }
        8 -> minuteHeartRateTime = integerAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // -5 means symptom was read, so every argument is known. If symptom is absent, the mask stays
    // -1 and the reflective path below lets the constructor supply its default list.
    if (minuteMask0 == -5) {
      /* All parameters with defaults are set, invoke the constructor directly */
      return PhysicalActivity(
          event = minuteString,
          type = minuteType ?: throw Util.missingProperty("type",
              "type", reader),
          symptom = minuteSymptom as MutableList<String>,
          steps = minuteSteps,
          heartRate = minuteHeartRate,
          minutes = minuteDuration,
          id = minuteId,
          time = minuteTime ?: throw Util.missingProperty("time",
              "time", reader),
          heartRateTime = minuteHeartRateTime)
    }

    // The parameter list matches Kotlin's synthetic default-argument constructor: the nine
    // properties in declaration order, then the int mask, then DefaultConstructorMarker.
    @Suppress("UnsafeCallOnNullableType") val localConstructor: Constructor<PhysicalActivity> =
        this.constructorRef ?: PhysicalActivity::class.java.getDeclaredConstructor(
        String::class.java, String::class.java, List::class.java, Int::class.javaObjectType,
        Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
        Long::class.javaPrimitiveType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // type and time are still checked for absence here; the mask and a null marker are passed
    // last, and symptom may be null because its mask bit tells the constructor to substitute the
    // default.
    return localConstructor.newInstance(
        minuteString,
        minuteType ?: throw Util.missingProperty("type", "type", reader),
        minuteSymptom,
        minuteSteps,
        minuteHeartRate,
        minuteDuration,
        minuteId,
        minuteTime ?: throw Util.missingProperty("time", "time", reader),
        minuteHeartRateTime,
        minuteMask0,
        null
    )
  }

  /**
   * Override for [toJson]
   * @param writer instance of [JsonWriter]
   * @param value activity details
   */
  @Suppress("UnusedPrivateMember")
  override fun toJson(writer: JsonWriter,
                      value: PhysicalActivity?) {
    // Only non-null values can be written; callers needing null output must wrap this adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("event")
    stringAdapter.toJson(writer, value.event)
    writer.name("type")
    typeAdapter.toJson(writer, value.type)
    writer.name("symptom")
    symptomAdapter.toJson(writer, value.symptom)
    writer.name("steps")
    integerAdapter.toJson(writer, value.steps)
    writer.name("heart_rate")
    integerAdapter.toJson(writer, value.heartRate)
    writer.name("minutes")
    integerAdapter.toJson(writer, value.minutes)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("time")
    timeAdapter.toJson(writer, value.time)
    writer.name("heartRateTime")
    integerAdapter.toJson(writer, value.heartRateTime)
    writer.endObject()
	}
}
