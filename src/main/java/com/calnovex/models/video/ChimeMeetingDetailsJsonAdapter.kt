/*
 * Converts ChimeMeetingDetails to and from a JSON object whose one required key, "JoinInfo", is
 * handed to the JoinInfo adapter from the same Moshi instance. Other keys are read past and
 * dropped, so they are lost on a round trip through toJson.
 */
package com.calnovex.models.video

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.io.IOException

public class ChimeMeetingDetailsJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChimeMeetingDetails>() {
  private val options: JsonReader.Options = JsonReader.Options.of("JoinInfo")

  private val joinInfoAdapter: JsonAdapter<JoinInfo> = moshi.adapter(JoinInfo::class.java,
      emptySet(), "joinInfo")

  public override fun toString(): String = "GeneratedJsonAdapter(ChimeMeetingDetails)"

  @Throws(IOException::class)
  public override fun fromJson(reader: JsonReader): ChimeMeetingDetails {
    var joinInfo: JoinInfo? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null value is rejected here, while a missing key is only caught after endObject below.
        0 -> joinInfo = joinInfoAdapter.fromJson(reader) ?: throw unexpectedNull("joinInfo",
            "JoinInfo", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ChimeMeetingDetails(
        joinInfo = joinInfo ?: throw missingProperty("joinInfo", "JoinInfo", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ChimeMeetingDetails?) {
    // A null root value cannot be written, so callers must wrap the adapter with nullSafe()
    // instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("JoinInfo")
    joinInfoAdapter.toJson(writer, value_.joinInfo)
    writer.endObject()
  }
}
