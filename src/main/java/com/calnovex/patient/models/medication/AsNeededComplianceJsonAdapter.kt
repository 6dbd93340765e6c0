/*
 * Converts AsNeededCompliance to and from JSON with Moshi, using one delegate adapter per
 * property. fromJson reads keys in any order into locals and tracks which defaulted parameters
 * appeared. It then builds the object through either the primary constructor or a cached synthetic
 * defaults constructor. toJson writes the five properties in declaration order.
 */
package com.calnovex.patient.models.medication

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import compliance.ComplianceInterval
import compliance.ComplianceType
import java.lang.reflect.Constructor

class AsNeededComplianceJsonAdapter(moshi: Moshi) : JsonAdapter<AsNeededCompliance>() {

  /**
   * Key order here fixes the indexes that selectName returns and that the when branches in
   * fromJson match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("medication", "type", "time",
      "interval", "record")

  private val medicationAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "medication")

  private val typeAdapter: JsonAdapter<ComplianceType> =
      moshi.adapter(ComplianceType::class.java, emptySet(), "type")

  private val timeAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "time")

  private val intervalAdapter: JsonAdapter<ComplianceInterval> =
      moshi.adapter(ComplianceInterval::class.java, emptySet(), "interval")

  private val recordAdapter: JsonAdapter<Map<Medication.TimeOfDay, Int>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, Medication.TimeOfDay::class.java, Int::class.javaObjectType), emptySet(),
          "record")

  /**
   * Caches the reflective constructor lookup; Volatile makes a stored reference visible to other
   * threads, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<AsNeededCompliance>? = null

  override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(").append("AsNeededCompliance").append(')') }

  override fun fromJson(reader: JsonReader): AsNeededCompliance {
    var medication: String? = null
    var type: ComplianceType? = null
    var time: Long? = null
    var interval: ComplianceInterval? = null
    var record: Map<Medication.TimeOfDay, Int>? = null
    // Each cleared bit marks a parameter with a default value that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null for medication fails here, while an absent key fails later with
        // missingProperty.
        0 -> medication = medicationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("medication", "medication",
            reader)
        1 -> {
          type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> time = timeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader)
        3 -> {
          interval = intervalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("interval", "interval", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        // record accepts null, and a missing key leaves it null.
        4 -> record = recordAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Both type and interval were read: -1 with 0x2 and 0x8 cleared gives 0xfffffff5, so the plain
    // constructor needs no defaults and the casts cannot fail.
    return if (mask0 == 0xfffffff5.toInt()) {
      AsNeededCompliance(medication = medication ?: throw Util.missingProperty("medication", "medication", reader), type = type as ComplianceType, time = time ?: throw Util.missingProperty("time", "time", reader), interval = interval as ComplianceInterval, record = record)
    } else {
      // Some defaulted parameters are missing, so the synthetic defaults constructor fills them in.
      @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<AsNeededCompliance> =
          this.constructorRef ?:
              AsNeededCompliance::class.java.getDeclaredConstructor(String::class.java,
                  ComplianceType::class.java, Long::class.javaPrimitiveType, ComplianceInterval::class.java,
                  Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                  }
      // For example, JSON without interval leaves mask0 at 0xfffffffd, so bit 3 tells the
      // constructor to use the DAILY default and ignore the null passed for interval; the trailing
      // null fills the marker parameter.
      localConstructor.newInstance(medication ?: throw Util.missingProperty("medication", "medication", reader), type,
          time ?: throw Util.missingProperty("time", "time", reader), interval, record, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: AsNeededCompliance?) {
    if (value_ == null) {
       throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("medication")
    medicationAdapter.toJson(writer, value_.medication)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("time")
    timeAdapter.toJson(writer, value_.time)
    writer.name("interval")
    intervalAdapter.toJson(writer, value_.interval)
    writer.name("record")
    recordAdapter.toJson(writer, value_.record)
    writer.endObject()
  }
}
