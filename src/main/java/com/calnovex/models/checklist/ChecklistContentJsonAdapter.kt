/*
 * Converts ChecklistContent to and from JSON with Moshi. fromJson reads the three keys in any
 * order into locals and skips unknown ones. It builds the object only after the closing brace. The
 * title may be missing or null, but item and id must be present and non-null.
 * writeChecklistContent emits title, item and id in that order.
 */
package com.calnovex.models.checklist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [ChecklistContent].
 */
class ChecklistContentJsonAdapter(moshi: Moshi) : JsonAdapter<ChecklistContent>() {
  /**
   * selectName returns 0, 1 and 2 for title, item and id, following the order of this list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "item", "id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * Each element is handled by whatever adapter the Moshi instance supplies for ChecklistTask.
   */
  private val listAdapter: JsonAdapter<List<ChecklistTask>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ChecklistTask::class.java),
      emptySet(), "item")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  override fun toJson(writer: JsonWriter, value: ChecklistContent?) {
    writeChecklistContent(writer, value)
  }


  override fun fromJson(reader: JsonReader): ChecklistContent {
    reader.beginObject()
    var title: String? = null
    var item: List<ChecklistTask>? = null
    var id: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader)
        // A JSON null list fails at once, while an empty list [] is accepted.
        1 -> item = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("item", "item",
            reader)
        2 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked with item first, so an object that has neither key fails and names
    // item.
    return ChecklistContent(
        title = title,
        item = item ?: throw Util.missingProperty("item", "item", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  @Suppress("DEPRECATION")
  fun writeChecklistContent(writer: JsonWriter, value_: ChecklistContent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("item")
    listAdapter.toJson(writer, value_.item)
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.endObject()
  }

  /**
   * 38 is 21 prefix characters, plus 16 for ChecklistContent, plus 1 for ')'.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ChecklistContent").append(')') }
}
