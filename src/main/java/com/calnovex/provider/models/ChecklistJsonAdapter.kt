/*
 * Converts `Checklist` objects to and from JSON objects with Moshi. A `JsonReader.Options` table
 * maps the seven JSON names to indexes. `fromJson` dispatches each index to a typed sub-adapter
 * held in a field, and builds the `Checklist` only after `endObject`. It throws when `id`,
 * `latest` or `type` is absent or explicitly null. `toJson` writes every property in one fixed
 * order. `idAdapter` serves both `id` and `type`, and `titleAdapter` serves both `title` and
 * `description`.
 */
package com.calnovex.provider.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * ChecklistJsonAdapter is generated using square
 */

class ChecklistJsonAdapter(moshi: Moshi) : JsonAdapter<Checklist>() {
  /**
   * The position of each name here is the index `selectName` returns in `fromJson`, so reordering
   * this list without renumbering the `when` branches assigns values to the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "item", "latest", "title",
      "type", "description", "version_timestamp")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val itemAdapter: JsonAdapter<List<Item>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Item::class.java), emptySet(),
      "item")

  private val latestAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "latest")

  private val titleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * Boxed `Long` type, so a JSON null or a missing `version_timestamp` is kept as null rather than
   * rejected.
   */
  private val versionTimestampAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "version_timestamp")

  override fun toString(): String = "GeneratedJsonAdapter(Checklist)"

  override fun fromJson(reader: JsonReader): Checklist {
    var id: String? = null
    var item: List<Item>? = null
    var latest: Int? = null
    var title: String? = null
    var type: String? = null
    var description: String? = null
    var versionTimestamp: Long? = null
     reader.beginObject()
     while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails at once through `unexpectedNull`, while an absent name is
        // only caught by `missingProperty` when the `Checklist` is built.
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
         "id", reader)
        // `item` has no null check, so an explicit null and an absent name both leave it null.
        1 -> item = itemAdapter.fromJson(reader)
        2 -> latest = latestAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latest",
         "latest", reader)
        3 -> title = titleAdapter.fromJson(reader)
        4 -> type = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
         reader)
        5 -> description = titleAdapter.fromJson(reader)
        6 -> versionTimestamp = versionTimestampAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
     reader.endObject()
    // Required properties are checked only here, after the whole object has been consumed, so an
    // absent `id`, `latest` or `type` fails at the end of the object, not where the name was
    // expected.
    return Checklist(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        item = item,
        latest = latest ?: throw Util.missingProperty("latest", "latest", reader),
        title = title,
        type = type ?: throw Util.missingProperty("type", "type", reader),
        description = description,
        versionTimestamp = versionTimestamp
    )
  }

  override fun toJson(writer: JsonWriter, value_: Checklist?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
     // All seven names are written even when the value is null; whether a null pair appears in the
     // output is up to the writer's `serializeNulls` setting.
     writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)

    writer.name("item")
    // The cast only widens the static type to the nullable list the adapter was declared with, so
    // a null `item` is written as JSON null.
    itemAdapter.toJson(writer, value_.item as List<Item>?)

    writer.name("latest")
    latestAdapter.toJson(writer, value_.latest)

    writer.name("title")
    titleAdapter.toJson(writer, value_.title)

    writer.name("type")
    idAdapter.toJson(writer, value_.type)

    writer.name("description")
    titleAdapter.toJson(writer, value_.description)

    writer.name("version_timestamp")
    versionTimestampAdapter.toJson(writer, value_.versionTimestamp)

     writer.endObject()
  }
}
