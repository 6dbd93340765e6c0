/*
 * Converts `ContentItem` to and from JSON, with `id` and `text` required and `key` optional
 * because the constructor gives it a default. `fromJson` records in `mask0` whether `key` was
 * read. If it was, the public constructor is called directly. Otherwise the Kotlin defaults
 * constructor is invoked reflectively with the mask, so the declared default is applied. That
 * constructor is looked up once and cached in `constructorRef`.
 */
package com.calnovex.provider.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ContentItemJsonAdapter is generated using square
 */

class ContentItemJsonAdapter(moshi: Moshi) : JsonAdapter<ContentItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "text", "key")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val keyAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "key")

  /**
   * Volatile so a constructor cached by one thread is visible to others; a race only repeats the
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ContentItem>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ContentItem)"

  override fun fromJson(reader: JsonReader): ContentItem {
    var id: String? = null
    var text: String? = null
    var key: String? = null
    // Bit 2 is cleared once "key" was read; a set bit makes the constructor use its default.
    var mask0 = -1
     reader.beginObject()
     while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
         "id", reader)
        // `text` reuses the non-null String adapter declared for `id`.
        1 -> text = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text",
         "text", reader)
        2 -> {
          key = keyAdapter.fromJson(reader)
          // -1 with the value-4 bit removed is -5. Any explicit `key`, including JSON null, counts
          // as supplied.
          mask0 = -5
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
     reader.endObject()
    // With every argument known, the plain constructor is called and no reflection is needed.
    if (mask0 == -5) {
      return ContentItem(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          text = text ?: throw Util.missingProperty("text", "text", reader),
          key = key
      )
    }
    // The parameter list (three Strings, an int mask and the default-constructor marker) must
    // match the synthetic constructor Kotlin generates for `ContentItem`, so any change to its
    // properties must be mirrored here.
    val localConstructor: Constructor<ContentItem> = this.constructorRef
        ?: ContentItem::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // Reached only when `mask0` is still -1, so the constructor replaces the passed null `key`
    // with its default; the trailing null fills the marker parameter.
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        text ?: throw Util.missingProperty("text", "text", reader),
        key,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: ContentItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
     writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)

    writer.name("text")
    idAdapter.toJson(writer, value_.text)

    writer.name("key")
    keyAdapter.toJson(writer, value_.key)

     writer.endObject()
  }
}
