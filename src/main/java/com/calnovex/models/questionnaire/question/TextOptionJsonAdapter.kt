/*
 * Reads and writes a TextOption as a JSON object with the keys id and answer. fromJson requires id
 * and rejects a JSON null or a missing key with a JsonDataException. It keeps answer nullable and
 * skips any other key. toJson writes both keys and refuses a null TextOption.
 */
package com.calnovex.models.questionnaire.question

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TextOptionJsonAdapter(moshi: Moshi) : JsonAdapter<TextOption>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "answer")

    private val idAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet<Annotation>(), "id")

    private val answerAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet<Annotation>(), "answer")

    /**
     * A repeated key overwrites the earlier value. An object such as {"answer":"x"} fails at
     * construction because id never appeared.
     */
    override fun fromJson(reader: JsonReader): TextOption {
        var id: String? = null
        var answer: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "id", reader
                )
                1 -> answer = answerAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TextOption(
            id = id ?: throw Util.missingProperty("id", "id", reader), answer = answer
        )
    }

    override fun toJson(writer: JsonWriter, value: TextOption?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are handed to the writer in the order id, answer, under the names that
        // fromJson matches.
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("answer")
        answerAdapter.toJson(writer, value.answer)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TextOption)"
}
