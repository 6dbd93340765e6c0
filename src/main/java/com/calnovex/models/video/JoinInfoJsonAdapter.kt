/*
 * Reads and writes JoinInfo as a JSON object with two required keys, "Attendee" and "Meeting",
 * each delegated to the adapter for its container type. AttendeeContainer again wraps its value in
 * an "Attendee" key, so the expected input nests the name twice, as in
 * {"Attendee":{"Attendee":{...}},"Meeting":{...}}.
 */
package com.calnovex.models.video

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.io.IOException

public class JoinInfoJsonAdapter(moshi: Moshi) : JsonAdapter<JoinInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Attendee", "Meeting")

  /**
   * Both nested adapters are looked up once, when this adapter is built, and reused for every
   * call.
   */
  private val attendeeContainerAdapter: JsonAdapter<AttendeeContainer> =
      moshi.adapter(AttendeeContainer::class.java, emptySet(), "attendee")

  private val meetingContainerAdapter: JsonAdapter<MeetingContainer> =
      moshi.adapter(MeetingContainer::class.java, emptySet(), "meeting")

  public override fun toString(): String = "GeneratedJsonAdapter(JoinInfo)"

  @Throws(IOException::class)
  public override fun fromJson(reader: JsonReader): JoinInfo {
    var attendee: AttendeeContainer? = null
    var meeting: MeetingContainer? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Keys may arrive in any order, and each branch fills only its own local.
        0 -> attendee = attendeeContainerAdapter.fromJson(reader) ?: throw unexpectedNull("attendee",
            "Attendee", reader)
        1 -> meeting = meetingContainerAdapter.fromJson(reader) ?: throw unexpectedNull("meeting",
            "Meeting", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If both keys are missing, the error names attendee, since it is checked first.
    return JoinInfo(
        attendee = attendee ?: throw missingProperty("attendee", "Attendee", reader),
        meeting = meeting ?: throw missingProperty("meeting", "Meeting", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: JoinInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Output always puts Attendee before Meeting, whatever order the input used.
    writer.name("Attendee")
    attendeeContainerAdapter.toJson(writer, value_.attendee)
    writer.name("Meeting")
    meetingContainerAdapter.toJson(writer, value_.meeting)
    writer.endObject()
  }
}
