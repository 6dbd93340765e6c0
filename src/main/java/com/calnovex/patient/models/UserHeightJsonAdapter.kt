/*
 * Reads and writes UserHeight as a JSON object with unit and value keys. fromJson records in a
 * bitmask whether unit was read. If it was, it calls the primary constructor directly. Otherwise
 * it calls the Kotlin default-arguments constructor by reflection, so UserHeight's INCH default
 * applies. value is required on both paths, and the reflected constructor is cached after its
 * first lookup.
 */
package com.calnovex.patient.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor
import model.HeightUnit

class UserHeightJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserHeight>() {
  private val options: JsonReader.Options = JsonReader.Options.of("unit", "value")

  private val heightUnitAdapter: JsonAdapter<HeightUnit> =
      moshi.adapter(HeightUnit::class.java, emptySet(), "unit")

  /**
   * Requests the primitive double type, matching the non-null Double parameter of UserHeight.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "value")

  @Volatile
  private var constructorRef: Constructor<UserHeight>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("UserHeight").append(')')
   }

  override fun fromJson(reader: JsonReader): UserHeight {
    var unit: HeightUnit? = null
    var value_: Double? = null
    // Bit 0 stands for the unit parameter; starting at -1, with all bits set, marks every
    // defaulted parameter as still needing its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          unit = heightUnitAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unit", "unit", reader)
          // The unit was read, so its default is not needed
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          value_ = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equals 0xfffffffe (-2) only when bit 0 was cleared, that is, when unit was read;
    // {"value":70} leaves mask0 at -1 and falls through to the reflective path.
    if (mask0 == 0xfffffffe.toInt()) {
      return UserHeight(
          unit = unit as HeightUnit,
          value = value_ ?: throw Util.missingProperty("value__", "value", reader)
      )
    }
    // The unit is missing: use the synthetic constructor that fills in the default
    val localConstructor: Constructor<UserHeight> = this.constructorRef
        ?: UserHeight::class.java.getDeclaredConstructor(HeightUnit::class.java,
            Double::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Arguments follow the default-arguments constructor layout: unit (null here), value, the mask
    // telling it to apply the unit default, then null for the marker slot.
    return localConstructor.newInstance(
        unit,
        value_ ?: throw Util.missingProperty("value__", "value", reader),
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserHeight?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("unit")
    // unit is always written because it is non-null once a UserHeight exists.
    heightUnitAdapter.toJson(writer, value_.unit)
    writer.name("value")
    doubleAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
