/*
 * Turns a MediaPlacement into a JSON object with seven required string keys and back, using one
 * String adapter for every value. fromJson walks the object once and matches each key, by its
 * position in the options list, to one of seven nullable locals. It skips unknown keys and builds
 * the MediaPlacement only after the object is closed and every local is set. toJson writes all
 * seven keys in a fixed order, so the output order never depends on the input order.
 */
package com.calnovex.models.video

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.io.IOException

public class MediaPlacementJsonAdapter(moshi: Moshi) : JsonAdapter<MediaPlacement>() {
  /**
   * Position in this list is the selector value, from AudioFallbackUrl at 0 to TurnControlUrl at
   * 6, and it matches the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("AudioFallbackUrl",
      "AudioHostUrl", "ScreenDataUrl", "ScreenSharingUrl", "ScreenViewingUrl", "SignalingUrl",
      "TurnControlUrl")

  /**
   * This single adapter serves all seven fields, even though it was requested with the first
   * field's name.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "AudioFallbackUrl")

  public override fun toString(): String = "GeneratedJsonAdapter(MediaPlacement)"

  @Throws(IOException::class)
  public override fun fromJson(reader: JsonReader): MediaPlacement {
    var audioFallbackUrl: String? = null
    var audioHostUrl: String? = null
    var screenDataUrl: String? = null
    var screenSharingUrl: String? = null
    var screenViewingUrl: String? = null
    var signalingUrl: String? = null
    var turnControlUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null, as in {"AudioFallbackUrl":null}, throws here rather than leaving the
        // field unset.
        0 -> audioFallbackUrl = stringAdapter.fromJson(reader) ?: throw unexpectedNull("AudioFallbackUrl",
            "AudioFallbackUrl", reader)
        1 -> audioHostUrl = stringAdapter.fromJson(reader) ?: throw unexpectedNull("AudioHostUrl",
            "AudioHostUrl", reader)
        2 -> screenDataUrl = stringAdapter.fromJson(reader) ?: throw unexpectedNull("ScreenDataUrl",
            "ScreenDataUrl", reader)
        3 -> screenSharingUrl = stringAdapter.fromJson(reader) ?: throw unexpectedNull("ScreenSharingUrl",
            "ScreenSharingUrl", reader)
        4 -> screenViewingUrl = stringAdapter.fromJson(reader) ?: throw unexpectedNull("ScreenViewingUrl",
            "ScreenViewingUrl", reader)
        5 -> signalingUrl = stringAdapter.fromJson(reader) ?: throw unexpectedNull("SignalingUrl",
            "SignalingUrl", reader)
        6 -> turnControlUrl = stringAdapter.fromJson(reader) ?: throw unexpectedNull("TurnControlUrl",
            "TurnControlUrl", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Fields are checked in constructor order, so an object missing both ScreenDataUrl and
    // SignalingUrl reports ScreenDataUrl.
    return MediaPlacement(
        AudioFallbackUrl = audioFallbackUrl ?: throw missingProperty("AudioFallbackUrl",
            "AudioFallbackUrl", reader),
        AudioHostUrl = audioHostUrl ?: throw missingProperty("AudioHostUrl", "AudioHostUrl",
            reader),
        ScreenDataUrl = screenDataUrl ?: throw missingProperty("ScreenDataUrl", "ScreenDataUrl",
            reader),
        ScreenSharingUrl = screenSharingUrl ?: throw missingProperty("ScreenSharingUrl",
            "ScreenSharingUrl", reader),
        ScreenViewingUrl = screenViewingUrl ?: throw missingProperty("ScreenViewingUrl",
            "ScreenViewingUrl", reader),
        SignalingUrl = signalingUrl ?: throw missingProperty("SignalingUrl", "SignalingUrl",
            reader),
        TurnControlUrl = turnControlUrl ?: throw missingProperty("TurnControlUrl",
            "TurnControlUrl", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MediaPlacement?) {
    // Writing a null MediaPlacement throws, so wrap the adapter with nullSafe() to emit JSON null
    // instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("AudioFallbackUrl")
    stringAdapter.toJson(writer, value_.AudioFallbackUrl)
    writer.name("AudioHostUrl")
    stringAdapter.toJson(writer, value_.AudioHostUrl)
    writer.name("ScreenDataUrl")
    stringAdapter.toJson(writer, value_.ScreenDataUrl)
    writer.name("ScreenSharingUrl")
    stringAdapter.toJson(writer, value_.ScreenSharingUrl)
    writer.name("ScreenViewingUrl")
    stringAdapter.toJson(writer, value_.ScreenViewingUrl)
    writer.name("SignalingUrl")
    stringAdapter.toJson(writer, value_.SignalingUrl)
    writer.name("TurnControlUrl")
    stringAdapter.toJson(writer, value_.TurnControlUrl)
    // The object is closed only after all seven names and values are written, so an exception
    // partway through leaves the writer with an open object.
    writer.endObject()
  }
}
