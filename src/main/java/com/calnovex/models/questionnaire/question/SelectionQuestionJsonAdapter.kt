/*
 * Converts SelectionQuestion to and from a JSON object with Moshi, mapping the keys ref_question
 * and category_type to refQuestion and categoryType. fromJson reads the keys in any order into
 * nullable locals and skips unknown ones. It calls the constructor once the object ends; type and
 * id are required, and every other field may be absent or null. toJson writes all eleven keys in
 * the order of the options list, and nested values go through adapters taken from the Moshi
 * instance passed in.
 */
package com.calnovex.models.questionnaire.question

import app.text3.QuestionType
import app.text3.TextValue
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class SelectionQuestionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SelectionQuestion>() {
  /**
   * The indexes 0 to 10 returned by selectName follow this order, which the when in fromJson
   * relies on. Keys are matched exactly, so a camel-case refQuestion is skipped as unknown.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "id", "validations",
      "question", "title", "subheader", "other", "single", "ref_question", "archive",
      "category_type")

  private val typeAdapter: JsonAdapter<QuestionType> = moshi.adapter(QuestionType::class.java,
      emptySet(), "type")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Elements are decoded by the Moshi adapter for TextValue; findLimitValue and limit in
   * SelectionQuestion later search this list for a LimitValidation.
   */
  private val validationsAdapter: JsonAdapter<List<TextValue>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TextValue::class.java),
      emptySet(), "validations")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "question")

  /**
   * The boxed Boolean type lets a JSON null become null instead of failing; this one adapter is
   * shared by other, single and archive.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "other")


  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("SelectionQuestion").append(')') }

  public override fun fromJson(reader: JsonReader): SelectionQuestion {
    var type: QuestionType? = null
    var id: String? = null
    var validations: List<TextValue>? = null
    var question: String? = null
    var title: String? = null
    var subheader: String? = null
    var other: Boolean? = null
    var single: Boolean? = null
    var ref_question: String? = null
    var archive: Boolean? = null
    var category_type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = typeAdapter.fromJson(reader)
          // A type that is present but null is rejected here, while a missing type is caught by
          // missingProperty after the loop.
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
        // If a key appears twice, the last value wins, since each branch simply overwrites its
        // local.
        2 -> validations = validationsAdapter.fromJson(reader)
        3 -> question = stringAdapter.fromJson(reader)
        4 -> title = stringAdapter.fromJson(reader)
        5 -> subheader = stringAdapter.fromJson(reader)
        6 -> other = booleanAdapter.fromJson(reader)
        7 -> single = booleanAdapter.fromJson(reader)
        8 -> ref_question = stringAdapter.fromJson(reader)
        9 -> archive = booleanAdapter.fromJson(reader)
        10 -> category_type = stringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The result is always a plain SelectionQuestion, so its options getter yields an empty list
    // and optionValues is empty too. None of the derived properties is read from or written to
    // JSON.
    return SelectionQuestion(
        type = type ?: throw missingProperty("type", "type", reader),
        id = id ?: throw missingProperty("id", "id", reader),
        validations = validations,
        question = question,
        title = title,
        subheader = subheader,
        other = other,
        single = single,
        refQuestion = ref_question,
        archive = archive,
        categoryType = category_type
    )
  }

  /**
   * A null question throws, so callers with nullable values need the nullSafe wrapper. Whether
   * null fields show up as null or are dropped depends on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: SelectionQuestion?) {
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
    writer.name("single")
    booleanAdapter.toJson(writer, value_.single)
    writer.name("ref_question")
    stringAdapter.toJson(writer, value_.refQuestion)
    writer.name("archive")
    booleanAdapter.toJson(writer, value_.archive)
    writer.name("category_type")
    stringAdapter.toJson(writer, value_.categoryType)
    writer.endObject()
  }
}
