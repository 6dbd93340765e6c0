/*
 * Reads and writes a `ConfigResponse`, whose only property, `update`, is delegated to the
 * `AndroidUpdateInfo` adapter obtained from Moshi. `fromJson` skips every other name and requires
 * `update` to be present and non-null. `toJson` writes a single-name object.
 */
package com.calnovex.provider.models

import com.calnovex.core.models.AndroidUpdateInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ConfigResponseJsonAdapter is generated using square
 */

class ConfigResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ConfigResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("update")

  private val updateAdapter: JsonAdapter<AndroidUpdateInfo> =
      moshi.adapter(AndroidUpdateInfo::class.java, emptySet(), "update")

  override fun toString(): String = "GeneratedJsonAdapter(ConfigResponse)"

  override fun fromJson(reader: JsonReader): ConfigResponse {
    var update: AndroidUpdateInfo? = null
     reader.beginObject()
     while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails here with `unexpectedNull`; an object without `update` gets
        // through the loop and fails at `missingProperty` below.
        0 -> update = updateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("update",
         "update", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
     reader.endObject()
    return ConfigResponse(
        update = update ?: throw Util.missingProperty("update", "update", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ConfigResponse?) {
    // The adapter is not null-safe itself; callers that may pass a null `ConfigResponse` must wrap
    // it with `nullSafe()`.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
     writer.beginObject()
    writer.name("update")
    updateAdapter.toJson(writer, value_.update)
     writer.endObject()
  }
}
