/*
 * Converts SubQnnaireQuestion values to and from JSON, with the questionnaire key carrying
 * contentId. fromJson reads keys through a name table into locals and requires type, id and
 * questionnaire. It also records in a bitmask which of the four defaulted constructor parameters
 * (title, subheader, other, validations) were seen. When all four were seen it calls the
 * constructor directly; otherwise it calls, through reflection, the Kotlin constructor that takes
 * that bitmask, and caches that lookup in a field shared by all calls. toJson writes all ten keys
 * in table order.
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
import java.lang.reflect.Constructor

/**
 * JSON adapter for [SubQnnaireQuestion].
 *
 * Reads the JSON field `questionnaire` into [SubQnnaireQuestion.contentId].
 */
class SubQnnaireQuestionJsonAdapter(moshi: Moshi) : JsonAdapter<SubQnnaireQuestion>() {
    /**
     * Indices here drive the when branches in fromJson; index 7 is questionnaire, which fills
     * contentId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type", "id", "question", "title", "subheader", "other",
        "validations", "questionnaire", "archive", "category_type",
    )

    private val typeAdapter: JsonAdapter<QuestionType> =
        moshi.adapter(QuestionType::class.java, emptySet(), "type")

    private val idAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * This shared nullable string delegate reads question, title, subheader and category_type.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "question")

    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "other")

    private val validationListAdapter: JsonAdapter<List<TextValue>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, TextValue::class.java),
            emptySet(), "validations",
        )

    @Volatile
    private var constructorRef: Constructor<SubQnnaireQuestion>? = null

    override fun fromJson(reader: JsonReader): SubQnnaireQuestion {
        var type: QuestionType? = null
        var id: String? = null
        var question: String? = null
        var title: String? = null
        var subheader: String? = null
        var other: Boolean? = null
        var validations: List<TextValue>? = null
        var contentId: String? = null
        var archive: Boolean? = null
        var categoryType: String? = null
        // Bit n stands for constructor parameter n, and -1 starts with every bit set. Each
        // defaulted parameter that appears in the JSON clears its own bit: title is parameter 3
        // (8), subheader 4 (16), other 5 (32) and validations 6 (64).
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> type = typeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> id = idAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                // Question has no default in the constructor, so it clears no bit even though it
                // is nullable; the same holds for archive and categoryType.
                2 -> question = stringAdapter.fromJson(reader)
                3 -> {
                    title = stringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    subheader = stringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    other = booleanAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    validations = validationListAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
                // ContentId reuses the non-null id delegate. A JSON null or a missing
                // questionnaire key both throw, reported under the JSON name questionnaire.
                7 -> contentId = idAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("contentId", "questionnaire", reader)
                8 -> archive = booleanAdapter.fromJson(reader)
                9 -> categoryType = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // All defaulted parameters were present in the JSON
        if (mask == -121) {
            // Clearing 8, 16, 32 and 64 from -1 leaves -1 - 120 = -121. This branch therefore runs
            // only when all four keys appeared, even if their values were null.
            return SubQnnaireQuestion(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                question = question,
                title = title,
                subheader = subheader,
                other = other,
                validations = validations,
                contentId = contentId ?: throw Util.missingProperty("contentId", "questionnaire", reader),
                archive = archive,
                categoryType = categoryType,
            )
        }

        // Otherwise, for example with only title and other present, mask is -1 - 8 - 32 = -41.
        // Bits 16 and 64 stay set, so the constructor taking the mask fills subheader and
        // validations with their declared defaults. The lookup happens once and is then stored in
        // constructorRef.
        var localCtor = constructorRef
        if (localCtor == null) {
            localCtor = SubQnnaireQuestion::class.java.getDeclaredConstructor(
                QuestionType::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                List::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            )
            constructorRef = localCtor
        }

        // Arguments follow the parameter order given to getDeclaredConstructor, and the trailing
        // null fills the marker parameter. The required properties are still checked here, before
        // the call.
        return localCtor.newInstance(
            type ?: throw Util.missingProperty("type", "type", reader),
            id ?: throw Util.missingProperty("id", "id", reader),
            question,
            title,
            subheader,
            other,
            validations,
            contentId ?: throw Util.missingProperty("contentId", "questionnaire", reader),
            archive,
            categoryType,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: SubQnnaireQuestion?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // ContentId goes out under the questionnaire key, matching what fromJson reads, and all
        // ten keys are written in table order.
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("question")
        stringAdapter.toJson(writer, value.question)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("subheader")
        stringAdapter.toJson(writer, value.subheader)
        writer.name("other")
        booleanAdapter.toJson(writer, value.other)
        writer.name("validations")
        validationListAdapter.toJson(writer, value.validations)
        writer.name("questionnaire")
        idAdapter.toJson(writer, value.contentId)
        writer.name("archive")
        booleanAdapter.toJson(writer, value.archive)
        writer.name("category_type")
        stringAdapter.toJson(writer, value.categoryType)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SubQnnaireQuestion)"
}
