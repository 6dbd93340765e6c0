/*
 * Reads a JSON object into a String-keyed map one entry at a time, so a value that fails to parse
 * drops only its own entry. Factory gives Moshi this adapter for unannotated Map<String, V> types
 * and builds the value adapter from V; writing sends every entry through that same adapter.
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
 * Reads [Map]s with string keys through the [JsonAdapter] of the value type, logging and
 * skipping entries whose value fails to parse, like [ListJsonAdapter] does for elements.
 */
class MapJsonAdapter(
    private val valueAdapter: JsonAdapter<Any?>,
    private val log: LoggerService,
) : JsonAdapter<Map<String, Any?>>() {

    class Factory(
        private val log: LoggerService,
    ) : JsonAdapter.Factory {
        override fun create(
            type: Type,
            annotations: MutableSet<out Annotation>,
            moshi: Moshi,
        ): JsonAdapter<*>? {
            // A qualifier annotation or a raw type other than Map is left to other factories by
            // returning null.
            if (annotations.isNotEmpty() || Types.getRawType(type) != MutableMap::class.java) return null
            // A raw Map, or a key type other than String, is declined too.
            if (type !is ParameterizedType || type.actualTypeArguments[0] != String::class.java) return null
            return MapJsonAdapter(moshi.adapter(type.actualTypeArguments[1]), log)
        }
    }

    override fun fromJson(reader: JsonReader): Map<String, Any?>? {
        // Keeps the JSON's entry order; a repeated name keeps its last parsed value.
        val result = linkedMapOf<String, Any?>()
        reader.beginObject()
        while (reader.hasNext()) {
            val name = reader.nextName()
            try {
                // peekJson parses a copy, so a failure leaves the main reader at the value's start
                // and skipValue below moves past it either way. Example: {"a":1,"b":"x"} with Int
                // values gives {a=1} and logs entry b.
                result[name] = valueAdapter.fromJson(reader.peekJson())
            } catch (exception: JsonDataException) {
                log.log("Moshi", "Ignoring Map Entry $name: ${exception.message}")
            }
            reader.skipValue()
        }
        reader.endObject()
        return result
    }

    override fun toJson(writer: JsonWriter, value: Map<String, Any?>?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        for ((name, item) in value) {
            writer.name(name)
            valueAdapter.toJson(writer, item)
        }
        writer.endObject()
    }
}
