/*
 * Converts SubQnnaireEvent<T> to and from JSON for one concrete T given in types. The constructor
 * builds an adapter for List<QuestionResponse<T>> from that type. fromJson fills four locals and
 * requires only type, and toJson writes the four keys back in the same order.
 */
package com.calnovex.models.questionnaire

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.calnovex.models.questionnaire.question.QuestionResponse
import java.lang.reflect.Type

class SubQnnaireEventJsonAdapter<T>(
    moshi: Moshi,
    types: Array<out Type>
) : JsonAdapter<SubQnnaireEvent<T>>() {
    /**
     * Exactly one type argument is accepted, because only types[0] is used to build the question
     * adapter.
     */
    init {
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}" }
    }

    private val options: JsonReader.Options = JsonReader.Options.of("question", "type", "id",
            "selection")

    /**
     * Resolves T to types[0], e.g. List<QuestionResponse<String>> when the adapter is requested
     * for SubQnnaireEvent<String>.
     */
    private val nullableListOfQuestionResponseAnyAdapterNullableAny: JsonAdapter<List<QuestionResponse<T>>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(QuestionResponse::class.java, types[0])), emptySet(), "question")

    private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * Shared by id and selection, both nullable.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("SubQnnaireEvent").append(')')
    }

    /**
     * A missing question, id or selection leaves null. A missing type fails with missingProperty,
     * and a JSON null for type fails with unexpectedNull.
     */
    override fun fromJson(reader: JsonReader): SubQnnaireEvent<T> {
        var question: List<QuestionResponse<T>>? = null
        var type: String? = null
        var id: String? = null
        var selection: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped together with their values, and a repeated key keeps its
            // last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> question = nullableListOfQuestionResponseAnyAdapterNullableAny.fromJson(reader)
                1 -> {
                    type = typeAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                2 -> id = nullableStringAdapter.fromJson(reader)
                3 -> selection = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        }
        // type is smart-cast to String after the check above.
        return SubQnnaireEvent<T>(question = question, type = type, id = id, selection = selection)
    }

    /**
     * Nulls in question, id and selection are passed to the writer, whose serializeNulls setting
     * decides whether those keys appear.
     */
    override fun toJson(writer: JsonWriter, value_: SubQnnaireEvent<T>?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("question")
        nullableListOfQuestionResponseAnyAdapterNullableAny.toJson(writer, value_.question)

        writer.name("type")
        typeAdapter.toJson(writer, value_.type)

        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)

        writer.name("selection")
        nullableStringAdapter.toJson(writer, value_.selection)

        writer.endObject()
    }
}
