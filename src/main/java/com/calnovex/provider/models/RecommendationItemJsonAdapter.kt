/*
 * Reads and writes a RecommendationItem as a JSON object whose keys id, heading and content are
 * all required. fromJson walks the object once, matches each key by its index in options, and
 * hands the value to a String adapter or a List<ContentItem> adapter taken from the Moshi
 * instance. The item is built only after endObject. Unknown keys are skipped, and an explicit null
 * or a missing key throws. toJson writes the three keys in a fixed order.
 */
package com.calnovex.provider.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RecommendationItemJsonAdapter(moshi: Moshi) : JsonAdapter<RecommendationItem>() {

    /**
     * selectName returns a key's position in this list, so the order here must match the 0, 1 and
     * 2 branches in fromJson; reordering one without the other puts values into the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "heading", "content")

    /**
     * Shared by id and heading.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")
    private val listAdapter: JsonAdapter<List<ContentItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ContentItem::class.java), emptySet(), "content")

    override fun fromJson(reader: JsonReader): RecommendationItem {
        var id: String? = null
        var heading: String? = null
        var content: List<ContentItem>? = null

        reader.beginObject()
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // An explicit {"id": null} fails here at once, while a missing id fails only
                    // after the loop.
                    if (id == null) throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    heading = stringAdapter.fromJson(reader)
                    if (heading == null) throw Util.unexpectedNull("heading", "heading", reader)
                }
                2 -> {
                    content = listAdapter.fromJson(reader)
                    if (content == null) throw Util.unexpectedNull("content", "content", reader)
                }
                -1 -> {
                    // Unknown keys return -1, and both the name and its whole value, nested
                    // content included, must be consumed so the reader rests on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A variable still null here means its key never appeared; for example
        // {"id":"a","heading":"b"} throws a missing-property error for content.
        return RecommendationItem(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            heading = heading ?: throw Util.missingProperty("heading", "heading", reader),
            content = content ?: throw Util.missingProperty("content", "content", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RecommendationItem?) {
        // Writing a null item is refused, so a caller that needs nulls must wrap this adapter with
        // nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("heading")
        stringAdapter.toJson(writer, value.heading)
        writer.name("content")
        listAdapter.toJson(writer, value.content)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(RecommendationItem)"
    }
}
