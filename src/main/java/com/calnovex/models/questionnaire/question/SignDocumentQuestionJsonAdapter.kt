/*
 * Reads and writes SignDocumentQuestion as a JSON object using Moshi, covering the thirteen keys
 * in the options list. fromJson collects values into nullable locals in whatever order the keys
 * arrive and skips unknown keys. It builds the object once the end of the object is reached, and
 * only type and id are required. toJson writes every key in the options order and passes
 * attachments and signature to their own adapters.
 */
package com.calnovex.models.questionnaire.question

import app.text3.QuestionType
import app.text3.TextValue
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.calnovex.models.questionnaire.Attachment
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class SignDocumentQuestionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SignDocumentQuestion>() {
  /**
   * This order defines the indexes 0 to 12 used by the when in fromJson. Adding a key means
   * inserting it here and shifting every later branch to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "id", "validations",
      "question", "title", "subheader", "other", "attachments", "signature", "name", "role",
      "archive", "category_type")

  private val typeAdapter: JsonAdapter<QuestionType> = moshi.adapter(QuestionType::class.java,
      emptySet(), "type")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val validationsAdapter: JsonAdapter<List<TextValue>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TextValue::class.java),
      emptySet(), "validations")

  /**
   * One nullable String adapter serves question, title, subheader, name, role and category_type.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "question")

  /**
   * Boxed Boolean, so a JSON null is accepted; shared by other and archive.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "other")

  /**
   * Each list element is decoded by the Moshi adapter for Attachment, and a JSON null yields a
   * null list rather than an empty one.
   */
  private val attachmentsAdapter: JsonAdapter<List<Attachment>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Attachment::class.java),
      emptySet(), "attachments")

  /**
   * Signature carries a JsonClass annotation, so Moshi normally resolves SignatureJsonAdapter
   * here.
   */
  private val signatureAdapter: JsonAdapter<Signature?> = moshi.adapter(Signature::class.java,
      emptySet(), "signature")

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("SignDocumentQuestion").append(')') }

  public override fun fromJson(reader: JsonReader): SignDocumentQuestion {
    var type: QuestionType? = null
    var id: String? = null
    var validations: List<TextValue>? = null
    var question: String? = null
    var title: String? = null
    var subheader: String? = null
    var other: Boolean? = null
    var attachments: List<Attachment>? = null
    var signature: Signature? = null
    var name: String? = null
    var role: String? = null
    var archive: Boolean? = null
    var category_type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = typeAdapter.fromJson(reader)
          // An explicit null is rejected at once with the JSON path, while an absent type fails
          // only after the whole object is read.
          if (type == null) {
            throw unexpectedNull(
                "type", "type", reader)
          }
        }
        1 -> {
          id = idAdapter.fromJson(reader)
          if (id == null) {
            throw unexpectedNull(
                "id", "id", reader)
          }
        }
        2 -> validations = validationsAdapter.fromJson(reader)
        3 -> question = stringAdapter.fromJson(reader)
        4 -> title = stringAdapter.fromJson(reader)
        5 -> subheader = stringAdapter.fromJson(reader)
        6 -> other = booleanAdapter.fromJson(reader)
        7 -> attachments = attachmentsAdapter.fromJson(reader)
        8 -> signature = signatureAdapter.fromJson(reader)
        9 -> name = stringAdapter.fromJson(reader)
        10 -> role = stringAdapter.fromJson(reader)
        11 -> archive = booleanAdapter.fromJson(reader)
        12 -> category_type = stringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object holding only type and id gives a question whose eleven other fields are all null.
    return SignDocumentQuestion(
        type = type ?: throw missingProperty("type", "type", reader),
        id = id ?: throw missingProperty("id", "id", reader),
        validations = validations,
        question = question,
        title = title,
        subheader = subheader,
        other = other,
        attachments = attachments,
        signature = signature,
        name = name,
        role = role,
        archive = archive,
        categoryType = category_type
    )
  }

  /**
   * A null question throws instead of writing null. Every field is passed on even when null, and
   * the writer's serializeNulls setting decides whether null fields appear in the output.
   */
  public override fun toJson(writer: JsonWriter, value_: SignDocumentQuestion?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("validations")
    validationsAdapter.toJson(writer, value_.validations)
    writer.name("question")
    stringAdapter.toJson(writer, value_.question)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("subheader")
    stringAdapter.toJson(writer, value_.subheader)
    writer.name("other")
    booleanAdapter.toJson(writer, value_.other)
    writer.name("attachments")
    attachmentsAdapter.toJson(writer, value_.attachments)
    writer.name("signature")
    signatureAdapter.toJson(writer, value_.signature)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("role")
    stringAdapter.toJson(writer, value_.role)
    writer.name("archive")
    booleanAdapter.toJson(writer, value_.archive)
    writer.name("category_type")
    stringAdapter.toJson(writer, value_.categoryType)
    writer.endObject()
  }
}
