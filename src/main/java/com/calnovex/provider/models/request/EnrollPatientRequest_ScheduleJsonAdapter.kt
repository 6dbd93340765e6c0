/*
 * Reads and writes EnrollPatientRequest.Schedule as a JSON object with keys "event", "time" and
 * "provider", where "provider" fills providerId. All three properties are nullable and unknown
 * keys are skipped, so a partial object still decodes.
 */
package com.calnovex.provider.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused", "RedundantVisibilityModifier", "SpellCheckingInspection",
    "PropertyName", "DEPRECATION_ERROR", "VIRTUAL_MEMBER_HIDDEN"
)
public class EnrollPatientRequest_ScheduleJsonAdapter(moshi: Moshi) :
    JsonAdapter<EnrollPatientRequest.Schedule>() {
  private val options: JsonReader.Options = JsonReader.Options.of("event", "time", "provider")

  /**
   * Serves both event and providerId, since both are nullable strings.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "event")

  /**
   * Boxed Long so time can be null; a JSON value that cannot be read as a long makes the read
   * fail.
   */
  private val timeAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "time")

  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("EnrollPatientRequest.Schedule").append(')') }

  public override fun fromJson(reader: JsonReader): EnrollPatientRequest.Schedule {
    var event: String? = null
    var time: Long? = null
    var providerId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Branch numbers follow the options order: 0 is event, 1 is time, 2 is provider.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> event = stringAdapter.fromJson(reader)
        1 -> time = timeAdapter.fromJson(reader)
        2 -> providerId = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return EnrollPatientRequest.Schedule(
        event = event,
        time = time,
        providerId = providerId
    )
  }

  /**
   * Output key order matches the options list; a null value_ is rejected and needs nullSafe()
   * wrapping.
   */
  public override fun toJson(writer: JsonWriter, value_: EnrollPatientRequest.Schedule?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("event")
    stringAdapter.toJson(writer, value_.event)
    writer.name("time")
    timeAdapter.toJson(writer, value_.time)
    writer.name("provider")
    stringAdapter.toJson(writer, value_.providerId)
    writer.endObject()
  }
}
