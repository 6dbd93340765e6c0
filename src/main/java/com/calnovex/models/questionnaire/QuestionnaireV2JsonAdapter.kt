/*
 * Converts QuestionnaireV2 to and from JSON. fromJson reads each key into a local, with id as the
 * only required field. It then builds the object through the primary constructor, or through the
 * reflected defaults constructor when sub_document_type was absent, so that subDocumentType takes
 * categoryType's value. toJson writes all fourteen keys in a fixed order. The reflected
 * constructor is looked up once and kept in constructorRef for later calls.
 */
package com.calnovex.models.questionnaire

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.calnovex.models.questionnaire.question.QuestionV2
import java.lang.reflect.Constructor

class QuestionnaireV2JsonAdapter(
    moshi: Moshi
) : JsonAdapter<QuestionnaireV2>() {
    /**
     * The position of each key here is the index selectName returns, so this order must match the
     * when branches in fromJson; keys not listed give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("completed_header",
            "completed_subheader", "description", "id", "question", "title", "user",
            "welcome_header", "welcome_image", "welcome_subheader", "display_name", "type",
            "category_type", "sub_document_type")

    /**
     * One adapter serves all twelve nullable string properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "completedHeader")

    /**
     * Used only for id; fromJson treats a null result from it as an error instead of storing it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Built for List<QuestionV2>; each element is decoded by whatever adapter Moshi holds for
     * QuestionV2.
     */
    private val nullableListOfQuestionV2AdapterNullableString: JsonAdapter<List<QuestionV2>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, QuestionV2::class.java), emptySet(),
            "question")

    @Volatile
    private var constructorRef: Constructor<QuestionnaireV2>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("QuestionnaireV2").append(')')
    }

    /**
     * Every local starts null, so a key missing from the input leaves its property null, except
     * id, which must appear.
     */
    override fun fromJson(reader: JsonReader): QuestionnaireV2 {
        var completedHeader: String? = null
        var completedSubHeader: String? = null
        var description: String? = null
        var id: String? = null
        var question: List<QuestionV2>? = null
        var title: String? = null
        var user: String? = null
        var welcomeHeader: String? = null
        var welcomeImage: String? = null
        var welcomeSubHeader: String? = null
        var displayName: String? = null
        var type: String? = null
        var categoryType: String? = null
        var subDocumentType:String? = null
        // Default mask for the synthetic constructor; bit 13 is cleared once sub_document_type is read
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // The unknown key is consumed together with its value so the reader stays on
                    // the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> completedHeader = nullableStringAdapter.fromJson(reader)
                1 -> completedSubHeader = nullableStringAdapter.fromJson(reader)
                2 -> {
                    description = nullableStringAdapter.fromJson(reader)

                }
                // An explicit "id": null is rejected here, while a missing id is caught only after
                // the object ends.
                3 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                4 -> question = nullableListOfQuestionV2AdapterNullableString.fromJson(reader)
                5 -> title = nullableStringAdapter.fromJson(reader)
                6 -> user = nullableStringAdapter.fromJson(reader)
                7 -> welcomeHeader = nullableStringAdapter.fromJson(reader)
                8 -> welcomeImage = nullableStringAdapter.fromJson(reader)
                9 -> welcomeSubHeader = nullableStringAdapter.fromJson(reader)
                10 -> displayName = nullableStringAdapter.fromJson(reader)
                11 -> type = nullableStringAdapter.fromJson(reader)
                12 -> categoryType = nullableStringAdapter.fromJson(reader)
                // -8193 is -1 - 8192, i.e. every bit but bit 13; even a JSON null here clears the
                // bit, so subDocumentType stays null instead of copying categoryType.
                13 -> {
                    subDocumentType = nullableStringAdapter.fromJson(reader)
                    mask0 = -8193
                }
            }
        }
        reader.endObject()

        // With the default bit cleared no argument needs defaulting, so the primary constructor is
        // called without reflection.
        if (mask0 == -8193) {
            if (id == null) {
                throw Util.missingProperty("id", "id", reader)
            }
            return QuestionnaireV2(
                completedHeader = completedHeader,
                completedSubHeader = completedSubHeader,
                description = description,
                id = id,
                question = question,
                title = title,
                user = user,
                welcomeHeader = welcomeHeader,
                welcomeImage = welcomeImage,
                welcomeSubHeader = welcomeSubHeader,
                displayName = displayName,
                type = type,
                categoryType = categoryType,
                subDocumentType = subDocumentType
            )
        }

        // The signature is the fourteen properties in declaration order, then the int mask and the
        // marker Kotlin adds to constructors with default arguments; changing the properties
        // without updating these types makes the lookup fail at runtime.
        val localConstructor: Constructor<QuestionnaireV2> = this.constructorRef
            ?: QuestionnaireV2::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, String::class.java, List::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

        // This is the same id check as the direct path, but it runs after the lookup, so a missing
        // id still triggers the reflection on the first call.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }

        // Bit 13 still set in mask0 makes the constructor ignore the passed subDocumentType and
        // use categoryType, e.g. category_type "x" with no sub_document_type gives subDocumentType
        // "x". The trailing null fills the marker slot.
        return localConstructor.newInstance(
            completedHeader,
            completedSubHeader,
            description,
            id,
            question,
            title,
            user,
            welcomeHeader,
            welcomeImage,
            welcomeSubHeader,
            displayName,
            type,
            categoryType,
            subDocumentType,
            mask0,
            null
        )
    }

    /**
     * Null properties are handed to the writer, whose serializeNulls setting decides whether their
     * keys appear.
     */
    override fun toJson(writer: JsonWriter, value_: QuestionnaireV2?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("completed_header")
        nullableStringAdapter.toJson(writer, value_.completedHeader)

        writer.name("completed_subheader")
        nullableStringAdapter.toJson(writer, value_.completedSubHeader)

        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)

        writer.name("id")
        stringAdapter.toJson(writer, value_.id)

        writer.name("question")
        nullableListOfQuestionV2AdapterNullableString.toJson(writer, value_.question)

        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)

        writer.name("user")
        nullableStringAdapter.toJson(writer, value_.user)

        writer.name("welcome_header")
        nullableStringAdapter.toJson(writer, value_.welcomeHeader)

        writer.name("welcome_image")
        nullableStringAdapter.toJson(writer, value_.welcomeImage)

        writer.name("welcome_subheader")
        nullableStringAdapter.toJson(writer, value_.welcomeSubHeader)

        writer.name("display_name")
        nullableStringAdapter.toJson(writer, value_.displayName)

        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)

        writer.name("category_type")
        nullableStringAdapter.toJson(writer, value_.categoryType)

        writer.name("sub_document_type")
        nullableStringAdapter.toJson(writer, value_.subDocumentType)

        writer.endObject()
    }
}
