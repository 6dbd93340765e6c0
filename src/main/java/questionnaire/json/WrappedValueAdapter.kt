/*
 * Routes any request whose raw type is HasId, parameterized or not and with any annotations, to a
 * delegate adapter wrapped in nullSafe. The wrapper only forwards reads and writes to that
 * delegate.
 */
package questionnaire.json

import app.questionnaire3.HasId
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import java.lang.reflect.Type

class WrappedValueAdapter(private val elementAdapter: JsonAdapter<Any?>) : JsonAdapter<Any?>() {
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Any? {
        return elementAdapter.fromJson(reader)
    }

    override fun toJson(writer: JsonWriter, value: Any?) {
        elementAdapter.toJson(writer, value)
    }

    // Handles HasId by delegating to the adapter of its first upper bound.
    object Factory : JsonAdapter.Factory {
        override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
            val rawType = Types.getRawType(type)
            val isWrapped = (rawType == HasId::class.java)
            if (!isWrapped) return null

            // Types.supertypeOf yields the wildcard "? super HasId", whose single upper bound is
            // Object. The delegate is therefore Moshi's adapter for Any, which reads objects as
            // maps, arrays as lists and numbers as doubles.
            val genericType = Types.supertypeOf(rawType).upperBounds[0]
            val delegateAdapter: JsonAdapter<Any?> = moshi.adapter(genericType)
            return WrappedValueAdapter(delegateAdapter).nullSafe()
        }
    }
}
