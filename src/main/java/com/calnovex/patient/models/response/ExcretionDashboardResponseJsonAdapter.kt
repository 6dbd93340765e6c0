/*
 * Reads and writes ExcretionDashboardResponse, mapping its bowelData property to the JSON key
 * "event". The list is required, so reading fails both when "event" is null and when it is
 * missing.
 */
package com.calnovex.patient.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.calnovex.patient.models.bowel.Bowel
import com.squareup.moshi.internal.Util

class ExcretionDashboardResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ExcretionDashboardResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("event")

  private val listOfBowelAdapter: JsonAdapter<List<Bowel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Bowel::class.java), emptySet(),
      "bowelData")

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("ExcretionDashboardResponse").append(')') }

  override fun fromJson(reader: JsonReader): ExcretionDashboardResponse {
    var bowelData: List<Bowel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null from the list adapter, as for "event": null, throws at once with an error naming
        // both the property and the JSON key.
        0 -> bowelData = listOfBowelAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("bowelData", "event", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // A null local at this point means "event" never appeared, so {} fails with a missing-property
    // error instead of building an object with a null list.
    reader.endObject()
    return ExcretionDashboardResponse(
        bowelData = bowelData ?: throw Util.missingProperty("bowelData", "event", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ExcretionDashboardResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The list is written under "event", the same key fromJson reads, so the output can be read
    // back.
    writer.name("event")
    listOfBowelAdapter.toJson(writer, value_.bowelData)
    writer.endObject()
  }
}
