/*
 * Converts VideoOption objects to and from JSON with Moshi under the keys id, value and
 * description. Only description has a declared default, so reading tracks just that key in a mask.
 * When description is absent, reading switches to a cached synthetic constructor. writeOption
 * always writes all three keys.
 */
package com.calnovex.models.questionnaire.question

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VideoOptionJsonAdapter(moshi: Moshi) : JsonAdapter<VideoOption>() {
    @Volatile
    private var constructorRef: Constructor<VideoOption>? = null

    private val options = JsonReader.Options
        .of("id", "value", "description")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet<Annotation>(), "id")
    private val nullableLongAdapter = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet<Annotation>(), "value")

    override fun toJson(writer: JsonWriter, value: VideoOption?) {
        writeOption(writer, value)
    }

    override fun fromJson(reader: JsonReader): VideoOption {
        var id: String? = null
        var value: Long? = null
        var description: String? = null
        // Bit 2 is cleared once the description was present in the JSON
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // id and value have no defaults, so they leave the mask alone and simply stay null
                // when missing.
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> value = nullableLongAdapter.fromJson(reader)
                2 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        if (mask == -5) {
            // -1 with bit 2 cleared is -5 (0xFFFFFFFB), which means the description key was seen.
            return VideoOption(id, value, description)
        }
        // A missing description takes its default through the synthetic constructor
        val localConstructor = constructorRef ?: VideoOption::class.java.getDeclaredConstructor(
            String::class.java,
            Long::class.javaObjectType,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // With description absent the mask is still -1, so the default declared in VideoOption
        // applies, which is null. The final null fills the marker parameter.
        return localConstructor.newInstance(id, value, description, mask, null)
    }

    fun writeOption(writer: JsonWriter, value: VideoOption?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("value")
        nullableLongAdapter.toJson(writer, value.value)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.endObject()
    }


    override fun toString(): String {
        // 33 = 21 prefix characters + 11 for VideoOption + 1.
        return buildString(33) {
            append("GeneratedJsonAdapter(").append("VideoOption").append(')')
        }
    }
}
