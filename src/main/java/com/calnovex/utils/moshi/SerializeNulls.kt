/*
 * Qualifier marking a value whose adapter, built by the factory below, writes nulls as explicit
 * JSON null instead of dropping them.
 */
package com.calnovex.utils.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonQualifier
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class SerializeNulls {
    companion object {
        val factory = object : JsonAdapter.Factory {
            override fun create(
                type: Type,
                annotations: Set<Annotation>,
                moshi: Moshi
            ): JsonAdapter<*>? {
                // nextAnnotations gives null when this qualifier is absent, so the factory
                // declines. Otherwise it strips the qualifier, so nextAdapter skips this factory.
                val nextAnnotations: Set<Annotation> =
                    Types.nextAnnotations(annotations, SerializeNulls::class.java) ?: return null
                return moshi.nextAdapter<Any>(this, type, nextAnnotations).serializeNulls()
            }
        }
    }
}
