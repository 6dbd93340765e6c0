/*
 * Maps an Attendee to and from a flat JSON object with three required string keys: AttendeeId,
 * ExternalUserId and JoinToken. One shared String adapter reads and writes each value. fromJson
 * fills three nullable locals while scanning the keys in any order. It builds the Attendee only
 * once the object is closed and all three locals are set.
 */
package com.calnovex.models.video

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.io.IOException

public class AttendeeJsonAdapter(moshi: Moshi) : JsonAdapter<Attendee>() {
  /**
   * The position of each name here is the selector used by fromJson, so reordering this list means
   * reordering the when branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("AttendeeId", "ExternalUserId",
      "JoinToken")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "AttendeeId")

  public override fun toString(): String = "GeneratedJsonAdapter(Attendee)"

  @Throws(IOException::class)
  public override fun fromJson(reader: JsonReader): Attendee {
    var attendeeId: String? = null
    var externalUserId: String? = null
    var joinToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> attendeeId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("AttendeeId",
            "AttendeeId", reader)
        1 -> externalUserId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("ExternalUserId",
            "ExternalUserId", reader)
        2 -> joinToken = stringAdapter.fromJson(reader) ?: throw unexpectedNull("JoinToken",
            "JoinToken", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Presence is checked in argument order, so for input {"JoinToken":"t"} the error names
    // AttendeeId first.
    return Attendee(
        AttendeeId = attendeeId ?: throw missingProperty("AttendeeId", "AttendeeId", reader),
        ExternalUserId = externalUserId ?: throw missingProperty("ExternalUserId",
            "ExternalUserId", reader),
        JoinToken = joinToken ?: throw missingProperty("JoinToken", "JoinToken", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Attendee?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("AttendeeId")
    stringAdapter.toJson(writer, value_.AttendeeId)
    writer.name("ExternalUserId")
    stringAdapter.toJson(writer, value_.ExternalUserId)
    writer.name("JoinToken")
    stringAdapter.toJson(writer, value_.JoinToken)
    writer.endObject()
  }
}
