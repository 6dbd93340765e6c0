/*
 * Converts ProviderTicketCategory to and from a JSON object with Moshi. fromJson streams the
 * object's keys, matches each one against options by index, and fills one local per field before
 * building the instance; toJson writes the six keys back in a fixed order. The three child
 * adapters are obtained once from the Moshi instance and reused on every call, so the class keeps
 * no state between calls.
 */
package com.calnovex.provider.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class ProviderTicketCategoryJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProviderTicketCategory>() {
  /**
   * selectName returns the position in this list, so the order here must match the numbered
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("category_id", "id", "title",
      "subtitle", "icon", "placeholder")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "categoryId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "subtitle")

  /**
   * Capacity 44 equals the length of the finished string.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ProviderTicketCategory").append(')')
  }

  override fun fromJson(reader: JsonReader): ProviderTicketCategory {
    var categoryId: Int? = null
    var id: String? = null
    var title: String? = null
    var subtitle: String? = null
    var icon: String? = null
    var placeholder: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key reassigns its local, so the last occurrence wins; an explicit null for
      // category_id, id or title throws at once instead of waiting for the missing-key check.
      when (reader.selectName(options)) {
        0 -> categoryId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryId",
            "category_id", reader)
        1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        3 -> subtitle = nullableStringAdapter.fromJson(reader)
        4 -> icon = nullableStringAdapter.fromJson(reader)
        5 -> placeholder = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys absent from the input leave their local null: the required ones throw missingProperty
    // here, while subtitle, icon and placeholder are passed on as null.
    return ProviderTicketCategory(
        categoryId = categoryId ?: throw Util.missingProperty("categoryId", "category_id", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        subtitle = subtitle,
        icon = icon,
        placeholder = placeholder
    )
  }

  override fun toJson(writer: JsonWriter, value: ProviderTicketCategory?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("category_id")
    intAdapter.toJson(writer, value.categoryId)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, value.subtitle)
    writer.name("icon")
    nullableStringAdapter.toJson(writer, value.icon)
    writer.name("placeholder")
    nullableStringAdapter.toJson(writer, value.placeholder)
    writer.endObject()
  }
}
