/*
 * Converts ContactSupportRequest to and from a JSON object holding one required string member,
 * "text", and leaves the string itself to a String adapter obtained from Moshi at construction.
 * fromJson walks the object's members, keeps "text" and skips every other member, then builds the
 * request once the object is closed. toJson writes the object back with that single member.
 */
package com.calnovex.provider.models.request.support

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ContactSupportRequestJsonAdapter(moshi: Moshi): JsonAdapter<ContactSupportRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("text")

    private val textAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            kotlin.collections.emptySet(), "text")

    override fun toString(): String = "GeneratedJsonAdapter(" + "ContactSupportRequest" + ")"

    override fun fromJson(reader: JsonReader): ContactSupportRequest {
        var text: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for text is rejected at once rather than stored; if "text"
                    // appears twice, the later value wins.
                    text = textAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text",
                            "text", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This runs only after the whole object has been read, so an object without "text", such
        // as {"other":1}, fails here with the missing-property error.
        return ContactSupportRequest(
                text = text ?: throw Util.missingProperty("text", "text",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ContactSupportRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        textAdapter.toJson(writer, value.text)
        writer.endObject()
    }
}
