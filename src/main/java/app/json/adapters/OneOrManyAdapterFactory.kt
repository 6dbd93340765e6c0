/*
 * Supplies Moshi with a OneOrManyJsonAdapter for OneOrMany types, building the inner adapter from
 * the first type argument.
 */
package app.json.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Creates adapters that accept either a single value or an array for properties declared as
 * [OneOrMany].
 */
object OneOrManyAdapterFactory : JsonAdapter.Factory {
    override fun create(
        type: Type,
        annotations: MutableSet<out Annotation>,
        moshi: Moshi,
    ): JsonAdapter<*>? {
        // Any other type gets null, so Moshi keeps searching.
        if (Types.getRawType(type) != OneOrMany::class.java) return null
        // A raw OneOrMany with no type argument is rejected with an exception instead of being
        // passed over.
        val parameterizedType = type as? ParameterizedType ?: throw IllegalArgumentException("OneOrMany must be parameterized")
        val elementType = parameterizedType.actualTypeArguments[0]
        val elementAdapter = moshi.adapter<Any?>(elementType) as JsonAdapter<Any>
        return OneOrManyJsonAdapter(elementAdapter)
    }
}
