/*
 * Converts Checklist to and from JSON through Moshi's streaming API. fromJson collects the six
 * keys into nullable locals in whatever order they arrive, then constructs the Checklist. It
 * requires id, time and type and lets item, opened and doctor stay null. writeChecklist writes all
 * six keys in declaration order and reuses the same sub-adapters. Nested tasks and the doctor go
 * to adapters that Moshi supplies.
 */
package com.calnovex.models.checklist

import com.calnovex.core.models.Doctor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [Checklist].
 */
class ChecklistJsonAdapter(moshi: Moshi) : JsonAdapter<Checklist>() {
  /**
   * The position in this list is the index selectName yields: 0 id, 1 time, 2 item, 3 type, 4
   * opened, 5 doctor.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "time", "item", "type",
      "opened", "doctor")

  /**
   * Used for both id and type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Built for the primitive long type, unlike nullableLongAdapter, which uses the boxed Long so
   * that opened can read a JSON null.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "time")

  private val listAdapter: JsonAdapter<List<ChecklistTask>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ChecklistTask::class.java),
      emptySet(), "item")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "opened")

  private val doctorAdapter: JsonAdapter<Doctor?> = moshi.adapter(Doctor::class.java, emptySet(),
      "doctor")

  override fun toJson(writer: JsonWriter, value: Checklist?) {
    writeChecklist(writer, value)
  }


  override fun fromJson(reader: JsonReader): Checklist {
    reader.beginObject()
    var id: String? = null
    var time: Long? = null
    var item: List<ChecklistTask>? = null
    var type: String? = null
    var opened: Long? = null
    var doctor: Doctor? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // time has no null fallback, unlike opened, which is read through the boxed adapter.
        1 -> time = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader)
        2 -> item = listAdapter.fromJson(reader)
        3 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        4 -> opened = nullableLongAdapter.fromJson(reader)
        5 -> doctor = doctorAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without time, such as {"id":"c1","type":"x"}, passes the loop but fails here with
    // missingProperty for time.
    return Checklist(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        time = time ?: throw Util.missingProperty("time", "time", reader),
        item = item,
        type = type ?: throw Util.missingProperty("type", "type", reader),
        opened = opened,
        doctor = doctor
    )
  }

  @Suppress("DEPRECATION")
  fun writeChecklist(writer: JsonWriter, value_: Checklist?) {
    // toJson forwards here, so passing null throws instead of writing a JSON null; use nullSafe()
    // for nullable values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("time")
    longAdapter.toJson(writer, value_.time)
    writer.name("item")
    listAdapter.toJson(writer, value_.item)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("opened")
    nullableLongAdapter.toJson(writer, value_.opened)
    writer.name("doctor")
    doctorAdapter.toJson(writer, value_.doctor)
    writer.endObject()
  }

  /**
   * 31 is 21 prefix characters, plus 9 for Checklist, plus 1 for ')'.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Checklist").append(')') }
}
