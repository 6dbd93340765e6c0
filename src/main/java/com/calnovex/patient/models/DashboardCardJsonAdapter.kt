/*
 * Converts DashboardCard to and from a JSON object with "id" and "item", and either value may be
 * null. item goes through Moshi's untyped adapter, which reads plain maps, lists, strings, numbers
 * and booleans. A bit mask records whether item appeared, which decides between the plain
 * constructor and the reflective constructor that applies item's default.
 */
package com.calnovex.patient.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import common.QuestionDetailFragment
import java.lang.reflect.Constructor

internal class DashboardCardJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DashboardCard>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "item")

  private val idAdapter: JsonAdapter<QuestionDetailFragment> =
      moshi.adapter(QuestionDetailFragment::class.java, emptySet(), "id")

  private val itemAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(), "item")

  /**
   * Cached after the first lookup and reused by later calls. Two threads may both look it up, and
   * either result is stored.
   */
  @Volatile
  private var constructorRef: Constructor<DashboardCard>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("DashboardCard").append(')')
  }

  override fun fromJson(reader: JsonReader): DashboardCard {
    var id: QuestionDetailFragment? = null
    var item: Any? = null
    // A set bit marks a parameter that was absent and takes its default value.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // id has no default, so its bit 0 is left set, and the comparison below already expects
          // it set.
          id = idAdapter.fromJson(reader)
        }
        1 -> {
          item = itemAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"id": …, "item": 3} clears bit 1, giving -3, the inv() of 2, so the plain
    // constructor runs. Without "item" the mask stays -1, and the else branch passes -1 so that
    // item takes its default null.
    if (mask0 == (1 shl 1).inv()) {
      return DashboardCard(
          id = id,
          item = item
      )
    } else {
      // Let the synthetic defaults constructor fill in the absent parameters.
      val localConstructor: Constructor<DashboardCard> = this.constructorRef ?:
          DashboardCard::class.java.getDeclaredConstructor(QuestionDetailFragment::class.java,
          Any::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          id,
          item,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: DashboardCard?) {
    writeDashboardCard(writer, value)
  }

  fun writeDashboardCard(writer: JsonWriter, value_: DashboardCard?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("item")
    itemAdapter.toJson(writer, value_.item)
    writer.endObject()
  }
}
