/*
 * Converts ContentV2 to and from JSON with Moshi. The single questionnaire map goes to a
 * Map<String, QuestionnaireV2> adapter that Moshi resolves from a parameterized type.
 */
package com.calnovex.models.questionnaire

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ContentV2JsonAdapter(moshi: Moshi) : JsonAdapter<ContentV2>() {

  private val options: JsonReader.Options = JsonReader.Options.of("questionnaire")

  /**
   * The parameterized type keeps the key and value classes, so entries decode as QuestionnaireV2
   * and not as generic maps.
   */
  private val questionnaireAdapter: JsonAdapter<Map<String, QuestionnaireV2>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, QuestionnaireV2::class.java),
      emptySet(), "questionnaire")

  override fun fromJson(reader: JsonReader): ContentV2 {
    var questionnaire: Map<String, QuestionnaireV2>? = null
    reader.beginObject()
    loop@ while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // No null check follows, so an explicit JSON null and a missing key both leave
        // questionnaire null; a repeated key keeps the last map.
        0 -> questionnaire = questionnaireAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return ContentV2(
        questionnaire = questionnaire
    )
  }

  override fun toJson(writer: JsonWriter, value: ContentV2?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("questionnaire")
    questionnaireAdapter.toJson(writer, value.questionnaire)
    writer.endObject()
  }

  /**
   * 31 is 21 for the prefix, 9 for ContentV2 and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(31) {
    append("GeneratedJsonAdapter(").append("ContentV2").append(')')
  }
}
