/*
 * Reads and writes InformedVideoOption JSON with four keys, each of which may be absent or null.
 * fromJson collects the values into locals and then picks a constructor according to whether
 * description was seen, so an omitted description takes the class's own default rather than a
 * plain null. toJson reads through the getter functions because the class's fields are private.
 */
package com.calnovex.models.questionnaire.question

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InformedVideoOptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InformedVideoOption>() {

    @Volatile
    private var constructorRef: Constructor<InformedVideoOption>? = null

    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "value", "description", "meta")

    /**
     * Used for both id and description.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val longAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "value")

    private val metaAdapter: JsonAdapter<VideoMetadata?> =
        moshi.adapter(VideoMetadata::class.java, emptySet(), "meta")

    override fun fromJson(reader: JsonReader): InformedVideoOption {
        var idValue: String? = null
        var valueValue: Long? = null
        var descriptionValue: String? = null
        var metaValue: VideoMetadata? = null
        // Default-argument mask: -5 once "description" has been read
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> idValue = stringAdapter.fromJson(reader)
                1 -> valueValue = longAdapter.fromJson(reader)
                2 -> {
                    descriptionValue = stringAdapter.fromJson(reader)
                    // Clearing bit 2, the third parameter, turns -1 into -5 (-1 with 4 removed),
                    // so the constructor uses the given description instead of its default.
                    mask = -5
                }
                3 -> metaValue = metaAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // When description is present no parameter needs its default, so the normal constructor is
        // called and no reflection is needed.
        if (mask == -5) {
            return InformedVideoOption(
                id = idValue,
                value = valueValue,
                _description = descriptionValue,
                _meta = metaValue
            )
        }

        // Uses the synthetic constructor so the default for "description" applies
        val constructor = this.constructorRef
            ?: InformedVideoOption::class.java.getDeclaredConstructor(
                String::class.java,
                Long::class.javaObjectType,
                String::class.java,
                VideoMetadata::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Mask -1 marks every defaultable parameter as defaulted, but only _description has a
        // default, so the other three values pass through as read; the trailing null fills the
        // marker parameter.
        return constructor.newInstance(idValue, valueValue, descriptionValue, metaValue, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: InformedVideoOption?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("value")
        longAdapter.toJson(writer, value_.getValue())
        writer.name("description")
        stringAdapter.toJson(writer, value_.getDescription())
        writer.name("meta")
        metaAdapter.toJson(writer, value_.getMeta())
        writer.endObject()
    }

    override fun toString(): String {
        // 41 is the exact output length: 21 for the prefix, 19 for the class name and 1 for the
        // closing parenthesis.
        return StringBuilder(41).apply {
            append("GeneratedJsonAdapter(")
            append("InformedVideoOption")
            append(')')
        }.toString()
    }
}
