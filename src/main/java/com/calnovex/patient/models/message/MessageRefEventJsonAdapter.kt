/*
 * Reads and writes a MessageRefEvent as a JSON object with the keys type, id, time, completed and
 * item, using adapters looked up once from Moshi. fromJson accepts keys in any order and skips
 * unknown ones. It requires type and id, while the other three may be absent or null. toJson
 * writes all five keys in a fixed order.
 */
package com.calnovex.patient.models.message

import com.calnovex.models.checklist.ChecklistTask
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MessageRefEventJsonAdapter(moshi: Moshi) : JsonAdapter<MessageRefEvent>() {
  /**
   * The index order must match the when branches in fromJson: "item" is 4 and feeds the tasks
   * property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type",
      "id",
      "time",
      "completed",
      "item")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * Uses the boxed Long type so that time and completed can hold null, which a primitive long
   * cannot.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "time")

  private val taskListAdapter: JsonAdapter<List<ChecklistTask>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ChecklistTask::class.java),
      emptySet(), "tasks")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("MessageRefEvent").append(')') }

  override fun fromJson(reader: JsonReader): MessageRefEvent {
    var type: String? = null
    var id: String? = null
    var time: Long? = null
    var completed: Long? = null
    var tasks: List<ChecklistTask>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for type or id fails here, while a missing key is caught after the loop.
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        }
        1 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        2 -> {
          time = nullableLongAdapter.fromJson(reader)
        }
        3 -> {
          completed = nullableLongAdapter.fromJson(reader)
        }
        4 -> {
          tasks = taskListAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"type":"x","time":5} gets through the loop but fails here because id never
    // appeared.
    if (type == null) {
        throw Util.missingProperty("type", "type", reader)
    }

    if (id == null) {
        throw Util.missingProperty("id", "id", reader)
    }

    return MessageRefEvent(
      type = type,
      id = id,
      time = time,
      completed = completed,
      tasks = tasks
    )
  }

  @Suppress("mapping","RedundantNullableReturnType","unchecked","UseSmartcastForNullable")
  override fun toJson(writer: JsonWriter, value_: MessageRefEvent?) {
    // Writing a null event needs the nullSafe() wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("time")
    nullableLongAdapter.toJson(writer, value_.time)
    writer.name("completed")
    nullableLongAdapter.toJson(writer, value_.completed)
    // The tasks list goes out under "item", the same key that fromJson reads.
    writer.name("item")
    taskListAdapter.toJson(writer, value_.tasks)
    writer.endObject()
  }
}
