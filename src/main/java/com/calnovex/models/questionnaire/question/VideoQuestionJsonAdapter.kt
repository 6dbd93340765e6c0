/*
 * Converts VideoQuestion objects to and from JSON with Moshi, using eleven keys. fromJson gathers
 * values into nullable locals in any key order, skips unknown keys, and then calls the
 * constructor, failing if type or id is missing or null. toJson hands off to writeQuestion, which
 * emits every key in a fixed order. No parameter has a default, so no mask or reflective
 * constructor is involved.
 */
package com.calnovex.models.questionnaire.question

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import app.text3.QuestionType
import app.text3.TextValue

class VideoQuestionJsonAdapter(moshi: Moshi) : JsonAdapter<VideoQuestion>() {
    /**
     * Index order here drives the when branches below: "video" is 7 and "video_image" is 8, which
     * fill videoUrl and prevThumbNail.
     */
    private val options = JsonReader.Options
        .of("type", "id", "question", "title", "subheader", "other", "validations", "video", "video_image", "archive", "category_type")
    private val questionTypeAdapter = moshi.adapter<QuestionType?>(QuestionType::class.java, emptySet<Annotation>(), "type")
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet<Annotation>(), "id")
    /**
     * One string adapter serves question, title, subheader, the two video keys and category_type.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet<Annotation>(), "question")
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet<Annotation>(), "other")
    private val nullableTextValueListAdapter = moshi.adapter<List<TextValue>>(Types.newParameterizedType(List::class.java, TextValue::class.java), emptySet(), "validations")

    override fun toJson(writer: JsonWriter, value: VideoQuestion?) {
        writeQuestion(writer, value)
    }

    override fun fromJson(reader: JsonReader): VideoQuestion {
        var type: QuestionType? = null
        var id: String? = null
        var question: String? = null
        var title: String? = null
        var subheader: String? = null
        var other: Boolean? = null
        var validations: List<TextValue>? = null
        var videoUrl: String? = null
        var prevThumbNail: String? = null
        var archive: Boolean? = null
        var categoryType: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for type or id throws at once; all other keys accept null.
                0 -> type = questionTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                2 -> question = nullableStringAdapter.fromJson(reader)
                3 -> title = nullableStringAdapter.fromJson(reader)
                4 -> subheader = nullableStringAdapter.fromJson(reader)
                5 -> other = nullableBooleanAdapter.fromJson(reader)
                6 -> validations = nullableTextValueListAdapter.fromJson(reader)
                7 -> videoUrl = nullableStringAdapter.fromJson(reader)
                8 -> prevThumbNail = nullableStringAdapter.fromJson(reader)
                9 -> archive = nullableBooleanAdapter.fromJson(reader)
                10 -> categoryType = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unrecognized keys are discarded along with any nested value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Arguments are positional and must follow VideoQuestion's constructor order. A missing
        // type or id raises a missing-property error here, after the whole object has been
        // consumed.
        return VideoQuestion(type
                ?: throw Util.missingProperty("type", "type", reader),
            id
                ?: throw Util.missingProperty("id", "id", reader),
            question,
            title,
            subheader,
            other,
            validations,
            videoUrl,
            prevThumbNail,
            archive,
            categoryType)
    }

    /**
     * A null value is refused. For null properties, whether the key appears with JSON null or is
     * left out depends on the writer's serializeNulls setting.
     */
    fun writeQuestion(writer: JsonWriter, value: VideoQuestion?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        questionTypeAdapter.toJson(writer, value.type)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("question")
        nullableStringAdapter.toJson(writer, value.question)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("subheader")
        nullableStringAdapter.toJson(writer, value.subheader)
        writer.name("other")
        nullableBooleanAdapter.toJson(writer, value.other)
        writer.name("validations")
        nullableTextValueListAdapter.toJson(writer, value.validations)
        // videoUrl is written under "video" and prevThumbNail under "video_image", matching the
        // @Json names and the read table.
        writer.name("video")
        nullableStringAdapter.toJson(writer, value.videoUrl)
        writer.name("video_image")
        nullableStringAdapter.toJson(writer, value.prevThumbNail)
        writer.name("archive")
        nullableBooleanAdapter.toJson(writer, value.archive)
        writer.name("category_type")
        nullableStringAdapter.toJson(writer, value.categoryType)
        writer.endObject()
    }


    override fun toString(): String {
        // 35 = 21 prefix characters + 13 for VideoQuestion + 1.
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("VideoQuestion").append(')')
        }
    }
}
