/*
 * Converts BloodSugarVital to and from a JSON object with the keys id, type, time, protocol, meal,
 * unit and value. Four string fields share one adapter, and time, protocol and value each have
 * their own. fromJson accepts any subset of keys and leaves the missing ones null. toJson always
 * writes all seven keys in the same order.
 */
package com.calnovex.patient.models.vitals

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import models.ProtocolStep

/**
 * GeneratedJsonAdapter for [BloodSugarVital].
 */
class BloodSugarVitalJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BloodSugarVital>() {
  /**
   * A key's position here is the branch index used in fromJson; for example, "meal" at index 4
   * fills temporalRelationshipToMeal.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "time", "protocol",
      "meal", "unit", "value")

  /**
   * This adapter is reused for id, type, meal and unit, since all four are nullable strings.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val timeAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "time")

  private val protocolAdapter: JsonAdapter<List<ProtocolStep>?> =
          moshi.adapter(Types.newParameterizedType(List::class.java, ProtocolStep::class.java),
          emptySet(), "protocol")

  /**
   * The boxed Integer lets value be null, unlike the non-null Int adapter used for
   * BloodPressureValue.
   */
  private val valueAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "value")

  override fun toString(): String {
    // 37 equals 21 chars for "GeneratedJsonAdapter(", 15 for "BloodSugarVital" and 1 for ")".
    val sb = StringBuilder(37)
    sb.append("GeneratedJsonAdapter(").append("BloodSugarVital").append(')')
    return sb.toString()
  }

  override fun fromJson(reader: JsonReader): BloodSugarVital {
    var id: String? = null
    var type: String? = null
    var time: Long? = null
    var protocol: List<ProtocolStep>? = null
    var temporalRelationshipToMeal: String? = null
    var unit: String? = null
    var value: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys can arrive in any order; selectName maps each one to its index, or to -1 if it is not
      // listed.
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader)
        }
        1 -> {
          type = stringAdapter.fromJson(reader)
        }
        2 -> {
          time = timeAdapter.fromJson(reader)
        }
        3 -> {
          protocol = protocolAdapter.fromJson(reader)
        }
        4 -> {
          temporalRelationshipToMeal = stringAdapter.fromJson(reader)
        }
        5 -> {
          unit = stringAdapter.fromJson(reader)
        }
        6 -> {
          value = valueAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unknown value is skipped along with any nested content, and parsing continues with
          // the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No field is required, so a partial object such as {"value":110} builds a vital whose other
    // fields are null.
    return BloodSugarVital(
        id = id,
        type = type,
        time = time,
        protocol = protocol,
        temporalRelationshipToMeal = temporalRelationshipToMeal,
        unit = unit,
        value = value
    )
  }

  override fun toJson(writer: JsonWriter, value_: BloodSugarVital?) {
    // Only the vital itself must be non-null; wrap the adapter with nullSafe() to accept a null
    // vital.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("time")
    timeAdapter.toJson(writer, value_.time)
    writer.name("protocol")
    protocolAdapter.toJson(writer, value_.protocol)
    // The property temporalRelationshipToMeal goes out under the key "meal", so that fromJson
    // reads it back.
    writer.name("meal")
    stringAdapter.toJson(writer, value_.temporalRelationshipToMeal)
    writer.name("unit")
    stringAdapter.toJson(writer, value_.unit)
    writer.name("value")
    valueAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
