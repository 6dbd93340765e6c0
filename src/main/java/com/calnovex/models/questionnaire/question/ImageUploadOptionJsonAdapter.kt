/*
 * Maps ImageUploadOption to and from a JSON object with seven keys. fromJson matches each key by
 * its position in options and stores its value in a local. It builds the option after endObject,
 * and only id is required. toJson writes all seven keys in a fixed order through the same two
 * delegates.
 */
package com.calnovex.models.questionnaire.question

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ImageUploadOptionJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ImageUploadOption>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "image_url", "answer",
            "value", "category_type", "sub_document_type", "document_type")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "id")

    /**
     * Serves all six nullable string keys; only id uses the separate adapter, whose null result is
     * treated as an error.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "imageUrl")

    override fun fromJson(reader: JsonReader): ImageUploadOption {
        reader.beginObject()
        var id: String? = null
        var imageUrl: String? = null
        var answer: String? = null
        var value: String? = null
        var categoryType: String? = null
        var subDocumentType: String? = null
        // Starts at the constructor's default because the constructor below is always given
        // documentType explicitly. If the key is absent, the result is "images". If the JSON has
        // "document_type": null, the branch below overwrites the default with null, so the option
        // ends up with null, not "images".
        var documentType: String? = "images"
        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped together with their whole value, so extra
            // fields do not stop parsing.
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> imageUrl = stringAdapter.fromJson(reader)
                2 -> answer = stringAdapter.fromJson(reader)
                3 -> value = stringAdapter.fromJson(reader)
                4 -> categoryType = stringAdapter.fromJson(reader)
                5 -> subDocumentType = stringAdapter.fromJson(reader)
                6 -> documentType = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ImageUploadOption(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                imageUrl = imageUrl,
                answer = answer,
                value = value,
                categoryType = categoryType,
                subDocumentType = subDocumentType,
                documentType = documentType
        )
    }

    override fun toJson(writer: JsonWriter, value: ImageUploadOption?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("image_url")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("answer")
        stringAdapter.toJson(writer, value.answer)
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.name("category_type")
        stringAdapter.toJson(writer, value.categoryType)
        writer.name("sub_document_type")
        stringAdapter.toJson(writer, value.subDocumentType)
        writer.name("document_type")
        // An option read without document_type holds "images", so it is written back with
        // "document_type": "images" rather than leaving the key out.
        stringAdapter.toJson(writer, value.documentType)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString {
            append("GeneratedJsonAdapter(").append("ImageUploadOption").append(')')
        }
    }
}
