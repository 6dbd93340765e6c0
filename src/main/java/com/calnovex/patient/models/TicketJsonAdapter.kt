/*
 * Converts Ticket to and from a JSON object through Moshi. Reading walks the object's names once,
 * matching each by index against options, and stores values in locals; the Ticket is built only
 * after endObject. So category_id and text must both be present and non-null, while phone and
 * provider may be absent or null. Writing emits all four names in a fixed order.
 */
package com.calnovex.patient.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class TicketJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Ticket>() {
  /**
   * The position of each name here is the index selectName returns in fromJson, so reordering this
   * list means reordering the when branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("category_id",
      "text",
      "phone",
      "provider")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "categoryId")

  /**
   * The same String type requested as nullable, for the optional phone and provider fields, so a
   * JSON null passes through as null.
   */
  private val stringAdapter_: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "phone")

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Ticket").append(')')
   }

  override fun fromJson(reader: JsonReader): Ticket {
    var categoryId: String? = null
    var text: String? = null
    var phone: String? = null
    var provider: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for category_id fails here with unexpectedNull, while an absent
          // key is only caught after the loop by missingProperty.
          categoryId = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("categoryId", "category_id", reader)

        }
        1 -> {
          text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
        }
        2 -> phone = stringAdapter_.fromJson(reader)
        3 -> provider = stringAdapter_.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing required keys are reported here, once the whole object has been consumed; for
    // example {"text":"hi"} throws missingProperty for categoryId.
    return Ticket(
        categoryId = categoryId ?: throw Util.missingProperty("categoryId", "category_id", reader),
        text = text ?: throw Util.missingProperty("text", "text", reader),
        phone = phone,
        provider = provider
    )
  }

  override fun toJson(writer: JsonWriter, value_: Ticket?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("category_id")
    stringAdapter.toJson(writer, value_.categoryId)
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    // With the writer's serializeNulls setting off, a null phone or provider drops its name as
    // well, so the key disappears from the output.
    writer.name("phone")
    stringAdapter_.toJson(writer, value_.phone)
    writer.name("provider")
    stringAdapter_.toJson(writer, value_.provider)
    writer.endObject()
  }
}
