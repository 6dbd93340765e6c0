/*
 * Converts BinaryQuestion to and from a JSON object of fourteen keys, using Moshi adapters looked
 * up once in the constructor and reused on every call. fromJson collects each key into a local
 * nullable variable, then passes them all to the BinaryQuestion constructor, which replaces a
 * missing options list with an empty one. toJson writes the fourteen keys in a fixed order,
 * whatever order they were read in. Only "type" and "id" are required; every other field may be
 * absent or null.
 */
package com.calnovex.models.questionnaire.question

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import app.text3.QuestionType
import app.text3.TextValue

class BinaryQuestionJsonAdapter(moshi: Moshi) : JsonAdapter<BinaryQuestion>() {

  /**
   * fromJson's when branches match on each name's position here, so adding or reordering a key
   * means changing both places. The snake_case names map to the camelCase constructor properties.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of("type", "id", "validations", "question", "title", "subheader", "other",
      "single", "ref_question", "options", "skip_on_yes", "skip_on_no","archive","category_type")

  private val typeAdapter: JsonAdapter<QuestionType> =
    moshi.adapter(QuestionType::class.java, emptySet(), "type")

  private val idAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "id")

  private val validationsAdapter: JsonAdapter<List<TextValue>> =
    moshi.adapter(
      Types.newParameterizedType(List::class.java, TextValue::class.java),
      emptySet(), "validations"
    )

  /**
   * Shared by question, title, subheader, ref_question and category_type. Moshi's String adapter
   * passes JSON null through as null, so these fields stay optional.
   */
  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "question")

  /**
   * The boxed Boolean type lets other, single and archive accept JSON null. integerAdapter below
   * does the same for both skip fields.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
    Boolean::class.javaObjectType, emptySet(), "other"
  )

  private val optionsAdapter: JsonAdapter<List<BinaryOption>> =
    moshi.adapter(
      Types.newParameterizedType(List::class.java, BinaryOption::class.java),
      emptySet(), "options"
    )

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(
    Int::class.javaObjectType, emptySet(), "skipOnYes"
  )

  override fun fromJson(reader: JsonReader): BinaryQuestion {
    var type: QuestionType? = null
    var id: String? = null
    var validations: List<TextValue>? = null
    var question: String? = null
    var title: String? = null
    var subheader: String? = null
    var other: Boolean? = null
    var single: Boolean? = null
    var refQuestion: String? = null
    var options: List<BinaryOption>? = null
    var skipOnYes: Int? = null
    var skipOnNo: Int? = null
    var archive: Boolean? = null
    var categoryType: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // this.options refers to the name table, because the local variable options declared above
      // shadows it inside this method.
      when (reader.selectName(this.options)) {
        // A JSON null for type or id fails here at once, while a duplicated key simply overwrites
        // the earlier value.
        0 -> type = typeAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("type", "type", reader)
        1 -> id = idAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("id", "id", reader)
        2 -> validations = validationsAdapter.fromJson(reader)
        3 -> question = stringAdapter.fromJson(reader)
        4 -> title = stringAdapter.fromJson(reader)
        5 -> subheader = stringAdapter.fromJson(reader)
        6 -> other = booleanAdapter.fromJson(reader)
        7 -> single = booleanAdapter.fromJson(reader)
        8 -> refQuestion = stringAdapter.fromJson(reader)
        9 -> options = optionsAdapter.fromJson(reader)
        10 -> skipOnYes = integerAdapter.fromJson(reader)
        11 -> skipOnNo = integerAdapter.fromJson(reader)
        12 -> archive = booleanAdapter.fromJson(reader)
        13 -> categoryType = stringAdapter.fromJson(reader)
        -1 -> {
          // The name and value of an unknown key are consumed together, so the reader stays
          // aligned on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing type or id is detected only here, after the whole object has been read.
    return BinaryQuestion(
      type = type ?: throw Util.missingProperty("type", "type", reader),
      id = id ?: throw Util.missingProperty("id", "id", reader),
      validations = validations,
      question = question,
      title = title,
      subheader = subheader,
      other = other,
      single = single,
      refQuestion = refQuestion,
      options = options,
      skipOnYes = skipOnYes,
      skipOnNo = skipOnNo,
      archive = archive,
      categoryType = categoryType,
    )
  }

  override fun toJson(writer: JsonWriter, value_: BinaryQuestion?) {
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
    writer.name("options")
    // options is the non-null override, so a question read without "options" is written back with
    // "options": [] rather than omitting the key.
    optionsAdapter.toJson(writer, value_.options)
    writer.name("skip_on_yes")
    integerAdapter.toJson(writer, value_.skipOnYes)
    writer.name("skip_on_no")
    integerAdapter.toJson(writer, value_.skipOnNo)
    writer.name("archive")
    booleanAdapter.toJson(writer, value_.archive)
    writer.name("category_type")
    stringAdapter.toJson(writer, value_.categoryType)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("BinaryQuestion").append(')') }

}
