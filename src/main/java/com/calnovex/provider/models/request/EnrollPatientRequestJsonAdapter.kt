/*
 * Converts EnrollPatientRequest to and from a JSON object whose only recognised key is "batch",
 * leaving each list element to the Batch adapter that Moshi resolves. Unknown keys are skipped on
 * read, and a missing or null batch leaves batch null.
 */
package com.calnovex.provider.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("unused", "RedundantVisibilityModifier", "SpellCheckingInspection",
    "PropertyName", "DEPRECATION_ERROR", "VIRTUAL_MEMBER_HIDDEN"
)
public class EnrollPatientRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<EnrollPatientRequest?>() {
  private val options: JsonReader.Options = JsonReader.Options.of("batch")

  /**
   * The parameterized List<Batch> type makes Moshi build a list adapter that runs the Batch
   * adapter on each element.
   */
  private val batchAdapter: JsonAdapter<List<EnrollPatientRequest.Batch>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      EnrollPatientRequest.Batch::class.java), emptySet(), "batch")

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("EnrollPatientRequest").append(')') }

  public override fun fromJson(reader: JsonReader): EnrollPatientRequest {
    var batch: List<EnrollPatientRequest.Batch>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> batch = batchAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return EnrollPatientRequest(
        batch = batch
    )
  }

  /**
   * Although declared for a nullable type, a null value is rejected here; callers that need JSON
   * null must wrap this adapter with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: EnrollPatientRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("batch")
    batchAdapter.toJson(writer, value_.batch)
    writer.endObject()
  }
}
