package questionnaire.json

import app.questionnaire3.HasId
import cb.f_2
import cb.k_2
import cb.q_2
import cb.t_2
import cb.w_2
import java.io.IOException
import java.lang.reflect.Type

/**
 * Reads and writes go straight to elementAdapter, with no extra wrapping in the JSON.
 */
class WrappedValueAdapter(private val elementAdapter: f_2<Any?>) : f_2<Any?>() {
    @Throws(IOException::class)
    override fun b(reader: k_2): Any? {
        return elementAdapter.b(reader)
    }

    override fun j(writer: q_2, value: Any?) {
        elementAdapter.j(writer, value)
    }

    // Handles HasId by delegating to the adapter of its first upper bound.
    object Factory : f_2.d_2 {
        override fun a(type: Type, annotations: Set<Annotation>, moshi: t_2): f_2<*>? {
            val rawType = w_2.g(type)
            // This compares exact classes, so a type that implements or extends HasId gets null
            // here.
            val isWrapped = (rawType == HasId::class.java)
            if (!isWrapped) return null

            val genericType = w_2.m(rawType).upperBounds[0]
            val delegateAdapter: f_2<Any?> = moshi.d(genericType)
            return WrappedValueAdapter(delegateAdapter).g()
        }
    }
}
