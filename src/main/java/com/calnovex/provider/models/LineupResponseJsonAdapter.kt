/*
 * Reads and writes LineupResponse as a JSON object, handing each list to a Moshi adapter built for
 * the parameterized List type of its element. fromJson fills nullable locals in whatever key order
 * arrives, skips unknown keys, and requires both lists before constructing. toJson always writes
 * patients, profile and next in that order.
 */
package com.calnovex.provider.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LineupResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LineupResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("patients", "profile", "next")

  /**
   * Types.newParameterizedType gives Moshi the full List<Patient> type, so every element is
   * decoded by the adapter for Patient.
   */
  private val patientsAdapter: JsonAdapter<List<Patient>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Patient::class.java),
      emptySet(), "patients")

  private val profileAdapter: JsonAdapter<List<ProfileSummary>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProfileSummary::class.java),
      emptySet(), "profile")

  private val nextAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "next")

  /**
   * Capacity 36 is the exact result length: 21 for the prefix, 14 for "LineupResponse", 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("LineupResponse").append(')') }

  override fun fromJson(reader: JsonReader): LineupResponse {
    var patients: List<Patient>? = null
    var profile: List<ProfileSummary>? = null
    var next: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for either list throws rather than producing an empty list; only next
        // accepts null.
        0 -> patients = patientsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("patients",
            "patients", reader)
        1 -> profile = profileAdapter.fromJson(reader) ?: throw Util.unexpectedNull("profile",
            "profile", reader)
        2 -> next = nextAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each missing list throws with its JSON key in the message; next may be absent and then stays
    // null.
    return LineupResponse(
        patients = patients ?: throw Util.missingProperty("patients", "patients", reader),
        profile = profile ?: throw Util.missingProperty("profile", "profile", reader),
        next = next
    )
  }

  override fun toJson(writer: JsonWriter, value_: LineupResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("patients")
    patientsAdapter.toJson(writer, value_.patients)
    writer.name("profile")
    profileAdapter.toJson(writer, value_.profile)
    writer.name("next")
    nextAdapter.toJson(writer, value_.next)
    writer.endObject()
  }
}
