/*
 * Converts QueryQuestionResponse to and from a JSON object with Moshi. A single list adapter,
 * built once from the Moshi instance, reads and writes all four categories. fromJson matches each
 * key against a fixed name table, skips unknown keys and builds the response from whatever it
 * found. toJson writes the four keys in a fixed order.
 */
package com.calnovex.models.questionnaire.question

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class QueryQuestionResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<QueryQuestionResponse>() {
  /**
   * The position of each name here is the index that selectName returns in fromJson, so reordering
   * this list would send values to the wrong field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("insurance", "pharmacy", "state",
      "language")

  private val listOfQueryOptionAdapter: JsonAdapter<List<QueryQuestionResponse.QueryOption>?> =
      moshi.adapter<List<QueryQuestionResponse.QueryOption>>(Types.newParameterizedType(List::class.java,
      QueryQuestionResponse.QueryOption::class.java), emptySet(), "insurance")

  /**
   * The capacity of 43 is the exact length of the resulting text.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("QueryQuestionResponse").append(')') }

  override fun fromJson(reader: JsonReader): QueryQuestionResponse {
    var insurance: List<QueryQuestionResponse.QueryOption>? = null
    var pharmacy: List<QueryQuestionResponse.QueryOption>? = null
    var state: List<QueryQuestionResponse.QueryOption>? = null
    var language: List<QueryQuestionResponse.QueryOption>? = null
    reader.beginObject()
    // A key that appears twice is read twice, and the later value overwrites the earlier one; an
    // absent key leaves its list null.
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) { 
        0 -> insurance = this.listOfQueryOptionAdapter.fromJson(reader)
        1 -> pharmacy = this.listOfQueryOptionAdapter.fromJson(reader)
        2 -> state = this.listOfQueryOptionAdapter.fromJson(reader)
        3 -> language = this.listOfQueryOptionAdapter.fromJson(reader)
        -1 -> { 
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return QueryQuestionResponse(
        insurance = insurance,
        pharmacy = pharmacy,
        state = state,
        language = language
    )
  }

  override fun toJson(writer: JsonWriter, value: QueryQuestionResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("insurance")
    this.listOfQueryOptionAdapter.toJson(writer, value.insurance)
    writer.name("pharmacy")
    this.listOfQueryOptionAdapter.toJson(writer, value.pharmacy)
    writer.name("state")
    this.listOfQueryOptionAdapter.toJson(writer, value.state)
    writer.name("language")
    this.listOfQueryOptionAdapter.toJson(writer, value.language)
    writer.endObject()
  }
}
