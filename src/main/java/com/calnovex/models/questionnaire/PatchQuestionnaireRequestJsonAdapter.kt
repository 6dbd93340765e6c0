/*
 * Converts PatchQuestionnaireRequest to and from JSON with the keys "completed", "question" and
 * "sub_document_type". fromJson tracks in a bit mask which defaulted parameters were present. When
 * both were present, it calls the constructor directly. Otherwise it passes the mask to a cached
 * reflective handle on Kotlin's default-arguments constructor.
 */
package com.calnovex.models.questionnaire

import app.questionnaire3.HasId
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.calnovex.models.questionnaire.question.QuestionResponse
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PatchQuestionnaireRequestJsonAdapter(moshi: Moshi) : JsonAdapter<PatchQuestionnaireRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("completed", "question", "sub_document_type")

    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, kotlin.collections.emptySet(), "completed")

    /**
     * Types.newParameterizedType keeps the nested generic arguments, which List::class.java alone
     * would erase.
     */
    private val questionAdapter: JsonAdapter<List<QuestionResponse<List<HasId>>>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(QuestionResponse::class.java, Types.newParameterizedType(List::class.java, HasId::class.java))), kotlin.collections.emptySet(), "question")

    private val subDocumentTypeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "subDocumentType")

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("PatchQuestionnaireRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): PatchQuestionnaireRequest {
        var completed: Long? = null
        var question: List<QuestionResponse<List<HasId>>>? = null
        var subDocumentType: String? = null
        // Bit 0 stands for completed and bit 2 for subDocumentType, matching their parameter
        // positions; question, at position 1, has no default, so its bit is never cleared.
        var localMask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    completed = longAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null is
                    // passed through rather than replaced by the default.
                    localMask0 = localMask0 and 0x00000001.inv()
                }
                1 -> {
                    question = questionAdapter.fromJson(reader)
                    // Property is nullable, so don't complain about missing non-null properties.
                }
                2 -> {
                    subDocumentType = subDocumentTypeAdapter.fromJson(reader)
                    localMask0 = localMask0 and 0x00000004.inv()
                }
                -1 -> {
                    // Unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffa is -1 with bits 0 and 2 cleared. Example: {"completed":5,"question":[]}
        // leaves the mask at 0xfffffffe, so the reflective path runs and subDocumentType takes its
        // default.
        return if (localMask0 == 0xfffffffa.toInt()) {
            PatchQuestionnaireRequest(
                    completed = completed,
                    question = question,
                    subDocumentType = subDocumentType
            )
        } else {
            val constructorRef: Constructor<PatchQuestionnaireRequest> = this.constructorRef ?:
            run {
                @Suppress("UNCHECKED_CAST")
                (PatchQuestionnaireRequest::class.java.getDeclaredConstructor(Long::class.javaObjectType, List::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }) as Constructor<PatchQuestionnaireRequest>
            }
            // A missing question is passed as null on either path, since the property is nullable;
            // the final null fills the DefaultConstructorMarker slot.
            constructorRef.newInstance(completed,
                    question,
                    subDocumentType,
                    localMask0,
                    null)
        }
    }

    /**
     * Filled on first use of the reflective path and reused afterwards; volatile so the stored
     * reference is visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<PatchQuestionnaireRequest>? = null

    override fun toJson(writer: JsonWriter, value_: PatchQuestionnaireRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("completed")
        longAdapter.toJson(writer, value_.completed)
        writer.name("question")
        questionAdapter.toJson(writer, value_.question)
        writer.name("sub_document_type")
        subDocumentTypeAdapter.toJson(writer, value_.subDocumentType)
        writer.endObject()
    }
}
