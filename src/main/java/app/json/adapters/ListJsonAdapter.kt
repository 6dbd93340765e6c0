/*
 * Decodes JSON arrays into mutable lists one element at a time. An element whose adapter throws
 * JsonDataException or IllegalStateException is logged and left out, so it does not fail the whole
 * list. The nested factory gives Moshi this adapter only for unannotated parameterized List types,
 * with the element adapter taken from the type argument.
 */
package app.json.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import logging.LoggerService

/**
 * Reads [List]s with the [JsonAdapter] registered for the element type, logging and
 * skipping elements that fail to parse. The resulting list is mutable and preserves
 * insertion ordering.
 */
class ListJsonAdapter(
    private val elementAdapter: JsonAdapter<Any?>,
    private val log: LoggerService,
) : JsonAdapter<List<Any?>>() {

    class ListJsonAdapterFactory(
        private val log: LoggerService,
    ) : JsonAdapter.Factory {
        override fun create(
            type: Type,
            annotations: MutableSet<out Annotation>,
            moshi: Moshi,
        ): JsonAdapter<*>? {
            val rawType = Types.getRawType(type)
            // Returning null lets Moshi fall through to its other factories for annotated or
            // non-List types.
            if (annotations.isNotEmpty() || rawType != MutableList::class.java) {
                return null
            }
            if (type !is ParameterizedType) return null
            // The element adapter is resolved once here and reused for every element in both
            // directions.
            val elementAdapter = moshi.adapter<Any?>(Types.collectionElementType(type, List::class.java))
            return ListJsonAdapter(elementAdapter, log)
        }
    }

    override fun fromJson(reader: JsonReader): MutableList<Any?>? {
        val result = mutableListOf<Any?>()
        try {
            reader.beginArray()
            while (reader.hasNext()) {
                try {
                    // Parse a copy so the original reader can always skip past the element.
                    val peeked = reader.peekJson()
                    result.add(elementAdapter.fromJson(peeked))
                } catch (exception: JsonDataException) {
                    log.log("Moshi", "Ignoring List Element: ${exception.message}")
                } catch (exception: IllegalStateException) {
                    log.log("Moshi", "Ignoring List Element: ${exception.message}")
                }
                // This runs after both success and failure, because the peeked copy never advances
                // this reader; the element is consumed only here, leaving the stream at the next
                // element.
                reader.skipValue()
            }
            reader.endArray()
        } catch (tracer: JsonDataException) {
            reader.skipValue()
            log.log("Moshi", "Malformed JSON Array ${tracer.message}")
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: List<Any?>?) {
        // A null list is written as JSON null rather than an empty array.
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginArray()
        var i = 0
        val size = value.size
        while (i < size) {
            val next = value[i]
            elementAdapter.toJson(writer, next)
            i++
        }
        writer.endArray()
    }
}
