/*
 * Reads and writes SymptomHistoryResponse with Moshi, mapping the responses property to the JSON
 * name "data". fromJson collects both fields in one pass, skips unknown names, and fails if either
 * field is null or absent. Decoding of the elements is delegated to the adapters Moshi supplies
 * for the SymptomEvent list and the string-keyed SymptomContent map.
 */
package com.calnovex.patient.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

public class SymptomHistoryResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SymptomHistoryResponse>() {
  /**
   * Index 0 is the JSON name "data", not "responses"; the error calls below pass both names.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "symptom")

  private val responsesAdapter: JsonAdapter<List<SymptomEvent>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SymptomEvent::class.java),
      emptySet(), "responses")

  private val symptomAdapter: JsonAdapter<Map<String, SymptomContent>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      SymptomContent::class.java), emptySet(), "symptom")

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("SymptomHistoryResponse").append(')') }

  public override fun fromJson(reader: JsonReader): SymptomHistoryResponse {
    var responses: List<SymptomEvent>? = null
    var symptom: Map<String, SymptomContent>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          responses = responsesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("responses", "data",
              reader)
        }
        1 -> {
          symptom = symptomAdapter.fromJson(reader) ?: throw Util.unexpectedNull("symptom", "symptom",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both fields are required; for example {"data":[]} throws missingProperty for symptom.
    return SymptomHistoryResponse(
        responses = responses ?: throw Util.missingProperty("responses", "data", reader),
        symptom = symptom ?: throw Util.missingProperty("symptom", "symptom", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: SymptomHistoryResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Writes "data" as well, so the output reads back through this same adapter.
    writer.name("data")
    responsesAdapter.toJson(writer, value.responses)
    writer.name("symptom")
    symptomAdapter.toJson(writer, value.symptom)
    writer.endObject()
  }
}
