/*
 * Reads and writes ProfileSummary as a JSON object with the keys title, id, feature and provider,
 * using one child adapter per value type from the supplied Moshi. fromJson maps each key by its
 * index in options, skips unknown keys, and fails if title or id is null or absent.
 * writeProfileSummary always emits all four keys in the same order.
 */
package com.calnovex.provider.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ProfileSummaryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProfileSummary>() {
    /**
     * The index order here (title 0, id 1, feature 2, provider 3) is what the when branches in
     * fromJson match on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "id",
            "feature", "provider")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    private val featureAdapter: JsonAdapter<List<Feature>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Feature::class.java), emptySet(), "feature")

    private val providerAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "provider")

    override fun toString(): String {
        // 36 = 21 for the prefix + 14 for ProfileSummary + 1 for the parenthesis.
        val sb = StringBuilder(36)
        sb.append("GeneratedJsonAdapter(")
        sb.append("ProfileSummary")
        sb.append(')')
        return sb.toString()
    }

    override fun toJson(writer: JsonWriter, value_: ProfileSummary?) {
        writeProfileSummary(writer, value_)
    }

    override fun fromJson(reader: JsonReader): ProfileSummary? {
        var title: String? = null
        var id: String? = null
        reader.beginObject()
        var feature: List<Feature>? = null
        var provider: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and the value keeps the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }
                1 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                2 -> {
                    feature = featureAdapter.fromJson(reader)
                }
                3 -> {
                    provider = providerAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // title and id are checked only after endObject, so a missing one is reported once the
        // whole object has been read. A repeated key keeps its last value.
        return ProfileSummary(title ?: throw Util.missingProperty("title", "title", reader),
                id ?: throw Util.missingProperty("id", "id", reader), feature, provider)
    }

    fun writeProfileSummary(writer: JsonWriter, value_: ProfileSummary?) {
        // A null summary throws rather than being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("feature")
        featureAdapter.toJson(writer, value_.feature)
        writer.name("provider")
        providerAdapter.toJson(writer, value_.provider)
        writer.endObject()
    }

}
