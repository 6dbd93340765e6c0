/*
 * Converts a MessageResponse to and from JSON. The message list and the referenced events go to
 * whatever adapters Moshi supplies for the List types built with Types.newParameterizedType. Only
 * event is required; content, ref_event and next may be absent or null, and unknown keys are
 * skipped. toJson writes all four keys in the order of options.
 */
package com.calnovex.patient.models.message

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MessageResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MessageResponse>() {
  /**
   * The branch numbers in fromJson follow this order, so "ref_event" is 2 and maps to refEvent.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("event",
      "content",
      "ref_event",
      "next")

  /**
   * Non-null list type: event must be present and non-null, which fromJson checks.
   */
  private val eventAdapter: JsonAdapter<List<Message>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Message::class.java), emptySet(),
      "event")

  private val contentAdapter: JsonAdapter<MessageContent?> = moshi.adapter(MessageContent::class.java,
      emptySet(), "content")

  private val refEventAdapter: JsonAdapter<List<MessageRefEvent>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MessageRefEvent::class.java),
      emptySet(), "refEvent")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "next")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("MessageResponse").append(')') }

  override fun fromJson(reader: JsonReader): MessageResponse {
    var event: List<Message>? = null
    var content: MessageContent? = null
    var refEvent: List<MessageRefEvent>? = null
    var next: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null event list fails here; an empty array passes and gives an empty list.
          event = eventAdapter.fromJson(reader) ?: throw Util.unexpectedNull("event", "event",
              reader)
        }
        1 -> {
          content = contentAdapter.fromJson(reader)
        }
        2 -> {
          refEvent = refEventAdapter.fromJson(reader)
        }
        3 -> {
          next = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached when the response has no event key at all, for example {"next":"a"}.
    if (event == null) {
        throw Util.missingProperty("event", "event", reader)
    }

    return MessageResponse(
      event = event,
      content = content,
      refEvent = refEvent,
      next = next
    )
  }

  @Suppress("mapping","RedundantNullableReturnType","unchecked","UseSmartcastForNullable")
  override fun toJson(writer: JsonWriter, value_: MessageResponse?) {
    // A null response must go through nullSafe() to be written.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("event")
    eventAdapter.toJson(writer, value_.event)
    writer.name("content")
    contentAdapter.toJson(writer, value_.content)
    writer.name("ref_event")
    refEventAdapter.toJson(writer, value_.refEvent)
    writer.name("next")
    nullableStringAdapter.toJson(writer, value_.next)
    writer.endObject()
  }
}
