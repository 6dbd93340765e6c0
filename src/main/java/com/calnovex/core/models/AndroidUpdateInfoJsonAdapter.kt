/*
 * Reads and writes AndroidUpdateInfo as a JSON object with keys min, current and text, and one
 * VersionInfo adapter from Moshi handles both version objects. Reading collects the fields in any
 * order and checks that both versions were seen before building the object. Writing emits the
 * three keys in a fixed order.
 */
package com.calnovex.core.models

import android.annotation.SuppressLint
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
@SuppressLint("DefaultLocale")
class AndroidUpdateInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AndroidUpdateInfo>() {
    /**
     * selectName returns a name's position in this list, so the when branches in fromJson depend
     * on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("min", "current", "text")

    private val versionInfoAdapter: JsonAdapter<VersionInfo> =
        moshi.adapter(VersionInfo::class.java, emptySet(), "minVersion")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "text")

    override fun fromJson(reader: JsonReader): AndroidUpdateInfo {
        reader.beginObject()

        var minVersion: VersionInfo? = null
        var currentVersion: VersionInfo? = null
        var text: String? = null

        while (reader.hasNext()) {
            // Unknown keys are skipped together with their values. A repeated key overwrites the
            // earlier value, so its last occurrence wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A min or current that is present but null is rejected here. A missing one is
                    // caught only after the loop.
                    minVersion = versionInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "minVersion",
                        "min",
                        reader
                    )
                }
                1 -> {
                    currentVersion = versionInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "currentVersion",
                        "current",
                        reader
                    )
                }
                2 -> {
                    text = stringAdapter.fromJson(reader)
                }
            }
        }

        // Presence is checked after endObject, so a missing version fails only once the whole
        // object has been consumed.
        reader.endObject()

        if (minVersion == null) {
            throw Util.missingProperty("minVersion", "min", reader)
        }

        if (currentVersion == null) {
            throw Util.missingProperty("currentVersion", "current", reader)
        }

        return AndroidUpdateInfo(
            minVersion = minVersion,
            currentVersion = currentVersion,
            text = text
        )
    }

    override fun toJson(writer: JsonWriter, value: AndroidUpdateInfo?) {
        // Null is refused rather than written; callers who want JSON null must wrap this adapter
        // with nullSafe.
        value ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )

        writer.beginObject()
        writer.name("min")
        versionInfoAdapter.toJson(writer, value.minVersion)
        writer.name("current")
        versionInfoAdapter.toJson(writer, value.currentVersion)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.endObject()
    }

    override fun toString(): String {
        return String.format("GeneratedJsonAdapter(%s)", "AndroidUpdateInfo")
    }
}
