/*
 * Reads and writes ProviderTicket as a JSON object with Moshi, renaming auth to patientId and
 * category_id to categoryId. fromJson walks the object's keys once and routes each by its index in
 * options into a nullable local. Only after endObject does it check that the five required fields
 * arrived, and then it constructs the ticket. toJson emits all seven keys in the same order as
 * options. TicketStatus values go through an adapter looked up from the Moshi instance, so their
 * JSON form depends on how that type is registered there.
 */
package com.calnovex.provider.models

import app.dashboard.items.TicketStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class ProviderTicketJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProviderTicket>() {
  /**
   * Index order here drives the numbered branches below; inserting a key shifts every later
   * branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("auth", "category_id", "text",
      "phone", "id", "provider", "status")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "patientId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "categoryId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "phone")

  private val statusAdapter: JsonAdapter<TicketStatus> = moshi.adapter(TicketStatus::class.java,
      emptySet(), "status")

  /**
   * Capacity 36 matches the 36-character result.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ProviderTicket").append(')')
  }

  override fun fromJson(reader: JsonReader): ProviderTicket {
    var patientId: String? = null
    var categoryId: Int? = null
    var text: String? = null
    var phone: String? = null
    var ticketId: String? = null
    var provider: String? = null
    var status: TicketStatus? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The JSON key auth carries the patient id; a null value there throws immediately, and a
        // repeated key overwrites the earlier one.
        0 -> patientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("patientId",
            "auth", reader)
        1 -> categoryId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryId",
            "category_id", reader)
        2 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
            reader)
        3 -> phone = nullableStringAdapter.fromJson(reader)
        // The local is called ticketId, but errors still report the property as id.
        4 -> ticketId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
            "id", reader)
        5 -> provider = nullableStringAdapter.fromJson(reader)
        6 -> status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
            "status", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // phone and provider stay null when absent or null; if any of the other five is missing,
    // missingProperty throws and names both the property and its JSON key.
    return ProviderTicket(
        patientId = patientId ?: throw Util.missingProperty("patientId", "auth", reader),
        categoryId = categoryId ?: throw Util.missingProperty("categoryId", "category_id", reader),
        text = text ?: throw Util.missingProperty("text", "text", reader),
        phone = phone,
        id = ticketId ?: throw Util.missingProperty("id", "id", reader),
        provider = provider,
        status = status ?: throw Util.missingProperty("status", "status", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ProviderTicket?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("auth")
    stringAdapter.toJson(writer, value.patientId)
    writer.name("category_id")
    intAdapter.toJson(writer, value.categoryId)
    writer.name("text")
    stringAdapter.toJson(writer, value.text)
    writer.name("phone")
    nullableStringAdapter.toJson(writer, value.phone)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("provider")
    nullableStringAdapter.toJson(writer, value.provider)
    writer.name("status")
    statusAdapter.toJson(writer, value.status)
    writer.endObject()
  }
}
