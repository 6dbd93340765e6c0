/*
 * Converts MessageAttachment to and from a JSON object keyed ref_type, ref_id, ref_event, content
 * and expiry_ref, passing each value to a Moshi adapter for its type. fromJson collects fields
 * into locals, then builds the object in one of two ways. When expiry_ref was present it uses the
 * plain constructor; otherwise it uses a cached reflective constructor that lets expiredRef fall
 * back to its default. toJson names all five keys, including those whose value is null.
 */
package com.calnovex.patient.models.message

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import enums.ReferenceType
import java.lang.reflect.Constructor

class MessageAttachmentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MessageAttachment>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("ref_type", "ref_id", "ref_event", "content", "expiry_ref")

  private val referenceTypeAdapter: JsonAdapter<ReferenceType> =
      moshi.adapter(ReferenceType::class.java, emptySet(), "referenceType")

  /**
   * One String adapter serves ref_id, ref_event and expiry_ref.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "referenceId")

  private val contentTitleAdapter: JsonAdapter<ContentTitle?> =
      moshi.adapter(ContentTitle::class.java, emptySet(), "content")

  /**
   * Cached after the first reflective lookup and volatile so other threads see it; a race only
   * repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<MessageAttachment>? = null

  /**
   * Returns GeneratedJsonAdapter(MessageAttachment), which is 39 characters, the builder's
   * reserved size.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("MessageAttachment").append(')') }


  override fun fromJson(reader: JsonReader): MessageAttachment {
    var referenceType: ReferenceType? = null
    var referenceId: String? = null
    var referenceEvent: String? = null
    var content: ContentTitle? = null
    var expiredRef: String? = null
    // Bit 4 is cleared once expiry_ref has been read
    var mask0 = -1

      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> {
            // An explicit JSON null for ref_type fails here, while a missing ref_type fails later
            // as a missing property.
            referenceType = referenceTypeAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("referenceType", "ref_type", reader)
          }
          1 -> referenceId = stringAdapter.fromJson(reader)
          2 -> referenceEvent = stringAdapter.fromJson(reader)
          3 -> content = contentTitleAdapter.fromJson(reader)
          4 -> {
            expiredRef = stringAdapter.fromJson(reader)
            mask0 = mask0 and 0xffffffef.toInt()
          }
          -1 -> {
            // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
          }
        }
      }
      reader.endObject()
      // Example: once expiry_ref is read, mask0 is -1 and 0xffffffef, which equals 0xffffffef, so
      // all five values go straight to the constructor.
      if (mask0 == 0xffffffef.toInt()) {
        return MessageAttachment(referenceType ?:
            throw Util.missingProperty("referenceType", "ref_type", reader), referenceId,
            referenceEvent, content, expiredRef)
      }
      // Use the synthetic constructor so the default value of expiredRef applies
      val localConstructor: Constructor<MessageAttachment> = this.constructorRef
          ?: MessageAttachment::class.java.getDeclaredConstructor(ReferenceType::class.java,
              String::class.java, String::class.java, ContentTitle::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // mask0 still at -1 keeps bit 4 set, which tells Kotlin's default-argument constructor to
      // use the default null for expiredRef; the trailing null fills its marker parameter.
      return localConstructor.newInstance(
          referenceType ?: throw Util.missingProperty("referenceType", "ref_type", reader),
          referenceId,
          referenceEvent,
          content,
          expiredRef,
          mask0,
          null
      )
    }

  override fun toJson(writer: JsonWriter, value: MessageAttachment?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

      writer.beginObject()
      writer.name("ref_type")
      referenceTypeAdapter.toJson(writer, value.referenceType)
      writer.name("ref_id")
      stringAdapter.toJson(writer, value.referenceId)
      writer.name("ref_event")
      stringAdapter.toJson(writer, value.referenceEvent)
      writer.name("content")
      contentTitleAdapter.toJson(writer, value.content)
      writer.name("expiry_ref")
      stringAdapter.toJson(writer, value.expiredRef)
      writer.endObject()
    }
}
