/*
 * Reads either a single JSON value or an array into a OneOrMany, using one element adapter for
 * both shapes. Writing always throws UnsupportedOperationException, so this adapter is only for
 * reading.
 */
package app.json.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class OneOrManyJsonAdapter(
    private val elementAdapter: JsonAdapter<Any>,
) : JsonAdapter<OneOrMany<Any>>() {
    override fun fromJson(reader: JsonReader): OneOrMany<Any>? {
        return readList(reader)?.let { OneOrMany(it) }
    }

    override fun toJson(
        writer: JsonWriter,
        value: OneOrMany<Any>?,
    ) {
        writeList(writer, value?.items)
    }

    private fun readList(reader: JsonReader): List<Any>? {
        // The next token picks the shape: JSON null gives a null result, and an array is read
        // element by element. Anything else, such as an object, becomes a one-item list, or an
        // empty list if the element adapter returns null.
        return when (reader.peek()) {
            JsonReader.Token.NULL -> reader.nextNull<Any>().run { null }
            JsonReader.Token.BEGIN_ARRAY -> readArray(reader)
            else -> listOfNotNull(elementAdapter.fromJson(reader))
        }
    }

    private fun readArray(reader: JsonReader): List<Any> {
        val out = ArrayList<Any>()
        reader.beginArray()
        while (reader.hasNext()) {
            val value = elementAdapter.fromJson(reader)
            // Null elements are dropped, so [a, null, b] reads as [a, b].
            if (value != null) {
                out.add(value)
            }
        }
        reader.endArray()
        return out
    }

    private fun writeList(
        writer: JsonWriter,
        list: List<Any>?,
    ) {
        throw UnsupportedOperationException("OneOrMany only supports deserialization")
    }
}
