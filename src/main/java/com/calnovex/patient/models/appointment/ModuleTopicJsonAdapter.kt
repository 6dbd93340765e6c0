/*
 * Converts ModuleTopic to and from a JSON object with the keys "count" and "event". Reading walks
 * the object's keys once, fills local variables and skips unknown keys, then builds the
 * ModuleTopic after the closing brace. The "event" value is a map from string keys to TopicItem
 * objects, so each entry is parsed through the TopicItem adapter that Moshi supplies. Writing
 * always emits both keys in the same order.
 */
package com.calnovex.patient.models.appointment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ModuleTopicJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ModuleTopic>() {
    /**
     * selectName returns the position in this list, so 0 means "count" and 1 means "event".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("count", "event")

    private val countAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "count")

    private val topicItemsAdapter: JsonAdapter<Map<String, TopicItem>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            TopicItem::class.java), emptySet(), "topicItems")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ModuleTopic").append(')')
    }

    override fun fromJson(reader: JsonReader): ModuleTopic {
        reader.beginObject()
        var count: Int? = null
        var topicItems: Map<String, TopicItem>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    count = countAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
                        reader)
                }
                // The JSON key "event" fills the topicItems property; if the key is absent or
                // null, the map stays null.
                1 -> topicItems = topicItemsAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing count is detected only here, after the whole object has been consumed.
        return ModuleTopic(count ?: throw Util.missingProperty("count", "count", reader), topicItems)
    }

    override fun toJson(writer: JsonWriter, value_: ModuleTopic?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        countAdapter.toJson(writer, value_.count)
        writer.name("event")
        topicItemsAdapter.toJson(writer, value_.topicItems)
        writer.endObject()
    }
}
