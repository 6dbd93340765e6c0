/*
 * Converts QueryOption to and from JSON with Moshi. fromJson matches five keys by index, requires
 * id and cid, and leaves value, description and questionnaire optional. toJson writes all five
 * keys in table order.
 */
package com.calnovex.models.questionnaire.question

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class QueryOptionJsonAdapter(
        moshi: Moshi
) : JsonAdapter<QueryOption>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "value",
            "description", "questionnaire", "cid")

    /**
     * Non-null String delegate reused for both required strings, id and cid; the null checks in
     * fromJson are what make them required.
     */
    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "value")

    override fun toString(): String {
        return "GeneratedJsonAdapter(QueryOption)"
    }

    /**
     * A null id or cid fails at once via unexpectedNull, while an absent one passes the loop and
     * fails at construction via missingProperty. Repeated keys keep their last value.
     */
    override fun fromJson(reader: JsonReader): QueryOption {
        var id: String? = null
        var value: String? = null
        var description: String? = null
        var questionnaire: String? = null
        var cid: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    id = this.idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    value = this.stringAdapter.fromJson(reader)
                }
                2 -> {
                    description = this.stringAdapter.fromJson(reader)
                }
                3 -> {
                    questionnaire = this.stringAdapter.fromJson(reader)
                }
                4 -> {
                    cid = this.idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cid", "cid", reader)
                }
                -1 -> {
                    // Unknown keys are consumed with their values and otherwise ignored, so extra
                    // fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Call by position: id, value, description, questionnaire, cid, matching the QueryOption
        // constructor order.
        return QueryOption(
                id ?: throw Util.missingProperty("id", "id", reader),
                value, description, questionnaire,
                cid ?: throw Util.missingProperty("cid", "cid", reader))
    }

    /**
     * Throws on a null value_ instead of writing JSON null; nullable string fields go through the
     * delegate that accepts null.
     */
    override fun toJson(writer: JsonWriter, value_: QueryOption?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("id")
            this.idAdapter.toJson(writer, value_.id)
            writer.name("value")
            this.stringAdapter.toJson(writer, value_.value)
            writer.name("description")
            this.stringAdapter.toJson(writer, value_.description)
            writer.name("questionnaire")
            this.stringAdapter.toJson(writer, value_.questionnaire)
            writer.name("cid")
            this.idAdapter.toJson(writer, value_.cid)
            writer.endObject()
        }
    }
}
