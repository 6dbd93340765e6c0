/*
 * Converts Document to and from a JSON object using Moshi. The constructor resolves one delegate
 * adapter per value kind from the given Moshi instance. fromJson streams the object's keys,
 * matches each against the options table and stores the decoded value in a local, then builds the
 * Document once the object is closed. toJson writes the fields back in a fixed order under the
 * same keys. Required fields fail with JsonDataException either when a JSON null is read or when
 * the key never appears.
 */
package com.calnovex.core.models.docmodels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class DocumentJsonAdapter(moshi: Moshi) : JsonAdapter<Document>() {
  /**
   * Key order here fixes the indices that selectName returns, so the when branches in fromJson
   * must keep the same order; for example "id" is index 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("auth", "created",
      "document_type", "id", "meta", "provider", "questionnaire_ref", "questionnaire_title",
      "schedule_ref", "schedule_time", "schedule_title", "sub_document_type", "upload_time",
      "upload_type", "document_name")

  /**
   * Shared by all five required string fields; the last argument only names the field in error
   * messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "auth")

  /**
   * Uses the primitive long type, unlike nullableLongAdapter, which uses the boxed Long class.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "created")

  private val metaAdapter: JsonAdapter<Meta?> = moshi.adapter(Meta::class.java, emptySet(), "meta")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "questionnaireRef")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.java, emptySet(),
      "scheduleTime")

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Document").append(')') }

  override fun fromJson(reader: JsonReader): Document {
    var auth: String? = null
    var created: Long? = null
    var documentType: String? = null
    var id: String? = null
    var meta: Meta? = null
    var provider: String? = null
    var questionnaireRef: String? = null
    var questionnaireTitle: String? = null
    var scheduleRef: String? = null
    var scheduleTime: Long? = null
    var scheduleTitle: String? = null
    var subDocumentType: String? = null
    var uploadTime: Long? = null
    var uploadType: String? = null
    var documentName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 for a key not listed; a repeated key
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a required field fails here at once, rather than at the end of the
          // object.
          auth = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("auth", "auth", reader)
        }
        1 -> {
          created = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("created", "created",
              reader)
        }
        2 -> {
          documentType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("documentType",
              "document_type", reader)
        }
        3 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        4 -> {
          // meta is optional, so a missing key leaves it null.
          meta = metaAdapter.fromJson(reader)
        }
        5 -> {
          provider = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("provider", "provider",
              reader)
        }
        6 -> {
          // Nullable fields get null both from an explicit JSON null and from a missing key, so
          // the two cases cannot be told apart afterwards.
          questionnaireRef = nullableStringAdapter.fromJson(reader)
        }
        7 -> {
          questionnaireTitle = nullableStringAdapter.fromJson(reader)
        }
        8 -> {
          scheduleRef = nullableStringAdapter.fromJson(reader)
        }
        9 -> {
          scheduleTime = nullableLongAdapter.fromJson(reader)
        }
        10 -> {
          scheduleTitle = nullableStringAdapter.fromJson(reader)
        }
        11 -> {
          subDocumentType = nullableStringAdapter.fromJson(reader)
        }
        12 -> {
          uploadTime = nullableLongAdapter.fromJson(reader)
        }
        13 -> {
          uploadType = nullableStringAdapter.fromJson(reader)
        }
        14 -> {
          documentName = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped as well, so that the reader is positioned at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked only after endObject, and a missing key throws here. For example
    // {"auth":"a","created":1} fails on document_type, the first absent field in argument order.
    return Document(
        auth = auth ?: throw Util.missingProperty("auth", "auth", reader),
        created = created ?: throw Util.missingProperty("created", "created", reader),
        documentType = documentType ?: throw Util.missingProperty("documentType", "document_type",
            reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        meta = meta,
        provider = provider ?: throw Util.missingProperty("provider", "provider", reader),
        questionnaireRef = questionnaireRef,
        questionnaireTitle = questionnaireTitle,
        scheduleRef = scheduleRef,
        scheduleTime = scheduleTime,
        scheduleTitle = scheduleTitle,
        subDocumentType = subDocumentType,
        uploadTime = uploadTime,
        uploadType = uploadType,
        documentName = documentName
    )
  }

  override fun toJson(writer: JsonWriter, value: Document?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("auth")
    stringAdapter.toJson(writer, value.auth)
    writer.name("created")
    longAdapter.toJson(writer, value.created)
    writer.name("document_type")
    stringAdapter.toJson(writer, value.documentType)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("meta")
    // Null values go through the writer's null handling, so whether keys such as meta appear with
    // null depends on its serializeNulls setting.
    metaAdapter.toJson(writer, value.meta)
    writer.name("provider")
    stringAdapter.toJson(writer, value.provider)
    writer.name("questionnaire_ref")
    nullableStringAdapter.toJson(writer, value.questionnaireRef)
    writer.name("questionnaire_title")
    nullableStringAdapter.toJson(writer, value.questionnaireTitle)
    writer.name("schedule_ref")
    nullableStringAdapter.toJson(writer, value.scheduleRef)
    writer.name("schedule_time")
    nullableLongAdapter.toJson(writer, value.scheduleTime)
    writer.name("schedule_title")
    nullableStringAdapter.toJson(writer, value.scheduleTitle)
    writer.name("sub_document_type")
    nullableStringAdapter.toJson(writer, value.subDocumentType)
    writer.name("upload_time")
    nullableLongAdapter.toJson(writer, value.uploadTime)
    writer.name("upload_type")
    nullableStringAdapter.toJson(writer, value.uploadType)
    writer.name("document_name")
    nullableStringAdapter.toJson(writer, value.documentName)
    writer.endObject()
  }
}
