/*
 * Converts BloodPressureVital to and from a JSON object with seven keys. It holds one Moshi
 * adapter per distinct field type, created once from the Moshi instance. fromJson fills nullable
 * locals by key index and builds the object without requiring any key. toJson writes every key in
 * a fixed order through the same adapters.
 */
package com.calnovex.patient.models.vitals

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import models.ProtocolStep

/**
 * GeneratedJsonAdapter for [BloodPressureVital].
 */
class BloodPressureVitalJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BloodPressureVital>() {
  /**
   * The index of each name matches a when branch in fromJson; "heart_rate" is the JSON spelling of
   * the heartRate property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "time", "protocol",
      "posture", "heart_rate", "value")

  /**
   * The id and type fields share this adapter.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * javaObjectType asks for the boxed Long, so a JSON null is read as null rather than being
   * rejected as a primitive.
   */
  private val timeAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "time")

  private val protocolAdapter: JsonAdapter<List<ProtocolStep>?> =
          moshi.adapter(Types.newParameterizedType(List::class.java, ProtocolStep::class.java),
          emptySet(), "protocol")

  private val postureAdapter: JsonAdapter<BloodPressureVital.Posture?> =
          moshi.adapter(BloodPressureVital.Posture::class.java, emptySet(), "posture")

  /**
   * The boxed Integer type lets heart_rate be null or absent.
   */
  private val heartRateAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "heartRate")

  private val valueAdapter: JsonAdapter<BloodPressureValue?> =
          moshi.adapter(BloodPressureValue::class.java, emptySet(), "value")

  override fun toString(): String {
    // 40 is the exact length of the result: "GeneratedJsonAdapter(" has 21 chars,
    // "BloodPressureVital" has 18, and ")" has 1.
    val sb = StringBuilder(40)
    sb.append("GeneratedJsonAdapter(").append("BloodPressureVital").append(')')
    return sb.toString()
  }

  /**
   * Every property is nullable, so an absent key or a JSON null simply leaves its local null; an
   * empty object {} yields a vital with all fields null.
   */
  override fun fromJson(reader: JsonReader): BloodPressureVital {
    var id: String? = null
    var type: String? = null
    var time: Long? = null
    var protocol: List<ProtocolStep>? = null
    var posture: BloodPressureVital.Posture? = null
    var heartRate: Int? = null
    var value: BloodPressureValue? = null
    reader.beginObject()
    while (reader.hasNext()) {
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
          posture = postureAdapter.fromJson(reader)
        }
        5 -> {
          heartRate = heartRateAdapter.fromJson(reader)
        }
        6 -> {
          value = valueAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys and their values are consumed whole, including nested objects, so the
          // reader stays positioned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key appears twice, the last value read wins, because each branch overwrites its local.
    return BloodPressureVital(
        id = id,
        type = type,
        time = time,
        protocol = protocol,
        posture = posture,
        heartRate = heartRate,
        value = value
    )
  }

  override fun toJson(writer: JsonWriter, value_: BloodPressureVital?) {
    // A null vital is rejected here, while null fields inside a vital are passed to their
    // adapters.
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
    writer.name("posture")
    postureAdapter.toJson(writer, value_.posture)
    writer.name("heart_rate")
    // The JSON key is written as "heart_rate" so that output round-trips through fromJson.
    heartRateAdapter.toJson(writer, value_.heartRate)
    writer.name("value")
    valueAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
