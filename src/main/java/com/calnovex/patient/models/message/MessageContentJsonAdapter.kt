/*
 * Converts MessageContent to and from a JSON object whose only handled key is checklist, mapping
 * its value to a string-keyed map of ChecklistContent.
 */
package com.calnovex.patient.models.message

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.calnovex.models.checklist.ChecklistContent

class MessageContentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MessageContent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("checklist")

  /**
   * The parameterized Map<String, ChecklistContent> type makes Moshi supply a map adapter that in
   * turn decodes each value as ChecklistContent.
   */
  private val checklistAdapter: JsonAdapter<Map<String,ChecklistContent>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
          ChecklistContent::class.java), emptySet(), "checklist")

  /**
   * Returns GeneratedJsonAdapter(MessageContent), which is 36 characters, matching the reserved
   * builder size.
   */
  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("MessageContent").append(')') }

  override  fun fromJson(reader: JsonReader): MessageContent {
    var checklist: Map<String, ChecklistContent>? = null

      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          // Without a checklist key the map stays null; any other key is skipped.
          0 -> checklist = checklistAdapter.fromJson(reader)
          -1 -> {
            // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
          }
        }
      }
      reader.endObject()
      return MessageContent(
        checklist = checklist
      )
    }

  override fun toJson(writer: JsonWriter, value: MessageContent?) {
    // Rejects a null MessageContent; write nullable values through nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

      writer.beginObject()
      writer.name("checklist")
      checklistAdapter.toJson(writer, value.checklist)
      writer.endObject()
    }
}
