/*
 * Converts InformedVideoConsentQuestion to and from a JSON object with Moshi. fromJson walks the
 * object's keys once, matches each key to the options table by position and keeps the decoded
 * value in a local, then builds the question after endObject. toJson writes all eleven keys in one
 * fixed order. The delegate adapters are fetched from Moshi once in the constructor and reused on
 * every call, and the string and boolean adapters serve several fields each. Two keys are renamed
 * in both directions: video_consent maps to videoUrl and video_image maps to prevThumbNail.
 */
package com.calnovex.models.questionnaire.question

import app.text3.QuestionType
import app.text3.TextValue
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class InformedVideoConsentQuestionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InformedVideoConsentQuestion>() {

    /**
     * selectName returns the position of a name in this list, so the when branches in fromJson
     * must follow this exact order; inserting a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type", 
        "id", 
        "question", 
        "title", 
        "subheader", 
        "other", 
        "validations", 
        "video_consent", 
        "video_image", 
        "archive", 
        "category_type"
    )

    private val typeAdapter: JsonAdapter<QuestionType> = 
        moshi.adapter(QuestionType::class.java, emptySet(), "type")

    private val idAdapter: JsonAdapter<String> = 
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Shared by every optional string field (question, title, subheader, video_consent,
     * video_image, category_type), so a JSON null leaves that field null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "question")

    /**
     * One adapter serves both other and archive; the boxed Boolean type lets a JSON null decode to
     * null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "other")

    private val validationsAdapter: JsonAdapter<List<TextValue>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, TextValue::class.java),
            emptySet(), 
            "validations"
        )

    override fun fromJson(reader: JsonReader): InformedVideoConsentQuestion {
        // Each local starts as null, so a key absent from the JSON leaves its field null; if a key
        // repeats, the last occurrence wins.
        var typeValue: QuestionType? = null
        var idValue: String? = null
        var questionValue: String? = null
        var titleValue: String? = null
        var subheaderValue: String? = null
        var otherValue: Boolean? = null
        var validationsValue: List<TextValue>? = null
        var videoConsentValue: String? = null
        var videoImageValue: String? = null
        var archiveValue: Boolean? = null
        var categoryTypeValue: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // type and id reject an explicit JSON null at once with unexpectedNull, while an
                // absent key is caught only later by missingProperty.
                0 -> {
                    val value = 
                        typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "type", 
                            "type", 
                            reader
                        )
                    typeValue = value
                }
                1 -> {
                    val value = 
                        idAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "id", 
                            "id", 
                            reader
                        )
                    idValue = value
                }
                2 -> questionValue = nullableStringAdapter.fromJson(reader)
                3 -> titleValue = nullableStringAdapter.fromJson(reader)
                4 -> subheaderValue = nullableStringAdapter.fromJson(reader)
                5 -> otherValue = nullableBooleanAdapter.fromJson(reader)
                6 -> validationsValue = validationsAdapter.fromJson(reader)
                7 -> videoConsentValue = nullableStringAdapter.fromJson(reader)
                8 -> videoImageValue = nullableStringAdapter.fromJson(reader)
                9 -> archiveValue = nullableBooleanAdapter.fromJson(reader)
                10 -> categoryTypeValue = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If type or id never appeared, missingProperty throws here with the JSON key and the
        // reader's path.
        return InformedVideoConsentQuestion(
            type = typeValue ?: throw Util.missingProperty("type", "type", reader),
            id = idValue ?: throw Util.missingProperty("id", "id", reader),
            question = questionValue,
            title = titleValue,
            subheader = subheaderValue,
            other = otherValue,
            validations = validationsValue,
            videoUrl = videoConsentValue,
            prevThumbNail = videoImageValue,
            archive = archiveValue,
            categoryType = categoryTypeValue
        )
    }

    override fun toJson(writer: JsonWriter, value_: InformedVideoConsentQuestion?) {
        // A null value is refused rather than written as JSON null; callers that need that must
        // wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // Every key is written even when its value is null; the writer's serializeNulls setting
        // decides whether null fields appear in the output.
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("question")
        nullableStringAdapter.toJson(writer, value_.question)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("subheader")
        nullableStringAdapter.toJson(writer, value_.subheader)
        writer.name("other")
        nullableBooleanAdapter.toJson(writer, value_.other)
        writer.name("validations")
        validationsAdapter.toJson(writer, value_.validations)
        writer.name("video_consent")
        nullableStringAdapter.toJson(writer, value_.videoUrl)
        writer.name("video_image")
        nullableStringAdapter.toJson(writer, value_.prevThumbNail)
        writer.name("archive")
        nullableBooleanAdapter.toJson(writer, value_.archive)
        writer.name("category_type")
        nullableStringAdapter.toJson(writer, value_.categoryType)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 50 is exactly the result's length: 21 characters for the prefix, 28 for the
        // class name and 1 for the closing parenthesis.
        return StringBuilder(50).apply {
            append("GeneratedJsonAdapter(")
            append("InformedVideoConsentQuestion")
            append(')')
        }.toString()
    }
}
