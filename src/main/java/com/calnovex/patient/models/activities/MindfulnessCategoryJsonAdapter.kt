/*
 * Reads and writes the four-key JSON object for MindfulnessCategory: required title, type and
 * mindfulness, and optional profiles. Both list adapters are built from parameterized List types,
 * so Moshi resolves the element adapters, including the one for GenericActivity. fromJson follows
 * the same collect-then-validate pattern as the GenericActivity adapter: unknown keys are skipped,
 * JSON nulls for required fields fail immediately, and absent required keys fail after the object
 * closes.
 */
package com.calnovex.patient.models.activities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class MindfulnessCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<MindfulnessCategory>() {

  /**
   * Each index here matches a when branch in fromJson, for example "mindfulness" → 2. Unknown
   * names give -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "type", "mindfulness", "profiles")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "title")

  /**
   * Types.newParameterizedType keeps the element type that a plain List class would lose at
   * runtime, so each array element is decoded as a GenericActivity.
   */
  private val mindfulnessAdapter: JsonAdapter<List<GenericActivity>> =
      moshi.adapter<List<GenericActivity>>(Types.newParameterizedType(List::class.java,
      GenericActivity::class.java), emptySet(), "mindfulness")

  private val profilesAdapter: JsonAdapter<List<String>?> =
      moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "profiles")

  /**
   * The capacity 41 is 21 characters for "GeneratedJsonAdapter(", 19 for "MindfulnessCategory" and
   * 1 for ")".
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("MindfulnessCategory").append(')') }

  override fun fromJson(reader: JsonReader): MindfulnessCategory {
    var title: String? = null
    var type: String? = null
    var mindfulness: List<GenericActivity>? = null
    var profiles: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title",
            reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
        // A JSON null list is rejected, but an empty array is accepted and gives an empty list.
        2 -> mindfulness = mindfulnessAdapter.fromJson(reader) ?: throw unexpectedNull("mindfulness"
            , "mindfulness", reader)
        // Profiles may be JSON null or absent, and in both cases the constructor receives null.
        3 -> profiles = profilesAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an object with title and mindfulness but no type fails here with
    // missingProperty for "type".
    return MindfulnessCategory(
        title = title ?: throw missingProperty("title", "title", reader),
        type = type ?: throw missingProperty("type", "type", reader),
        mindfulness = mindfulness ?: throw missingProperty("mindfulness", "mindfulness", reader),
        profiles = profiles
    )
  }

  override fun toJson(writer: JsonWriter, value_: MindfulnessCategory?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("type")
    stringAdapter.toJson(writer, value_.subtitle)
    writer.name("mindfulness")
    mindfulnessAdapter.toJson(writer, value_.mindfulness)
    writer.name("profiles")
    profilesAdapter.toJson(writer, value_.tags)
    writer.endObject()
  }
}
