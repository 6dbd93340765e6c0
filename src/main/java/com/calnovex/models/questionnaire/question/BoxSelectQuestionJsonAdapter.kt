/*
 * Converts BoxSelectQuestion to and from a JSON object of thirteen keys, with Moshi adapters
 * fetched once per adapter instance. fromJson gathers keys into local nullable variables in
 * whatever order they arrive and builds the question at the end, so the required-field checks for
 * "type" and "id" run only after the object is closed. toJson writes every key in a fixed order.
 * The select map and the options list are carried separately, and merging them is left to
 * BoxSelectQuestion.withOptions.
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

class BoxSelectQuestionJsonAdapter(moshi: Moshi) : JsonAdapter<BoxSelectQuestion>() {

  /**
   * The when branches in fromJson match indices into this list, so the two must be kept in the
   * same order. Here validations follows options, unlike in the BinaryQuestion layout.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of("type", "id", "question", "title", "subheader", "other", "single", "ref_question", "options", "validations", "select","archive","category_type")

  private val typeAdapter: JsonAdapter<QuestionType> =
    moshi.adapter(QuestionType::class.java,
    emptySet(),
    "type")

  private val idAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java,
    emptySet(),
    "id")

  /**
   * One adapter serves question, title, subheader, ref_question and category_type, and JSON null
   * reads back as null.
   */
  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java,
    emptySet(),
    "question")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "other")

  private val optionsAdapter: JsonAdapter<List<SelectionOptionV2>> =
    moshi.adapter(Types.newParameterizedType(List::class.java, SelectionOptionV2::class.java),
      emptySet(), "options")

  private val validationsAdapter: JsonAdapter<List<TextValue>> =
    moshi.adapter(Types.newParameterizedType(List::class.java, TextValue::class.java),
    emptySet(), "validations")

  /**
   * Reads "select" as an object of string values keyed by string; withOptions later uses only the
   * values.
   */
  private val selectAdapter: JsonAdapter<Map<String, String>?> =
    moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
    emptySet(), "select")

  override fun fromJson(reader: JsonReader): BoxSelectQuestion {
    var type: QuestionType? = null
    var id: String? = null
    var question: String? = null
    var title: String? = null
    var subheader: String? = null
    var other: Boolean? = null
    var single: Boolean? = null
    var refQuestion: String? = null
    var options: List<SelectionOptionV2>? = null
    var validations: List<TextValue>? = null
    var select: Map<String, String>? = null
    var archive: Boolean? = null

    var categoryType: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // this.options is the name table; without the prefix, the local options variable declared
      // above would shadow it.
      when (reader.selectName(this.options)) {
        // An explicit JSON null for type or id throws here. All other keys accept null and keep
        // the last value seen if repeated.
        0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        1 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        2 -> question = stringAdapter.fromJson(reader)
        3 -> title = stringAdapter.fromJson(reader)
        4 -> subheader = stringAdapter.fromJson(reader)
        5 -> other = booleanAdapter.fromJson(reader)
        6 -> single = booleanAdapter.fromJson(reader)
        7 -> refQuestion = stringAdapter.fromJson(reader)
        8 -> options = optionsAdapter.fromJson(reader)
        9 -> validations = validationsAdapter.fromJson(reader)
        10 -> select = selectAdapter.fromJson(reader)
        11 -> archive = booleanAdapter.fromJson(reader)
        12 -> categoryType = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A type or id that is missing altogether is reported here, after endObject, using the reader
    // to locate the error.
    return BoxSelectQuestion(
      type = type ?: throw Util.missingProperty("type", "type", reader),
      id = id ?: throw Util.missingProperty("id", "id", reader),
      question = question,
      title = title,
      subheader = subheader,
      other = other,
      single = single,
      refQuestion = refQuestion,
      options = options,
      validations = validations,
      select = select,
      archive = archive,
      categoryType = categoryType
    )
  }

  override fun toJson(writer: JsonWriter, value_: BoxSelectQuestion?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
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
    // value_.options is the non-null property, so it is written as an empty array when the
    // question was read without options.
    optionsAdapter.toJson(writer, value_.options)
    writer.name("validations")
    validationsAdapter.toJson(writer, value_.validations)
    writer.name("select")
    // select is written back as is. Whether a null select appears in the output depends on the
    // writer's serializeNulls setting.
    selectAdapter.toJson(writer, value_.select)
    writer.name("archive")
    booleanAdapter.toJson(writer, value_.archive)
    writer.name("category_type")
    stringAdapter.toJson(writer, value_.categoryType)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("BoxSelectQuestion").append(')') }

}
