/*
 * Converts a SectionQuestion to and from a JSON object using the thirteen keys in its options
 * table. During fromJson each recognised key is stored in a local and unknown keys are skipped.
 * The constructor runs after endObject, and "type" and "id" are enforced as required. toJson
 * writes the keys back in table order. Apart from the list under validations, the optional fields
 * are strings or booleans. The nested adapters are resolved from Moshi once per adapter instance.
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

class SectionQuestionJsonAdapter(moshi: Moshi) : JsonAdapter<SectionQuestion>() {

  /**
   * selectName yields positions in this list; the four section keys occupy 7 to 10, matching
   * nullableStringValue2 to nullableStringValue5 in fromJson.
   */
  private val options = JsonReader.Options.of("type","id","question","title","subheader",
      "other","validations","section_image","section_title","section_header","section_description",
      "archive","category_type")

  private val nullableQuestionTypeAdapter: JsonAdapter<QuestionType> = moshi.adapter<QuestionType>(
      QuestionType::class.java, emptySet(), "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  /**
   * Shared by all eight nullable string keys, the section ones included.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
      String::class.java, emptySet(), "question")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(
      Boolean::class.javaObjectType, emptySet(), "other")

  private val nullableListValidationAdapter: JsonAdapter<List<TextValue>?> =
      moshi.adapter<List<TextValue>?>(Types.newParameterizedType(List::class.java,
      TextValue::class.java), emptySet(), "validations")

  override fun toString(): String = "GeneratedJsonAdapter(SectionQuestion)"

  override fun fromJson(reader: JsonReader): SectionQuestion {
    // A null here marks a key not yet seen; only "type" and "id" turn a leftover null into an
    // error.
    var nullableQuestionTypeValue: QuestionType? = null
    var stringValue: String? = null
    var nullableStringValue: String? = null
    var nullableStringValue0: String? = null
    var nullableStringValue1: String? = null
    var nullableBooleanValue: Boolean? = null
    var nullableListValidationValue: List<TextValue>? = null
    var nullableStringValue2: String? = null
    var nullableStringValue3: String? = null
    var nullableStringValue4: String? = null
    var nullableStringValue5: String? = null
    var nullableBooleanValue0: Boolean? = null
    var nullableStringValue6: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for "type" fails at once, naming the property and the reader path.
          nullableQuestionTypeValue = nullableQuestionTypeAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("type", "type", reader)
        }
        // The same rule holds for "id": a present but null value throws here, while a missing one
        // is reported after endObject.
        1 -> stringValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        2 -> nullableStringValue = nullableStringAdapter.fromJson(reader)
        3 -> nullableStringValue0 = nullableStringAdapter.fromJson(reader)
        4 -> nullableStringValue1 = nullableStringAdapter.fromJson(reader)
        5 -> nullableBooleanValue = nullableBooleanAdapter.fromJson(reader)
        6 -> nullableListValidationValue = nullableListValidationAdapter.fromJson(reader)
        // Section strings are taken verbatim; an explicit null and a missing key both leave them
        // null.
        7 -> nullableStringValue2 = nullableStringAdapter.fromJson(reader)
        8 -> nullableStringValue3 = nullableStringAdapter.fromJson(reader)
        9 -> nullableStringValue4 = nullableStringAdapter.fromJson(reader)
        10 -> nullableStringValue5 = nullableStringAdapter.fromJson(reader)
        11 -> nullableBooleanValue0 = nullableBooleanAdapter.fromJson(reader)
        12 -> nullableStringValue6 = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consumes the unknown value whole, arrays and objects included.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Values are handed to the constructor by name, so each numbered local must stay paired with
    // the right parameter; for example nullableStringValue4 holds section_header.
    return SectionQuestion(
      type = nullableQuestionTypeValue ?: throw Util.missingProperty("type", "type", reader),
      id = stringValue ?: throw Util.missingProperty("id", "id", reader),
      question = nullableStringValue,
      title = nullableStringValue0,
      subheader = nullableStringValue1,
      other = nullableBooleanValue,
      validations = nullableListValidationValue,
      sectionImage = nullableStringValue2,
      sectionTitle = nullableStringValue3,
      sectionHeader = nullableStringValue4,
      sectionDescription = nullableStringValue5,
      archive = nullableBooleanValue0,
      categoryType = nullableStringValue6
    )
  }

  /**
   * Emits all thirteen keys in table order; null fields reach the writer as nulls, and its
   * serializeNulls setting decides whether they appear.
   */
  override fun toJson(writer: JsonWriter, value_: SectionQuestion?) {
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
    writer.name("validations")
    nullableListValidationAdapter.toJson(writer, value_.validations)
    writer.name("section_image")
    nullableStringAdapter.toJson(writer, value_.sectionImage)
    writer.name("section_title")
    nullableStringAdapter.toJson(writer, value_.sectionTitle)
    writer.name("section_header")
    nullableStringAdapter.toJson(writer, value_.sectionHeader)
    writer.name("section_description")
    nullableStringAdapter.toJson(writer, value_.sectionDescription)
    writer.name("archive")
    nullableBooleanAdapter.toJson(writer, value_.archive)
    writer.name("category_type")
    nullableStringAdapter.toJson(writer, value_.categoryType)
    writer.endObject()
  }
}
