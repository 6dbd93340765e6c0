/*
 * Reads and writes SmallImageSelectQuestion as JSON. fromJson matches each key against a fixed
 * table, keeps the value in a local, and passes all fifteen to the constructor once the object
 * closes. toJson writes the same fifteen keys back in the same order. Adapters are resolved from
 * Moshi once, when the adapter is constructed, and fields of the same type share one adapter.
 */
package com.calnovex.models.questionnaire.question

import app.text3.QuestionType
import app.text3.TextValue
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

internal class SmallImageSelectQuestionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SmallImageSelectQuestion>() {
  /**
   * selectName returns a key's index in this list, so the when cases below must keep this exact
   * order.
   */
  private val fieldOptions: JsonReader.Options = JsonReader.Options.of(
      "type",
      "id",
      "question",
      "title",
      "subheader",
      "other",
      "single",
      "ref_question",
      "options",
      "validations",
      "select",
      "active_image",
      "inactive_image",
      "archive",
      "category_type"
  )

  private val typeAdapter: JsonAdapter<QuestionType> = moshi.adapter(QuestionType::class.java,
      emptySet(), "type")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Serves all five nullable string fields.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "question")

  /**
   * Serves other, single and archive.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "other")

  private val optionsAdapter: JsonAdapter<List<ImageSelectionOption>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ImageSelectionOption::class.java),
      emptySet(), "options")

  private val validationsAdapter: JsonAdapter<List<TextValue>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TextValue::class.java), emptySet(),
      "validations")

  /**
   * Also reused for active_image and inactive_image, which have the same String-to-String map
   * type.
   */
  private val selectAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "select")

  /**
   * No constructor parameter has a default, so the object is built directly, with no mask and no
   * reflective constructor.
   */
  override fun fromJson(reader: JsonReader): SmallImageSelectQuestion {
    var type: QuestionType? = null
    var id: String? = null
    var question: String? = null
    var title: String? = null
    var subheader: String? = null
    var other: Boolean? = null
    var single: Boolean? = null
    var refQuestion: String? = null
    var options: List<ImageSelectionOption>? = null
    var validations: List<TextValue>? = null
    var select: Map<String, String>? = null
    var activeImage: Map<String, String>? = null
    var inactiveImage: Map<String, String>? = null
    var archive: Boolean? = null
    var categoryType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(fieldOptions)) {
        // An explicit null type or id fails here; a key that never appears fails at construction,
        // where type is checked before id.
        0 -> type = typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
        1 -> id = idAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        2 -> question = stringAdapter.fromJson(reader)
        3 -> title = stringAdapter.fromJson(reader)
        4 -> subheader = stringAdapter.fromJson(reader)
        5 -> other = booleanAdapter.fromJson(reader)
        6 -> single = booleanAdapter.fromJson(reader)
        7 -> refQuestion = stringAdapter.fromJson(reader)
        8 -> options = optionsAdapter.fromJson(reader)
        9 -> validations = validationsAdapter.fromJson(reader)
        10 -> select = selectAdapter.fromJson(reader)
        11 -> activeImage = selectAdapter.fromJson(reader)
        12 -> inactiveImage = selectAdapter.fromJson(reader)
        13 -> archive = booleanAdapter.fromJson(reader)
        14 -> categoryType = stringAdapter.fromJson(reader)
        -1 -> {
          // Keys outside the table are skipped together with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Nullable fields that never appeared are passed as null.
    return SmallImageSelectQuestion(
        type = type ?: throw missingProperty("type", "type", reader),
        id = id ?: throw missingProperty("id", "id", reader),
        question = question,
        title = title,
        subheader = subheader,
        other = other,
        single = single,
        refQuestion = refQuestion,
        options = options,
        validations = validations,
        select = select,
        activeImage = activeImage,
        inactiveImage = inactiveImage,
        archive = archive,
        categoryType = categoryType
    )
  }

  override fun toJson(writer: JsonWriter, value_: SmallImageSelectQuestion?) {
    // Null objects are rejected; wrap this adapter with nullSafe() to allow them.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null fields are written as JSON null or dropped, depending on the writer's serializeNulls
    // setting.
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
    // options reads the overriding non-null list, so a question read without options is written
    // back with an empty array instead of null.
    optionsAdapter.toJson(writer, value_.options)
    writer.name("validations")
    validationsAdapter.toJson(writer, value_.validations)
    writer.name("select")
    selectAdapter.toJson(writer, value_.select)
    writer.name("active_image")
    selectAdapter.toJson(writer, value_.activeImage)
    writer.name("inactive_image")
    selectAdapter.toJson(writer, value_.inactiveImage)
    writer.name("archive")
    booleanAdapter.toJson(writer, value_.archive)
    writer.name("category_type")
    stringAdapter.toJson(writer, value_.categoryType)
    writer.endObject()
  }

  /**
   * Capacity 46 is 21 characters of prefix, 24 of class name and 1 closing parenthesis.
   */
  override fun toString(): String = buildString(46) {
    append("GeneratedJsonAdapter(").append("SmallImageSelectQuestion").append(')')
  }
}
