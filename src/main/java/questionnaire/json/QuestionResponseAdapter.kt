package questionnaire.json

import cb.f_2
import cb.k_2
import cb.q_2
import cb.t_2
import cb.w_2
import com.calnovex.models.questionnaire.question.QuestionResponse
import java.io.IOException
import java.lang.reflect.Type

/**
 * Reads and writes go straight to elementAdapter, with no extra wrapping in the JSON.
 */
class QuestionResponseAdapter(private val elementAdapter: f_2<Any?>) : f_2<Any?>() {
    @Throws(IOException::class)
    override fun b(reader: k_2): Any? {
        return elementAdapter.b(reader)
    }

    override fun j(writer: q_2, value: Any?) {
        elementAdapter.j(writer, value)
    }

    // Handles unannotated QuestionResponse through the adapter of QuestionResponse parameterized with Any.
    object Factory : f_2.d_2 {
        override fun a(type: Type, annotations: Set<Annotation>, moshi: t_2): f_2<*>? {
            // Any annotation on the requested type makes this factory return null.
            if (annotations.isNotEmpty()) return null

            // This is an identity check, so only the bare QuestionResponse class matches; a
            // parameterized QuestionResponse type is a different Type object and gets null.
            val isResponse = (type === QuestionResponse::class.java)
            if (!isResponse) return null

            val wrappedType = w_2.j(type, Any::class.java)
            val delegateAdapter: f_2<Any?> = moshi.d(wrappedType)
            return QuestionResponseAdapter(delegateAdapter).g()
        }
    }
}
