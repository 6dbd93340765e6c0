/*
 * Reads and writes Provider as a JSON object whose three string values all go through one nullable
 * String adapter. fromJson accepts missing, null or unknown keys, so an empty object yields a
 * Provider with every field null. writeProvider writes name, image and provider in that order.
 */
package com.calnovex.provider.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProviderJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Provider>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "image", "provider")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun toString(): String {
        // 30 = 21 for the prefix + 8 for Provider + 1 for the parenthesis.
        val sb = StringBuilder(30)
        sb.append("GeneratedJsonAdapter(")
        sb.append("Provider")
        sb.append(')')
        return sb.toString()
    }

    override fun toJson(writer: JsonWriter, value_: Provider?) {
        writeProvider(writer, value_)
    }

    override fun fromJson(reader: JsonReader): Provider? {
        reader.beginObject()
        var name: String? = null
        var image: String? = null
        var id: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = stringAdapter.fromJson(reader)
                }
                1 -> {
                    image = stringAdapter.fromJson(reader)
                }
                2 -> {
                    id = stringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return Provider(name, image, id)
    }

    /**
     * Only a null Provider throws; null fields are passed on to the string adapter.
     */
    fun writeProvider(writer: JsonWriter, value_: Provider?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("provider")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

}
