/*
 * Reads and writes UpdateInfo, whose only field is the platform update details held under the
 * "android" key, by handing that value to the AndroidUpdateInfo adapter that Moshi supplies. Any
 * other keys in the incoming object are skipped, so extra platform entries do not break parsing.
 */
package com.calnovex.patient.models.response

import com.calnovex.core.models.AndroidUpdateInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateInfoJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("android")

  private val androidAdapter: JsonAdapter<AndroidUpdateInfo> =
      moshi.adapter(AndroidUpdateInfo::class.java, emptySet(), "android")

  override fun toString(): String = "GeneratedJsonAdapter(UpdateInfo)"

  override fun fromJson(reader: JsonReader): UpdateInfo {
    var android: AndroidUpdateInfo? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> android = androidAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("android", "android", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The field is required: an absent key fails here, while an explicit null already failed
    // inside the loop, so a returned UpdateInfo always carries update details.
    return UpdateInfo(
        android = android ?: throw Util.missingProperty("android", "android", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UpdateInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("android")
    androidAdapter.toJson(writer, value_.android)
    writer.endObject()
  }
}
