/*
 * Converts between a JSON object holding one "Meeting" key and MeetingContainer. The nested value
 * is handed to the Meeting adapter that Moshi supplies. Reading walks the object once, skips
 * unknown keys and builds the container only after the closing brace; writing mirrors this with
 * the single key.
 */
package com.calnovex.models.video

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class MeetingContainerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MeetingContainer>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Meeting")

  /**
   * Moshi resolves this delegate once per adapter instance, and it parses and writes everything
   * under "Meeting".
   */
  private val meetingAdapter: JsonAdapter<Meeting> = moshi.adapter(Meeting::class.java, emptySet(), "meeting")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("MeetingContainer").append(')')
  }

  override fun fromJson(reader: JsonReader): MeetingContainer {
    var meeting: Meeting? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          meeting = meetingAdapter.fromJson(reader) ?:
                    throw unexpectedNull("meeting", "Meeting", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A JSON null under "Meeting" has already failed with unexpectedNull, so a null here means the
    // key never appeared and missingProperty is thrown.
    return MeetingContainer(
        meeting = meeting ?: throw missingProperty("meeting", "Meeting",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: MeetingContainer?) {
    writeMeetingContainer(writer, value)
  }

  fun writeMeetingContainer(writer: JsonWriter,
      value_: MeetingContainer?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Meeting")
    meetingAdapter.toJson(writer, value_.meeting)
    writer.endObject()
  }
}
