/*
 * Converts MessageAttachment to and from JSON, mapping snake_case keys such as ref_type onto the
 * Kotlin properties. All five nullable String properties share one String adapter. While reading,
 * a bit mask records which defaulted properties were present. If both were, the primary
 * constructor is called; otherwise a Kotlin default-argument constructor, found by reflection,
 * fills in the missing defaults.
 */
package com.calnovex.provider.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MessageAttachmentJsonAdapter(moshi: Moshi) : JsonAdapter<MessageAttachment>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ref_type", "ref_id", "ref_event",
      "content", "refTitle", "survey", "expiry_ref")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "referenceType")

  private val contentAdapter: JsonAdapter<ContentTitle?> = moshi.adapter(ContentTitle::class.java,
      emptySet(), "content")

  private val surveyAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "survey")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("MessageAttachment").append(')') }

  @Volatile
  private var constructorRef: Constructor<MessageAttachment>? = null
  override fun fromJson(reader: JsonReader): MessageAttachment {
    // All bits start set; each set bit tells the default constructor to use the declared default
    // for the parameter at that position.
    var mask = -1
    var referenceType: String? = null
    var referenceId: String? = null
    var referenceEvent: String? = null
    var content: ContentTitle? = null
    var refTitle: String? = null
    var survey: Boolean? = null
    var expiredRef: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> referenceType = stringAdapter.fromJson(reader)
        1 -> referenceId = stringAdapter.fromJson(reader)
        2 -> referenceEvent = stringAdapter.fromJson(reader)
        3 -> content = contentAdapter.fromJson(reader)
        4 -> refTitle = stringAdapter.fromJson(reader)
        5 -> {
          survey = surveyAdapter.fromJson(reader)
          // Clears bit 5, survey's parameter index, so a present key keeps its value, even a JSON
          // null, instead of the default false.
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          expiredRef = stringAdapter.fromJson(reader)
          // Clears bit 6, the position of expiredRef, the seventh parameter.
          mask = mask and 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff9f is -1 with bits 5 and 6 cleared, so it means both defaulted keys appeared. If
    // only survey appears, mask is 0xffffffdf, bit 6 stays set, and the else branch gives
    // expiredRef its default null.
    if (mask == 0xffffff9f.toInt()) {
      return MessageAttachment(
          referenceType = referenceType,
          referenceId = referenceId,
          referenceEvent = referenceEvent,
          content = content,
          refTitle = refTitle,
          survey = survey,
          expiredRef = expiredRef
      )
    } else {
      // The signature is the seven property types, then the int mask and the marker type; the
      // trailing null passed below fills the marker slot.
      val localConstructor = constructorRef ?:
          MessageAttachment::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, ContentTitle::class.java, String::class.java,
          Boolean::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      return localConstructor.newInstance(
          referenceType,
          referenceId,
          referenceEvent,
          content,
          refTitle,
          survey,
          expiredRef,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: MessageAttachment?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ref_type")
    stringAdapter.toJson(writer, value_.referenceType)
    writer.name("ref_id")
    stringAdapter.toJson(writer, value_.referenceId)
    writer.name("ref_event")
    stringAdapter.toJson(writer, value_.referenceEvent)
    writer.name("content")
    contentAdapter.toJson(writer, value_.content)
    writer.name("refTitle")
    stringAdapter.toJson(writer, value_.refTitle)
    writer.name("survey")
    surveyAdapter.toJson(writer, value_.survey)
    writer.name("expiry_ref")
    stringAdapter.toJson(writer, value_.expiredRef)
    writer.endObject()
  }
}
