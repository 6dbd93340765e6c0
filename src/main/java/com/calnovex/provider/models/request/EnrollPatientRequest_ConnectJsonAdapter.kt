/*
 * Reads and writes EnrollPatientRequest.Connect as a JSON object with keys "profile" and
 * "provider", the latter filling the property providerId. Both properties are nullable, so missing
 * keys or JSON nulls leave them null, and unknown keys are skipped.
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
public class EnrollPatientRequest_ConnectJsonAdapter(moshi: Moshi) :
    JsonAdapter<EnrollPatientRequest.Connect>() {
  /**
   * Positions 0 and 1 match the branches in fromJson; "provider" is the JSON spelling of
   * providerId.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("profile", "provider")

  /**
   * The List<String> parameterized type makes each element go through Moshi's String adapter.
   */
  private val profileAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "profile")

  private val providerIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "providerId")

  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("EnrollPatientRequest.Connect").append(')') }

  public override fun fromJson(reader: JsonReader): EnrollPatientRequest.Connect {
    var profile: List<String>? = null
    var providerId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> profile = profileAdapter.fromJson(reader)
        1 -> providerId = providerIdAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return EnrollPatientRequest.Connect(
        profile = profile,
        providerId = providerId
    )
  }

  /**
   * Writes "provider" instead of the property name, mirroring the read side; a null value_ throws
   * instead of writing JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: EnrollPatientRequest.Connect?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("profile")
    profileAdapter.toJson(writer, value_.profile)
    writer.name("provider")
    providerIdAdapter.toJson(writer, value_.providerId)
    writer.endObject()
  }
}
