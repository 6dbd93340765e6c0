/*
 * Converts ChecklistTask to and from JSON with Moshi, using delegate adapters built once from the
 * given Moshi instance. fromJson collects fields into locals in any key order. It checks the
 * required id and text only after the object ends. toJson writes all five names in a fixed order.
 */
package com.calnovex.models.checklist

import checklist.ChecklistState
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChecklistTaskJsonAdapter(moshi: Moshi) : JsonAdapter<ChecklistTask>() {

  /**
   * Name order fixes the indexes selectName returns, so branch 0 is id and branch 4 is state; a
   * new name needs a branch with the matching index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id", "text", "completed", "comment", "state")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Boxed Long, so a JSON null decodes to a null completed value.
   */
  private val completedAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "completed")

  private val commentAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "comment")

  private val stateAdapter: JsonAdapter<ChecklistState?> = moshi.adapter(ChecklistState::class.java,
      emptySet(), "state")

  override fun fromJson(reader: JsonReader): ChecklistTask {
    var id: String? = null
    var text: String? = null
    var completed: Long? = null
    var comment: String? = null
    var state: ChecklistState? = null
    reader.beginObject()
    loop@ while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // On -1 selectName leaves the unknown name unread, so both the name and its value are
          // skipped.
          reader.skipName()
          reader.skipValue()
        }
        // A present null fails here, while an absent id fails later in the missing-property check.
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> text = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
        2 -> completed = completedAdapter.fromJson(reader)
        3 -> comment = commentAdapter.fromJson(reader)
        4 -> state = stateAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Example: {"id":"a","text":"b"} yields a task whose completed, comment and state are all
    // null.
    return ChecklistTask(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        text = text ?: throw Util.missingProperty("text", "text", reader),
        completed = completed,
        comment = comment,
        state = state
    )
  }

  override fun toJson(writer: JsonWriter, value: ChecklistTask?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("text")
    idAdapter.toJson(writer, value.text)
    writer.name("completed")
    completedAdapter.toJson(writer, value.completed)
    writer.name("comment")
    commentAdapter.toJson(writer, value.comment)
    writer.name("state")
    stateAdapter.toJson(writer, value.state)
    writer.endObject()
  }

  /**
   * Capacity 35 is the exact length: 21 for the prefix, 13 for ChecklistTask and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("ChecklistTask").append(')')
  }
}
