/*
 * Converts a single QueryOption to and from a JSON object with Moshi, using one String adapter for
 * all three fields. fromJson collects the fields into nullable locals and rejects the object if
 * any of them was absent. toJson writes value, cid and id in that order.
 */
package com.calnovex.models.questionnaire.question

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class QueryQuestionResponse_QueryOptionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<QueryQuestionResponse.QueryOption>() {
  /**
   * selectName returns indices 0, 1 and 2 for value, cid and id, in this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("value", "cid", "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "value")

  /**
   * The capacity of 55 matches the exact length of the built text.
   */
  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("QueryQuestionResponse.QueryOption").append(')') }

  override fun fromJson(reader: JsonReader): QueryQuestionResponse.QueryOption {
    var value_: String? = null
    var cid: String? = null
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) { 
        // A JSON null for any field throws at once, before the rest of the object is read.
        0 -> {
          value_ = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull("value__", "value",
              reader)
        }
        1 -> {
          cid = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull("cid", "cid", reader)
        }
        2 -> {
          id = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        }
        -1 -> { 
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked in declaration order, so {"value":"A","cid":"c1"} fails on id, and
    // an object that lacks both cid and id reports cid.
    return QueryQuestionResponse.QueryOption(
        value = value_ ?: throw missingProperty("value__", "value", reader),
        cid = cid ?: throw missingProperty("cid", "cid", reader),
        id = id ?: throw missingProperty("id", "id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: QueryQuestionResponse.QueryOption?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    this.stringAdapter.toJson(writer, value.value)
    writer.name("cid")
    this.stringAdapter.toJson(writer, value.cid)
    writer.name("id")
    this.stringAdapter.toJson(writer, value.id)
    writer.endObject()
  }
}
