/*
 * Converts Extra to and from a JSON object with the keys type, extra_options and extra_unit. type
 * is required and non-null. The two optional keys have defaults, so fromJson clears one mask bit
 * for each of them it sees. When both appear, it calls the constructor directly. Otherwise it
 * calls Extra's reflective defaults constructor with the mask, which fills in the missing values.
 */
package com.calnovex.patient.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import common.ExtraType
import java.lang.reflect.Constructor

internal class ExtraJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Extra>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "extra_options",
      "extra_unit")

  private val typeAdapter: JsonAdapter<ExtraType> = moshi.adapter(ExtraType::class.java,
      emptySet(), "type")

  /**
   * Built from a parameterized List<ExtraOptionItem> type, so each element goes through the
   * ExtraOptionItem adapter.
   */
  private val listAdapter: JsonAdapter<List<ExtraOptionItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ExtraOptionItem::class.java),
      emptySet(), "extraOptions")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "extraUnit")

  @Volatile
  private var constructorRef: Constructor<Extra>? = null

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Extra").append(')')
  }

  override fun fromJson(reader: JsonReader): Extra {
    // Starts at 0, but when extra_unit is absent the defaults constructor replaces the passed
    // value with the declared default.
    var extraUnit = 0
    var type: ExtraType? = null
    var extraOptions: List<ExtraOptionItem>? = null
    // A set bit marks a parameter that was absent and takes its default value.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = typeAdapter.fromJson(reader) ?:
                    throw unexpectedNull("type", "type", reader)
        }
        1 -> {
          // A JSON null here is accepted and still clears bit 1, giving an explicit null instead
          // of the default.
          extraOptions = listAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          extraUnit = intAdapter.fromJson(reader) ?:
                    throw unexpectedNull("extraUnit", "extra_unit", reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"type": …, "extra_unit": 5} clears only bit 2, giving -5. The target is the inv()
    // of 6, which is -7, so the else branch runs with mask -5 and extraOptions takes its default.
    if (mask0 == ((1 shl 1) or (1 shl 2)).inv()) {
      return Extra(
          type = type ?: throw missingProperty("type", "type", reader),
          extraOptions = extraOptions,
          extraUnit = extraUnit
      )
    } else {
      // Let the synthetic defaults constructor fill in the absent parameters.
      val localConstructor: Constructor<Extra> = this.constructorRef ?:
          Extra::class.java.getDeclaredConstructor(ExtraType::class.java, List::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments follow the looked-up signature: the three values, the mask, then null for
      // the DefaultConstructorMarker slot. type is checked on both paths, so a missing type always
      // fails.
      return localConstructor.newInstance(
          type ?: throw missingProperty("type", "type", reader),
          extraOptions,
          extraUnit,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: Extra?) {
    writeExtra(writer, value)
  }

  fun writeExtra(writer: JsonWriter, value_: Extra?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("extra_options")
    listAdapter.toJson(writer, value_.extraOptions)
    writer.name("extra_unit")
    intAdapter.toJson(writer, value_.extraUnit)
    writer.endObject()
  }
}
