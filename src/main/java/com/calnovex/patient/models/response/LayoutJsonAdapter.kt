/*
 * Moshi adapter for `Layout`, where "menu" is required and "feature" has a constructor default.
 * `fromJson` tracks in a bit mask whether "feature" was present. When it was, the public
 * constructor is called. Otherwise a Kotlin synthetic constructor, looked up by reflection and
 * cached, applies the default. `toJson` writes the menu through its defaulting getter.
 */
package com.calnovex.patient.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.calnovex.patient.models.Menu

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class LayoutJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Layout>() {
  private val options: JsonReader.Options = JsonReader.Options.of("menu", "feature")

  private val menuAdapter: JsonAdapter<List<Menu>> = moshi.adapter(Types.newParameterizedType(List::class.java, Menu::class.java), emptySet(), "menu")

  private val featureAdapter: JsonAdapter<List<Any>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(), "feature")

  @Volatile
  private var constructorRef: Constructor<Layout>? = null

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Layout").append(')')
  }

  override fun fromJson(reader: JsonReader): Layout {
    var menu: List<Menu>? = null
    var feature: List<Any>? = null
    // Bit 1 stays set while "feature" is absent, so the constructor default is used
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null menu throws here, and an absent one throws `missingProperty` later. So
        // the adapter never passes null to the constructor's menu fallback, but an empty list
        // still reaches the getter.
        0 -> menu = menuAdapter.fromJson(reader) ?: throw Util.unexpectedNull("menu", "menu", reader)
        1 -> {
          feature = featureAdapter.fromJson(reader)
          // -1 with bit value 2 cleared gives -3, which marks "feature" as supplied, even when its
          // value is null.
          mask0 = -3
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All parameters are known here, so no default is needed and no reflection is used.
    if (mask0 == -3) {
      return Layout(
        menu = menu ?: throw Util.missingProperty("menu", "menu", reader),
        feature = feature
      )
    }
    // The synthetic constructor takes both lists, the mask and a marker. Concurrent first calls
    // may each look it up and store it, and `@Volatile` makes the stored reference visible to
    // other threads.
    val localConstructor: Constructor<Layout> = this.constructorRef
        ?: Layout::class.java.getDeclaredConstructor(List::class.java, List::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
      menu ?: throw Util.missingProperty("menu", "menu", reader),
      feature,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, `value`: Layout?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("menu")
    // The getter returns the default menu when the stored list is empty.
    menuAdapter.toJson(writer, `value`.menu)
    writer.name("feature")
    featureAdapter.toJson(writer, `value`.feature)
    writer.endObject()
  }
}
