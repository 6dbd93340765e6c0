/*
 * Maps Medication to and from JSON, where only name is required and every other field may be null
 * or absent. The JSON keys as_needed and record map to isAsNeeded and schedule, and toJson writes
 * the same keys back, so a round trip keeps the names.
 */
package com.calnovex.patient.models.medication

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import calendar.Weekday

class MedicationJsonAdapter(moshi: Moshi) : JsonAdapter<Medication>() {

  /**
   * Indexes 0 to 7 follow this list and pick the branches in fromJson; record is index 7 and feeds
   * schedule.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "id", "as_needed",
      "notes", "archived", "dose", "day", "record")

  private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  /**
   * One nullable String adapter serves id, notes and dose.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

  private val booleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isAsNeeded")

  private val longAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "archived")

  private val dayAdapter: JsonAdapter<List<Weekday>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Weekday::class.java), emptySet(), "day")

  private val scheduleAdapter: JsonAdapter<Map<Medication.TimeOfDay, Int>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, Medication.TimeOfDay::class.java, Int::class.javaObjectType), emptySet(), "schedule")

  override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(").append("Medication").append(')') }

  override fun fromJson(reader: JsonReader): Medication {
    var name: String? = null
    var id: String? = null
    var isAsNeeded: Boolean? = null
    var notes: String? = null
    var archived: Long? = null
    var dose: String? = null
    var day: List<Weekday>? = null
    var schedule: Map<Medication.TimeOfDay, Int>? = null
    reader.beginObject()
    // If a key repeats, the later value overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // name is the only field that rejects null; the rest take whatever null their adapters
        // return.
        0 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        1 -> id = stringAdapter.fromJson(reader)
        2 -> isAsNeeded = booleanAdapter.fromJson(reader)
        3 -> notes = stringAdapter.fromJson(reader)
        // archived uses a boxed Long adapter, so a JSON null maps to null.
        4 -> archived = longAdapter.fromJson(reader)
        5 -> dose = stringAdapter.fromJson(reader)
        6 -> day = dayAdapter.fromJson(reader)
        7 -> schedule = scheduleAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // A missing name throws missingProperty after the whole object has been consumed.
    return Medication(name ?: throw Util.missingProperty("name", "name", reader), id, isAsNeeded, notes,
        archived, dose, day, schedule)
  }

  /**
   * Fields are written in declaration order, each under its JSON key.
   */
  override fun toJson(writer: JsonWriter, value_: Medication?) {
    if (value_ == null) {
       throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nameAdapter.toJson(writer, value_.name)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("as_needed")
    booleanAdapter.toJson(writer, value_.isAsNeeded)
    writer.name("notes")
    stringAdapter.toJson(writer, value_.notes)
    writer.name("archived")
    longAdapter.toJson(writer, value_.archived)
    writer.name("dose")
    stringAdapter.toJson(writer, value_.dose)
    writer.name("day")
    dayAdapter.toJson(writer, value_.day)
    writer.name("record")
    scheduleAdapter.toJson(writer, value_.schedule)
    writer.endObject()
  }
}
