/*
 * Maps a JSON object with the keys ExternalMeetingId, MediaPlacement, MediaRegion and MeetingId
 * onto Meeting and back. fromJson stores each value in a nullable local as its key turns up, in
 * any order, and builds Meeting only once the object is closed. A missing key is reported by
 * missingProperty and an explicit null by unexpectedNull. writeMeeting emits all four keys in the
 * fixed order listed above.
 */
package com.calnovex.models.video

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class MeetingJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Meeting>() {
  /**
   * selectName returns the position of the matched name in this list, so branches 0 to 3 below
   * must keep this order. Names match exactly, so a lowercase "meetingId" falls through as
   * unknown.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ExternalMeetingId", "MediaPlacement",
      "MediaRegion", "MeetingId")

  /**
   * One String adapter is shared by ExternalMeetingId, MediaRegion and MeetingId.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "ExternalMeetingId")

  private val mediaPlacementAdapter: JsonAdapter<MediaPlacement> =
      moshi.adapter(MediaPlacement::class.java, emptySet(), "MediaPlacement")

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Meeting").append(')')
  }

  override fun fromJson(reader: JsonReader): Meeting {
    var externalMeetingId: String? = null
    var mediaPlacement: MediaPlacement? = null
    var mediaRegion: String? = null
    var meetingId: String? = null

    reader.beginObject()
    // If a key repeats, the later value overwrites the earlier one, because each branch simply
    // reassigns its local.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          externalMeetingId = stringAdapter.fromJson(reader) ?:
                    throw unexpectedNull("ExternalMeetingId", "ExternalMeetingId", reader)
        }
        1 -> {
          mediaPlacement = mediaPlacementAdapter.fromJson(reader) ?:
                    throw unexpectedNull("MediaPlacement_", "MediaPlacement", reader)
        }
        2 -> {
          mediaRegion = stringAdapter.fromJson(reader) ?:
                    throw unexpectedNull("MediaRegion", "MediaRegion", reader)
        }
        3 -> {
          meetingId = stringAdapter.fromJson(reader) ?:
                    throw unexpectedNull("MeetingId", "MeetingId", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The required values are checked in parameter order, so with several keys absent the error
    // names ExternalMeetingId first.
    return Meeting(
        externalMeetingId = externalMeetingId ?: throw missingProperty("ExternalMeetingId",
            "ExternalMeetingId", reader),
        mediaPlacement = mediaPlacement ?: throw missingProperty("MediaPlacement_",
            "MediaPlacement", reader),
        mediaRegion = mediaRegion ?: throw missingProperty("MediaRegion", "MediaRegion", reader),
        meetingId = meetingId ?: throw missingProperty("MeetingId", "MeetingId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Meeting?) {
    writeMeeting(writer, value)
  }

  fun writeMeeting(writer: JsonWriter, value_: Meeting?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ExternalMeetingId")
    stringAdapter.toJson(writer, value_.externalMeetingId)
    writer.name("MediaPlacement")
    mediaPlacementAdapter.toJson(writer, value_.mediaPlacement)
    writer.name("MediaRegion")
    stringAdapter.toJson(writer, value_.mediaRegion)
    writer.name("MeetingId")
    stringAdapter.toJson(writer, value_.meetingId)
    writer.endObject()
  }
}
