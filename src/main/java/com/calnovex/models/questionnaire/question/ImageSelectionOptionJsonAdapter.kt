/*
 * Reads and writes ImageSelectionOption as a flat JSON object with five keys. fromJson collects
 * values by each key's position in options, skips unknown keys, and requires a non-null id. toJson
 * writes the five keys back in the same order. One nullable String delegate serves value, both
 * image keys and questionnaire.
 */
package com.calnovex.models.questionnaire.question

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ImageSelectionOptionJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ImageSelectionOption>() {

    /**
     * Positions here are the branch numbers in fromJson: id is 0 and questionnaire is 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "value", "active_image", "inactive_image", "questionnaire")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "id")

    private val valueAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "value")

    override fun fromJson(reader: JsonReader): ImageSelectionOption {
        reader.beginObject()
        var id: String? = null
        var value: String? = null
        var activeImage: String? = null
        var inactiveImage: String? = null
        var questionnaire: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null id throws unexpectedNull here, and a missing id throws
                // missingProperty when the option is built, so fromJson never returns an option
                // without an id.
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> value = valueAdapter.fromJson(reader)
                2 -> activeImage = valueAdapter.fromJson(reader)
                3 -> inactiveImage = valueAdapter.fromJson(reader)
                4 -> questionnaire = valueAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ImageSelectionOption(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                value = value,
                activeImage = activeImage,
                inactiveImage = inactiveImage,
                questionnaire = questionnaire
        )
    }

    override fun toJson(writer: JsonWriter, value: ImageSelectionOption?) {
        // Throws for a null option instead of writing JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("value")
        // value.value and value.questionnaire are read through properties of SelectionOptionV2,
        // because ImageSelectionOption takes them only as constructor parameters and does not
        // declare them itself.
        valueAdapter.toJson(writer, value.value)
        writer.name("active_image")
        valueAdapter.toJson(writer, value.activeImage)
        writer.name("inactive_image")
        valueAdapter.toJson(writer, value.inactiveImage)
        writer.name("questionnaire")
        valueAdapter.toJson(writer, value.questionnaire)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString {
            append("GeneratedJsonAdapter(").append("ImageSelectionOption").append(')')
        }
    }
}
