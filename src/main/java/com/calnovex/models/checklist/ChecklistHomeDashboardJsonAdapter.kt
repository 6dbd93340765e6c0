/*
 * Converts ChecklistHomeDashboard to and from JSON. It hands the event list and the content object
 * to adapters taken from Moshi at construction. Both fields are optional, so fromJson throws no
 * missing-property error; an absent or null key leaves the field null. Unknown keys are skipped,
 * and a repeated key keeps its last value.
 */
package com.calnovex.models.checklist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * [JsonAdapter] for [ChecklistHomeDashboard].
 */
class ChecklistHomeDashboardJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChecklistHomeDashboard>() {
  private val options: JsonReader.Options = JsonReader.Options.of("event", "content")

  /**
   * Each list element is parsed by the adapter Moshi provides for Checklist.
   */
  private val listOfChecklistAdapter: JsonAdapter<List<Checklist>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Checklist::class.java),
      emptySet(), "event")

  private val contentAdapter: JsonAdapter<ChecklistContent?> =
      moshi.adapter(ChecklistContent::class.java, emptySet(), "content")

  override fun toJson(writer: JsonWriter, value: ChecklistHomeDashboard?) {
    writeChecklistHomeDashboard(writer, value)
  }


  override fun fromJson(reader: JsonReader): ChecklistHomeDashboard {
    reader.beginObject()
    var event: List<Checklist>? = null
    var content: ChecklistContent? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> event = listOfChecklistAdapter.fromJson(reader)
        // An error raised while reading the nested content propagates and fails the whole
        // dashboard.
        1 -> content = contentAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ChecklistHomeDashboard(
        event = event,
        content = content
    )
  }

  @Suppress("DEPRECATION")
  fun writeChecklistHomeDashboard(writer: JsonWriter, value_: ChecklistHomeDashboard?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("event")
    listOfChecklistAdapter.toJson(writer, value_.event)
    writer.name("content")
    contentAdapter.toJson(writer, value_.content)
    writer.endObject()
  }

  /**
   * 44 is 21 prefix characters, plus 22 for ChecklistHomeDashboard, plus 1 for ')'.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ChecklistHomeDashboard").append(')') }
}
