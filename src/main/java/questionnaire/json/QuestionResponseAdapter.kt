/*
 * Makes a bare QuestionResponse decode and encode as QuestionResponse<Any> by forwarding both
 * directions to Moshi's adapter for that parameterized type. The nullSafe wrapper maps JSON null
 * to null without reaching the delegate.
 */
package questionnaire.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.calnovex.models.questionnaire.question.QuestionResponse
import java.io.IOException
import java.lang.reflect.Type

class QuestionResponseAdapter(private val elementAdapter: JsonAdapter<Any?>) : JsonAdapter<Any?>() {
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Any? {
        return elementAdapter.fromJson(reader)
    }

    override fun toJson(writer: JsonWriter, value: Any?) {
        elementAdapter.toJson(writer, value)
    }

    // Handles unannotated QuestionResponse through the adapter of QuestionResponse parameterized with Any.
    object Factory : JsonAdapter.Factory {
        override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
            // Any qualifier annotation on the request makes this factory step aside and leaves the
            // type to other factories.
            if (annotations.isNotEmpty()) return null

            // The identity check is against the Class object, so the parameterized request made
            // below is a ParameterizedType and falls through here; this stops the factory from
            // recursing into itself.
            val isResponse = (type === QuestionResponse::class.java)
            if (!isResponse) return null

            val wrappedType = Types.newParameterizedType(type, Any::class.java)
            val delegateAdapter: JsonAdapter<Any?> = moshi.adapter(wrappedType)
            return QuestionResponseAdapter(delegateAdapter).nullSafe()
        }
    }
}
