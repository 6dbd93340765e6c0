/*
 * Maps a Message to and from a JSON object whose keys are listed in options, handing each value to
 * an adapter obtained from the Moshi instance once, at construction. fromJson reads the object's
 * keys in whatever order they arrive and gathers values in local variables. It then checks that
 * created, id, type, text and provider were present before it builds the Message. toJson writes
 * the same fifteen keys in the fixed order of options. The attachment list travels inside a
 * OneOrMany wrapper in both directions, so its JSON shape is whatever that wrapper's adapter reads
 * and writes.
 */
package com.calnovex.patient.models.message

import app.json.adapters.OneOrMany
import com.calnovex.core.models.Doctor
import enums.IntentType
import enums.ReferenceType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MessageJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Message>() {
  /**
   * selectName returns the position of a key in this list, so the when branches in fromJson depend
   * on this exact order; for example "ref_type" is index 4 and "attachment" is 14, and adding or
   * moving a key means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("created",
      "id",
      "doctor",
      "type",
      "ref_type",
      "ref_id",
      "ref_event",
      "title",
      "text",
      "intent",
      "sender",
      "category_id",
      "phone",
      "provider",
      "attachment")

  /**
   * The last argument of each moshi.adapter call is the property name, which Moshi uses in its
   * error messages; each adapter is resolved once here and reused for every read and write.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "created")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val doctorAdapter: JsonAdapter<Doctor?> = moshi.adapter(Doctor::class.java, emptySet(),
      "doctor")

  private val referenceTypeAdapter: JsonAdapter<ReferenceType> =
      moshi.adapter(ReferenceType::class.java, emptySet(), "referenceType")

  /**
   * Looks up the same String type as stringAdapter but serves the optional fields, which are read
   * without a null check.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "referenceId")

  private val intentAdapter: JsonAdapter<IntentType?> =
      moshi.adapter(IntentType::class.java, emptySet(), "intent")

  /**
   * Attachments are read and written as OneOrMany of MessageAttachment, while Message itself holds
   * only a plain list.
   */
  private val attachmentAdapter: JsonAdapter<OneOrMany<MessageAttachment>?> =
      moshi.adapter(Types.newParameterizedType(OneOrMany::class.java, MessageAttachment::class.java),
      emptySet(), "attachment")

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Message").append(')') }

  override fun fromJson(reader: JsonReader): Message {
    // Locals start null. A required key that never appears is caught after the loop by
    // missingProperty, while one that is present with a JSON null fails at once through
    // unexpectedNull, so {"id":null} and an object without id raise different errors.
    var created: Long? = null
    var id: String? = null
    var doctor: Doctor? = null
    var type: String? = null
    var referenceType: ReferenceType? = null
    var referenceId: String? = null
    var referenceEvent: String? = null
    var title: String? = null
    var text: String? = null
    var intent: IntentType? = null
    var sender: String? = null
    var categoryId: String? = null
    var phone: String? = null
    var provider: String? = null
    var attachment: List<MessageAttachment>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          created = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("created", "created",
              reader)
        }
        1 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        2 -> {
          // Optional: a missing or null doctor leaves the Message's doctor null.
          doctor = doctorAdapter.fromJson(reader)
        }
        3 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        }
        4 -> {
          referenceType = referenceTypeAdapter.fromJson(reader)
        }
        5 -> {
          referenceId = nullableStringAdapter.fromJson(reader)
        }
        6 -> {
          referenceEvent = nullableStringAdapter.fromJson(reader)
        }
        7 -> {
          title = nullableStringAdapter.fromJson(reader)
        }
        8 -> {
          text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
        }
        9 -> {
          intent = intentAdapter.fromJson(reader)
        }
        10 -> {
          sender = nullableStringAdapter.fromJson(reader)
        }
        11 -> {
          categoryId = nullableStringAdapter.fromJson(reader)
        }
        12 -> {
          phone = nullableStringAdapter.fromJson(reader)
        }
        13 -> {
          provider = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("provider",
              "provider", reader)
        }
        14 -> {
          // Only the items list of the decoded wrapper is kept; a null attachment value leaves the
          // list null.
          attachment = attachmentAdapter.fromJson(reader)?.items
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Runs after endObject, so the error is raised only once the whole object has been consumed;
    // these five checks cover the same fields that the loop reads with a null check.
    if (created == null) {
        throw Util.missingProperty("created", "created", reader)
    }

    if (id == null) {
        throw Util.missingProperty("id", "id", reader)
    }

    if (type == null) {
        throw Util.missingProperty("type", "type", reader)
    }

    if (text == null) {
        throw Util.missingProperty("text", "text", reader)
    }

    if (provider == null) {
        throw Util.missingProperty("provider", "provider", reader)
    }

    return Message(
      created = created,
      id = id,
      doctor = doctor,
      type = type,
      referenceType = referenceType,
      referenceId = referenceId,
      referenceEvent = referenceEvent,
      title = title,
      text = text,
      intent = intent,
      sender = sender,
      categoryId = categoryId,
      phone = phone,
      provider = provider,
      attachment = attachment
    )
  }

  @Suppress("mapping","RedundantNullableReturnType","unchecked","UseSmartcastForNullable")
  override fun toJson(writer: JsonWriter, value_: Message?) {
    // A null Message cannot be written directly; as the message says, callers who need null output
    // must use the adapter's nullSafe() wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every key is written on each call, optional ones included, in the same order as options.
    writer.name("created")
    longAdapter.toJson(writer, value_.created)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("doctor")
    doctorAdapter.toJson(writer, value_.doctor)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("ref_type")
    referenceTypeAdapter.toJson(writer, value_.referenceType)
    writer.name("ref_id")
    nullableStringAdapter.toJson(writer, value_.referenceId)
    writer.name("ref_event")
    nullableStringAdapter.toJson(writer, value_.referenceEvent)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("intent")
    intentAdapter.toJson(writer, value_.intent)
    writer.name("sender")
    nullableStringAdapter.toJson(writer, value_.sender)
    writer.name("category_id")
    nullableStringAdapter.toJson(writer, value_.categoryId)
    writer.name("phone")
    nullableStringAdapter.toJson(writer, value_.phone)
    writer.name("provider")
    stringAdapter.toJson(writer, value_.provider)
    writer.name("attachment")
    // The list is wrapped back into OneOrMany for the attachment adapter; a null list is passed on
    // as null.
    attachmentAdapter.toJson(writer, value_.attachment?.let {
        OneOrMany(it)
    })
    writer.endObject()
  }
}
