/*
 * Maps Feature to and from a JSON object with the keys activity, id, item and vital, delegating
 * each list to a Moshi adapter built for its parameterized element type. fromJson fills locals as
 * keys arrive, in any order, and constructs the Feature once the object ends; toJson writes the
 * same four keys in options order.
 */
package com.calnovex.provider.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class FeatureJsonAdapter(moshi: Moshi) : JsonAdapter<Feature>() {
  /**
   * selectName returns the key's position in this list, so the list must stay in step with the
   * when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("activity", "id", "item", "vital")

  /**
   * The parameterized List types keep the element type, so Moshi decodes each entry as Activity,
   * Item or Vital rather than as a generic map.
   */
  private val activityAdapter: JsonAdapter<List<Activity>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Activity::class.java), emptySet(),
      "activity")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val itemAdapter: JsonAdapter<List<Item>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Item::class.java), emptySet(),
      "item")

  private val vitalAdapter: JsonAdapter<List<Vital>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Vital::class.java), emptySet(),
      "vital")

  /**
   * Capacity 29 is the length of GeneratedJsonAdapter(Feature).
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Feature").append(')')
  }


  override fun fromJson(reader: JsonReader): Feature {
    var activity: List<Activity>? = null
    var id: String? = null
    var item: List<Item>? = null
    var vital: List<Vital>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> activity = activityAdapter.fromJson(reader)
        // Only id is required: a JSON null throws here, and a missing key throws missingProperty
        // after endObject. Null or absent lists stay null.
        1 -> id = idAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        2 -> item = itemAdapter.fromJson(reader)
        3 -> vital = vitalAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped together with their values.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Feature(
        activity = activity,
        id = id ?: throw missingProperty("id", "id", reader),
        item = item,
        vital = vital
    )
  }

  override fun toJson(writer: JsonWriter, value: Feature?) {
    // Null input is rejected; wrap the adapter with nullSafe() to allow writing JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("activity")
    activityAdapter.toJson(writer, value.activity)
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("item")
    itemAdapter.toJson(writer, value.item)
    writer.name("vital")
    vitalAdapter.toJson(writer, value.vital)
    writer.endObject()
  }
}
