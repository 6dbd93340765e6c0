/*
 * Reads and writes SelectionOptionV2 as a JSON object with the keys id, value, description and
 * questionnaire, using Moshi. fromJson reads the keys in any order into locals and records in
 * mask0 whether description and questionnaire appeared. That mask then picks either a direct
 * constructor call or a reflective call to the constructor variant that takes a default mask and a
 * marker, which is cached in constructorRef. toJson writes the four keys in a fixed order.
 */
package com.calnovex.models.questionnaire.question

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

public class SelectionOptionV2JsonAdapter(
  moshi: Moshi
) : JsonAdapter<SelectionOptionV2>() {
  /**
   * selectName returns a key's index in this list, which must match the when branches in fromJson,
   * or -1 for an unknown key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "value", "description",
      "questionnaire")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "value")

  @Volatile
  private var constructorRef: Constructor<SelectionOptionV2>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("SelectionOptionV2").append(')')
    }

  public override fun fromJson(reader: JsonReader): SelectionOptionV2 {
    var id: String? = null
    var value: String? = null
    var description: String? = null
    var questionnaire: String? = null
    // All bits start set. Reading description clears the 4 bit and reading questionnaire clears
    // the 8 bit, and a bit left set makes the mask constructor use that parameter's declared
    // default.
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = idAdapter.fromJson(reader)
          if (id == null) {
            throw unexpectedNull(
                "id", "id", reader)
          }
        }
        1 -> value = stringAdapter.fromJson(reader)
        2 -> {
          description = stringAdapter.fromJson(reader)
          // Unset next bit
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          questionnaire = stringAdapter.fromJson(reader)
          // Unset next bit
          mask0 = mask0 and 8.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With both keys present the mask is 0xfffffff3 and the plain constructor runs. With only
    // description present it is 0xfffffffb, so questionnaire takes its default through the
    // reflective path.
    if (mask0 == 0xfffffff3.toInt()) {
      return SelectionOptionV2(
          id = id ?: throw missingProperty("id", "id", reader),
          value = value,
          description = description,
          questionnaire = questionnaire
      )
    }
    val localConstructor: Constructor<SelectionOptionV2> = this.constructorRef ?:
        SelectionOptionV2::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        id ?: throw missingProperty("id", "id", reader),
        value,
        description,
        questionnaire,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: SelectionOptionV2?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("questionnaire")
    stringAdapter.toJson(writer, value_.questionnaire)
    writer.endObject()
  }
}
