/*
 * Converts a ScrollerQuestion to and from a JSON object with fifteen known keys. fromJson fills
 * one nullable local per key while walking the object, skips anything it does not recognise, and
 * builds the question only after endObject. toJson emits the same keys in table order. "type" and
 * "id" must be present and non-null; every other key is optional. Moshi supplies the nested
 * adapters once, when this adapter is constructed, and all calls share them.
 */
package com.calnovex.models.questionnaire.question

import app.text3.QuestionType
import app.text3.TextValue
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ScrollerQuestionJsonAdapter(moshi: Moshi) : JsonAdapter<ScrollerQuestion>() {

  /**
   * These indexes are what selectName returns, and they must line up with the when branches below;
   * "validations" is 7 and "ref_question" is 8 here, a different order from the radio adapter's
   * table.
   */
  private val options = JsonReader.Options.of("type","id","question","title","subheader",
      "other","single","validations","ref_question","options","max","min","label","archive",
      "category_type")

  private val nullableQuestionTypeAdapter: JsonAdapter<QuestionType> = moshi.adapter<QuestionType>(
      QuestionType::class.java, emptySet(), "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
      String::class.java, emptySet(), "question")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(
      Boolean::class.javaObjectType, emptySet(), "other")

  private val nullableListValidationAdapter: JsonAdapter<List<TextValue>?> =
      moshi.adapter<List<TextValue>?>(Types.newParameterizedType(List::class.java,
      TextValue::class.java), emptySet(), "validations")

  private val nullableListOfSelectionOptionV2Adapter: JsonAdapter<List<SelectionOptionV2>?> =
      moshi.adapter<List<SelectionOptionV2>?>(Types.newParameterizedType(List::class.java,
      SelectionOptionV2::class.java), emptySet(), "options")

  /**
   * A boxed Integer lets "max" and "min" hold null; the "max" label only names the first property
   * that uses this adapter.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "max")

  /**
   * Reads "label" as a JSON object whose keys and values are both strings.
   */
  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter<Map<String, String>?>(Types.newParameterizedType(Map::class.java,
      String::class.java, String::class.java), emptySet(), "label")

  override fun toString(): String = "GeneratedJsonAdapter(ScrollerQuestion)"

  override fun fromJson(reader: JsonReader): ScrollerQuestion {
    // Each slot stays null until its key is seen; a missing "type" or "id" is detected only after
    // the loop.
    var nullableQuestionTypeValue: QuestionType? = null
    var stringValue: String? = null
    var nullableStringValue: String? = null
    var nullableStringValue0: String? = null
    var nullableStringValue1: String? = null
    var nullableBooleanValue: Boolean? = null
    var nullableBooleanValue0: Boolean? = null
    var nullableListValidationValue: List<TextValue>? = null
    var nullableStringValue2: String? = null
    var nullableListOfSelectionOptionV2Value: List<SelectionOptionV2>? = null
    var nullableIntValue: Int? = null
    var nullableIntValue0: Int? = null
    var nullableMapOfStringStringValue: Map<String, String>? = null
    var nullableBooleanValue1: Boolean? = null
    var nullableStringValue3: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key is simply read again, and its new value replaces the earlier one.
      when (reader.selectName(options)) {
        0 -> {
          // A literal null for "type" throws immediately with the property name and JSON path,
          // before the rest of the object is read.
          nullableQuestionTypeValue = nullableQuestionTypeAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("type", "type", reader)
        }
        1 -> stringValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        2 -> nullableStringValue = nullableStringAdapter.fromJson(reader)
        3 -> nullableStringValue0 = nullableStringAdapter.fromJson(reader)
        4 -> nullableStringValue1 = nullableStringAdapter.fromJson(reader)
        5 -> nullableBooleanValue = nullableBooleanAdapter.fromJson(reader)
        6 -> nullableBooleanValue0 = nullableBooleanAdapter.fromJson(reader)
        7 -> nullableListValidationValue = nullableListValidationAdapter.fromJson(reader)
        8 -> nullableStringValue2 = nullableStringAdapter.fromJson(reader)

        // Stays nullable, so the constructor receives null rather than an empty list when the key
        // is missing or null, and rawOptions can carry that null back out.
        9 -> nullableListOfSelectionOptionV2Value =
            nullableListOfSelectionOptionV2Adapter.fromJson(reader)

        10 -> nullableIntValue = nullableIntAdapter.fromJson(reader)
        11 -> nullableIntValue0 = nullableIntAdapter.fromJson(reader)
        // A null or missing "label" means no labels, so a later withOptions on a question without
        // options yields an empty option list.
        12 -> nullableMapOfStringStringValue = nullableMapOfStringStringAdapter.fromJson(reader)
        13 -> nullableBooleanValue1 = nullableBooleanAdapter.fromJson(reader)
        14 -> nullableStringValue3 = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Discards the unknown value whole, including any nested structure, so the loop
          // continues at the next key.
          reader.skipValue()
        }
      }
    }
    // Required properties are checked after endObject, so a missing "id" still consumes the whole
    // object first.
    reader.endObject()
    return ScrollerQuestion(
      type = nullableQuestionTypeValue ?: throw Util.missingProperty("type", "type", reader),
      id = stringValue ?: throw Util.missingProperty("id", "id", reader),
      question = nullableStringValue,
      title = nullableStringValue0,
      subheader = nullableStringValue1,
      other = nullableBooleanValue,
      single = nullableBooleanValue0,
      validations = nullableListValidationValue,
      refQuestion = nullableStringValue2,
      options = nullableListOfSelectionOptionV2Value,
      max = nullableIntValue,
      min = nullableIntValue0,
      label = nullableMapOfStringStringValue,
      archive = nullableBooleanValue1,
      categoryType = nullableStringValue3
    )
  }

  /**
   * Writes each property in table order; null values go to the writer as nulls, and its
   * serializeNulls setting decides whether they are dropped or written.
   */
  override fun toJson(writer: JsonWriter, value_: ScrollerQuestion?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    nullableQuestionTypeAdapter.toJson(writer, value_.type)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("question")
    nullableStringAdapter.toJson(writer, value_.question)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("subheader")
    nullableStringAdapter.toJson(writer, value_.subheader)
    writer.name("other")
    nullableBooleanAdapter.toJson(writer, value_.other)
    writer.name("single")
    nullableBooleanAdapter.toJson(writer, value_.single)
    writer.name("validations")
    nullableListValidationAdapter.toJson(writer, value_.validations)
    writer.name("ref_question")
    nullableStringAdapter.toJson(writer, value_.refQuestion)
    writer.name("options")
    // Writes rawOptions, so a question built from a missing options key is written back without
    // options rather than as an empty array.
    nullableListOfSelectionOptionV2Adapter.toJson(writer, value_.rawOptions)
    writer.name("max")
    nullableIntAdapter.toJson(writer, value_.max)
    writer.name("min")
    nullableIntAdapter.toJson(writer, value_.min)
    writer.name("label")
    // Label is written as stored; a copy made by withOptions has label null, so its labels survive
    // only as options.
    nullableMapOfStringStringAdapter.toJson(writer, value_.label)
    writer.name("archive")
    nullableBooleanAdapter.toJson(writer, value_.archive)
    writer.name("category_type")
    nullableStringAdapter.toJson(writer, value_.categoryType)
    writer.endObject()
  }
}
