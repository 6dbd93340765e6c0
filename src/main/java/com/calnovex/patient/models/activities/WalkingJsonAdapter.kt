/*
 * Converts Walking objects to and from JSON objects with Moshi. fromJson reads steps, minutes and
 * data through delegate adapters and clears one mask bit for each key it finds. When all three
 * keys are present it calls the constructor directly. Otherwise it calls, through reflection, the
 * cached synthetic default-argument constructor, so that absent keys take the class defaults.
 * toJson writes the three keys in a fixed order.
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
 * JSON converter for [Walking]
 * @constructor instantiation params for JSON converter
 * @param moshi instance of [Moshi]
 */
class WalkingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Walking>() {
  /**
   * Key positions here are the indices returned by selectName and used as the branch numbers in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("steps", "minutes", "data")

  /**
   * Primitive int adapter shared by steps and minutes; a JSON null for either key throws
   * unexpectedNull rather than falling back to the default.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "steps")

  private val dataAdapter: JsonAdapter<List<PhysicalActivity>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PhysicalActivity::class.java),
      emptySet(), "data")

  /**
   * Override for [toString]
   * @return class name and type params
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Walking").append(')') }

  /**
   * Override for [fromJson]
   * @param reader instance of [JsonReader]
   * @return walking instance with parsed JSON string
   */
  @Suppress("DuplicatedCode")
  override fun fromJson(reader: JsonReader): Walking {
    var walkingSteps: Int = 0
    var walkingMinutes: Int = 0
    var walkingData: List<PhysicalActivity>? = null
    // Bits 0x1, 0x2 and 0x4 mark steps, minutes and data as still missing. Example: only "steps"
    // present gives -1 and not 0x1 = -2, so minutes and data keep their defaults.
    var walkingMask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          /* Unknown name, skip it.*/
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          walkingSteps = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("steps", "steps", reader)
          walkingMask0 = walkingMask0 and 0x1.inv()
        }
        1 -> {
          walkingMinutes = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("minutes", "minutes", reader)
          walkingMask0 = walkingMask0 and 0x2.inv()
        }
        2 -> {
          walkingData = dataAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("data_", "data", reader)
          walkingMask0 = walkingMask0 and 0x4.inv()
        }
      }
    }
    reader.endObject()
    // -8 equals -1 with all three bits cleared, which means every key was present and no default
    // is needed.
    if (walkingMask0 == -8) {
      /* All parameters with defaults are set, invoke the constructor directly */
      return Walking(
        steps = walkingSteps,
        minutes = walkingMinutes,
        data = walkingData as List<PhysicalActivity>
      )
    }

    // Synthetic constructor layout: the three properties, then the mask, then
    // DefaultConstructorMarker; the lookup runs once and is stored in constructorRef.
    val localConstructor: Constructor<Walking> = constructorRef ?:
        Walking::class.java.getDeclaredConstructor(
        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, MutableList::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            constructorRef = it }
    return localConstructor.newInstance(
      walkingSteps,
      walkingMinutes,
      walkingData,
      walkingMask0,
      null
    )
  }

  @Volatile private var constructorRef: Constructor<Walking>? = null

  /**
   * Override for [toJson]
   * @param writer instance of [JsonWriter]
   * @param value walking activity details
   */
  @Suppress("UnusedPrivateMember")
  override fun toJson(writer: JsonWriter,
                      value: Walking?) {
    // A null Walking cannot be written; wrap with nullSafe() to allow it.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("steps")
    intAdapter.toJson(writer, value.steps)
    writer.name("minutes")
    intAdapter.toJson(writer, value.minutes)
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
