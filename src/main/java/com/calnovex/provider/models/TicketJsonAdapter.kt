/*
 * Maps Ticket to and from a JSON object with Moshi, using three delegate adapters made once in the
 * constructor. Only id is required: fromJson rejects a null or missing id, and every other field
 * is null when its key is absent. Key names match the Kotlin property names one to one, and toJson
 * emits them in the same order as the option table.
 */
package com.calnovex.provider.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

/**
 * ```kotlin
 * // JSON deserialization using Moshi code gen
 * val moshi = Moshi.Builder().build()
 * val jsonAdapter = moshi.adapter(Ticket::class.java)
 * val model: Ticket = jsonAdapter.fromJson(json)
 * ```
 */
@Suppress(
  "DEPRECATION",
  "ArrayInDataClass",
  "EnumEntryName",
  "RedundantVisibilityModifier",
  "UNCHECKED_CAST",
  "UnusedImport"
)
internal class TicketJsonAdapter(moshi: Moshi) : JsonAdapter<Ticket>() {
  /**
   * Positions 0 to 8 must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "message", "provider",
      "status", "text", "time", "title", "phone", "comment")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * One nullable adapter serves all seven optional text fields, even though it is created with the
   * name message.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "time")

  /**
   * For example, {"id":"t1","time":7,"extra":1} yields a Ticket with id t1, time 7 and all other
   * fields null, with the extra key skipped. {"time":7} fails after endObject because id is
   * missing.
   */
  override fun fromJson(reader: JsonReader): Ticket {
    var id: String? = null
    var message: String? = null
    var provider: String? = null
    var status: String? = null
    var text: String? = null
    var time: Long? = null
    var title: String? = null
    var phone: String? = null
    var comment: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> message = nullableStringAdapter.fromJson(reader)
        2 -> provider = nullableStringAdapter.fromJson(reader)
        3 -> status = nullableStringAdapter.fromJson(reader)
        4 -> text = nullableStringAdapter.fromJson(reader)
        5 -> time = nullableLongAdapter.fromJson(reader)
        6 -> title = nullableStringAdapter.fromJson(reader)
        7 -> phone = nullableStringAdapter.fromJson(reader)
        8 -> comment = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // selectName leaves an unmatched name unread, so the name is skipped before the value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Ticket(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        message = message,
        provider = provider,
        status = status,
        text = text,
        time = time,
        title = title,
        phone = phone,
        comment = comment
    )
  }

  /**
   * Writes all nine keys even when their values are null; a null Ticket itself throws and needs
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: Ticket?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("provider")
    nullableStringAdapter.toJson(writer, value_.provider)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.name("time")
    nullableLongAdapter.toJson(writer, value_.time)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("phone")
    nullableStringAdapter.toJson(writer, value_.phone)
    writer.name("comment")
    nullableStringAdapter.toJson(writer, value_.comment)
    writer.endObject()
  }

  /**
   * 28 is the exact output length: 21 prefix characters, 6 for Ticket and one parenthesis.
   */
  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Ticket").append(')') }
}
