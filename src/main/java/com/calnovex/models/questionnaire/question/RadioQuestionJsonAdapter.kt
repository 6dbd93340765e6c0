/*
 * Reads and writes a RadioQuestion as one flat JSON object keyed by the names in the options
 * table. fromJson collects each recognised key into its own local while walking the object and
 * calls the RadioQuestion constructor only after the object ends. toJson writes every property
 * back in table order. Only "type" and "id" are required; all other keys may be absent or null.
 * The nested adapters are looked up from the Moshi instance once, at construction, and reused for
 * every read and write.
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

class RadioQuestionJsonAdapter(moshi: Moshi) : JsonAdapter<RadioQuestion>() {

  /**
   * selectName returns a key's position in this list, so this order must match the branch numbers
   * in fromJson; for example "ref_question" is index 7 and fills refQuestion.
   */
  private val options = JsonReader.Options.of("type","id","question","title","subheader",
      "other","single","ref_question","options","validations","start","end","archive","category_type")

  private val nullableQuestionTypeAdapter: JsonAdapter<QuestionType> = moshi.adapter<QuestionType>(
      QuestionType::class.java, emptySet(), "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  /**
   * One instance serves every nullable string key; the "question" argument is only the property
   * name Moshi attaches to this lookup.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
      String::class.java, emptySet(), "question")

  /**
   * javaObjectType asks for a boxed Boolean, so a JSON null can be read as null instead of failing
   * as a primitive.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(
      Boolean::class.javaObjectType, emptySet(), "other")

  private val nullableListOfSelectionOptionV2Adapter: JsonAdapter<List<SelectionOptionV2>?> =
      moshi.adapter<List<SelectionOptionV2>?>(Types.newParameterizedType(List::class.java,
      SelectionOptionV2::class.java), emptySet(), "options")

  private val nullableListValidationAdapter: JsonAdapter<List<TextValue>?> =
      moshi.adapter<List<TextValue>?>(Types.newParameterizedType(List::class.java,
      TextValue::class.java), emptySet(), "validations")

  override fun toString(): String = "GeneratedJsonAdapter(RadioQuestion)"

  override fun fromJson(reader: JsonReader): RadioQuestion {
    // Locals start as null, so a key that never appears leaves its slot null; for type and id that
    // null becomes a missing-property error after the loop.
    var nullableQuestionTypeValue: QuestionType? = null
    var stringValue: String? = null
    var nullableStringValue: String? = null
    var nullableStringValue0: String? = null
    var nullableStringValue1: String? = null
    var nullableBooleanValue: Boolean? = null
    var nullableBooleanValue0: Boolean? = null
    var nullableStringValue2: String? = null
    var nullableListOfSelectionOptionV2Value: List<SelectionOptionV2>? = null
    var nullableListValidationValue: List<TextValue>? = null
    var nullableStringValue3: String? = null
    var nullableStringValue4: String? = null
    var nullableBooleanValue1: Boolean? = null
    var nullableStringValue5: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice is read twice, and the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for "type" fails as soon as it is read, with a JsonDataException
          // naming the property and path; a missing key is caught separately at construction.
          nullableQuestionTypeValue = nullableQuestionTypeAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("type", "type", reader)
        }
        1 -> stringValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        // For optional keys, a JSON null and a missing key give the same result: null.
        2 -> nullableStringValue = nullableStringAdapter.fromJson(reader)
        3 -> nullableStringValue0 = nullableStringAdapter.fromJson(reader)
        4 -> nullableStringValue1 = nullableStringAdapter.fromJson(reader)
        5 -> nullableBooleanValue = nullableBooleanAdapter.fromJson(reader)
        6 -> nullableBooleanValue0 = nullableBooleanAdapter.fromJson(reader)
        7 -> nullableStringValue2 = nullableStringAdapter.fromJson(reader)

        // The list is kept exactly as read, including null, and is passed on as rawOptions rather
        // than as a defaulted list.
        8 -> nullableListOfSelectionOptionV2Value =
            nullableListOfSelectionOptionV2Adapter.fromJson(reader)

        9 -> nullableListValidationValue = nullableListValidationAdapter.fromJson(reader)
        10 -> nullableStringValue3 = nullableStringAdapter.fromJson(reader)
        11 -> nullableStringValue4 = nullableStringAdapter.fromJson(reader)
        12 -> nullableBooleanValue1 = nullableBooleanAdapter.fromJson(reader)
        13 -> nullableStringValue5 = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole unknown value, including nested arrays or objects, so the
          // next hasNext sees the following key.
          reader.skipValue()
        }
      }
    }
    // endObject runs before the required checks, so a missing "id" is reported only after the
    // whole object has been consumed.
    reader.endObject()
    return RadioQuestion(
      type = nullableQuestionTypeValue ?: throw Util.missingProperty("type", "type", reader),
      id = stringValue ?: throw Util.missingProperty("id", "id", reader),
      question = nullableStringValue,
      title = nullableStringValue0,
      subheader = nullableStringValue1,
      other = nullableBooleanValue,
      single = nullableBooleanValue0,
      refQuestion = nullableStringValue2,
      rawOptions = nullableListOfSelectionOptionV2Value,
      validations = nullableListValidationValue,
      start = nullableStringValue3,
      end = nullableStringValue4,
      archive = nullableBooleanValue1,
      categoryType = nullableStringValue5
    )
  }

  /**
   * Writes all fourteen keys in table order; null properties are passed to the writer as nulls,
   * and the writer's serializeNulls setting decides whether those keys appear.
   */
  override fun toJson(writer: JsonWriter, value_: RadioQuestion?) {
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
    writer.name("ref_question")
    nullableStringAdapter.toJson(writer, value_.refQuestion)
    writer.name("options")
    // Writes rawOptions rather than a defaulted option list, so a question read with no options is
    // written back without them instead of with an empty array.
    nullableListOfSelectionOptionV2Adapter.toJson(writer, value_.rawOptions)
    writer.name("validations")
    nullableListValidationAdapter.toJson(writer, value_.validations)
    writer.name("start")
    nullableStringAdapter.toJson(writer, value_.start)
    writer.name("end")
    nullableStringAdapter.toJson(writer, value_.end)
    writer.name("archive")
    nullableBooleanAdapter.toJson(writer, value_.archive)
    writer.name("category_type")
    nullableStringAdapter.toJson(writer, value_.categoryType)
    writer.endObject()
  }
}
