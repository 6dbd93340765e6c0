/*
 * Converts InnerQuestion to and from JSON with Moshi, reusing one delegate adapter for fields of
 * the same type. option and answer share an untyped adapter, id and question share a required
 * String adapter, and three optional strings share a nullable one. fromJson reads keys in any
 * order into locals, skips unknown ones and builds the object only after endObject. toJson writes
 * all eleven names, using the snake_case charting names, so its output reads back through the same
 * options table.
 */
package com.calnovex.models.questionnaire

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import app.text3.QuestionType
import app.text3.TextValue

class InnerQuestionJsonAdapter(moshi: Moshi) : JsonAdapter<InnerQuestion>() {

  /**
   * These indexes match the when branches 0 to 10 in fromJson; reordering or inserting a name
   * shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "option",
      "id",
      "question",
      "type",
      "validations",
      "value",
      "answer",
      "displayHistoryAnswer",
      "validTranslationValue",
      "charting_template",
      "charting_translation")

  /**
   * The Any adapter decodes objects to maps, arrays to lists and numbers to Double, so an answer
   * of 3 reads back as 3.0.
   */
  private val optionAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "option")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val typeAdapter: JsonAdapter<QuestionType?> = moshi.adapter(QuestionType::class.java,
      emptySet(), "type")

  /**
   * The list adapter needs Moshi to resolve TextValue elements; if no adapter exists, building
   * this class fails, before any parsing.
   */
  private val validationsAdapter: JsonAdapter<List<TextValue>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      TextValue::class.java), emptySet(), "validations")

  /**
   * Boxed Int, so null is kept; a fractional number such as 2.5 fails in the reader and is not
   * truncated.
   */
  private val valueAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "value")

  /**
   * Shared by displayHistoryAnswer, validTranslationValue and chartingTemplate.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "displayHistoryAnswer")

  private val chartingTranslationAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(),
      "chartingTranslation")

  override fun fromJson(reader: JsonReader): InnerQuestion {
    var option: Any? = null
    var id: String? = null
    var question: String? = null
    var type: QuestionType? = null
    var validations: List<TextValue>? = null
    var value: Int? = null
    var answer: Any? = null
    var displayHistoryAnswer: String? = null
    var validTranslationValue: String? = null
    var chartingTemplate: String? = null
    var chartingTranslation: Map<String, String>? = null
    reader.beginObject()
    loop@ while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> option = optionAdapter.fromJson(reader)
        // An explicit null id fails here, while an absent id fails later when the object is built.
        1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        2 -> question = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("question",
        "question", reader)
        3 -> type = typeAdapter.fromJson(reader)
        4 -> validations = validationsAdapter.fromJson(reader)
        5 -> value = valueAdapter.fromJson(reader)
        6 -> answer = optionAdapter.fromJson(reader)
        7 -> displayHistoryAnswer = nullableStringAdapter.fromJson(reader)
        8 -> validTranslationValue = nullableStringAdapter.fromJson(reader)
        9 -> chartingTemplate = nullableStringAdapter.fromJson(reader)
        10 -> chartingTranslation = chartingTranslationAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Example: {"id":"q1","question":"Age?","value":3} gives value 3 and leaves every other
    // optional field null.
    return InnerQuestion(
        option = option,
        id = id ?: throw Util.missingProperty("id", "id", reader),
        question = question ?: throw Util.missingProperty("question", "question", reader),
        type = type,
        validations = validations,
        value = value,
        answer = answer,
        displayHistoryAnswer = displayHistoryAnswer,
        validTranslationValue = validTranslationValue,
        chartingTemplate = chartingTemplate,
        chartingTranslation = chartingTranslation
    )
  }

  override fun toJson(writer: JsonWriter, value: InnerQuestion?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("option")
    // A null option or answer still goes to the writer, and its serializeNulls setting decides
    // whether the name is kept.
    optionAdapter.toJson(writer, value.option)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("question")
    stringAdapter.toJson(writer, value.question)
    writer.name("type")
    typeAdapter.toJson(writer, value.type)
    writer.name("validations")
    validationsAdapter.toJson(writer, value.validations)
    writer.name("value")
    valueAdapter.toJson(writer, value.value)
    writer.name("answer")
    optionAdapter.toJson(writer, value.answer)
    writer.name("displayHistoryAnswer")
    nullableStringAdapter.toJson(writer, value.displayHistoryAnswer)
    writer.name("validTranslationValue")
    nullableStringAdapter.toJson(writer, value.validTranslationValue)
    writer.name("charting_template")
    nullableStringAdapter.toJson(writer, value.chartingTemplate)
    writer.name("charting_translation")
    chartingTranslationAdapter.toJson(writer, value.chartingTranslation)
    writer.endObject()
  }

  /**
   * 35 is 21 for the prefix, 13 for InnerQuestion and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("InnerQuestion").append(')')
  }
}
