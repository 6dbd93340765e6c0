/*
 * Reads and writes an AttendeeContainer as a JSON object with one required key, "Attendee". The
 * value of that key is handed to the Moshi adapter for Attendee. fromJson collects the value while
 * scanning the object, ignores any other keys, then checks that the value was present. toJson
 * writes the same single key back.
 */
package com.calnovex.models.video

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.io.IOException

public class AttendeeContainerJsonAdapter(moshi: Moshi) :
    JsonAdapter<AttendeeContainer>() {
  /**
   * selectName returns 0 for "Attendee" and -1 for any other key, which matches the when branches
   * below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Attendee")

  private val attendeeAdapter: JsonAdapter<Attendee> = moshi.adapter(Attendee::class.java,
      emptySet(), "attendee")

  public override fun toString(): String = "GeneratedJsonAdapter(AttendeeContainer)"

  @Throws(IOException::class)
  public override fun fromJson(reader: JsonReader): AttendeeContainer {
    var attendee: Attendee? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here fails at once, and a repeated key simply overwrites the earlier value.
        0 -> attendee = attendeeAdapter.fromJson(reader) ?: throw unexpectedNull("attendee",
            "Attendee", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AttendeeContainer(
        attendee = attendee ?: throw missingProperty("attendee", "Attendee", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AttendeeContainer?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Attendee")
    attendeeAdapter.toJson(writer, value_.attendee)
    writer.endObject()
  }
}
