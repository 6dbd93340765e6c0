/*
 * Reads and writes ChartNotesResponse.QuestionnaireCTC as a JSON object through Moshi, handing
 * each property to an adapter fetched once from the Moshi instance at construction. fromJson
 * collects fields into local variables while walking the object's names, then builds the value
 * after endObject. toJson writes all seven names in a fixed order. Only id is required; every
 * other property may be absent or null.
 */
package com.calnovex.provider.models.chart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "RedundantVisibilityModifier", "SpellCheckingInspection",
    "PropertyName", "DEPRECATION_ERROR", "VIRTUAL_MEMBER_HIDDEN"
)
public class ChartNotesResponse_QuestionnaireCTCJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChartNotesResponse.QuestionnaireCTC>() {
  /**
   * selectName returns a position in this list, so this order must match the branch numbers in
   * fromJson: "result" is 0 and "sub" is 6.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result", "id", "score",
      "completed", "display_title", "computed_score", "sub")


  /**
   * Shared by result and display_title, since both are nullable strings.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "result")

  /**
   * Kept apart because id is the one property fromJson refuses to leave null.
   */
  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Boxed Float so a JSON null can be held; used for both score and computed_score.
   */
  private val floatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(), "score")

  /**
   * Boxed Long so completed can stay null instead of becoming zero.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "completed")

  /**
   * sub nests another ChartNotesResponse, so decoding recurses into whatever adapter Moshi
   * supplies for that type.
   */
  private val subAdapter: JsonAdapter<ChartNotesResponse?> = moshi.adapter(ChartNotesResponse::class.java,
      emptySet(), "sub")

  public override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("ChartNotesResponse.QuestionnaireCTC").append(')') }

  /**
   * Each local starts null and is overwritten by each occurrence of its key, so with duplicate
   * names the last one wins; input that is not an object fails at beginObject.
   */
  public override fun fromJson(reader: JsonReader): ChartNotesResponse.QuestionnaireCTC {
    var result: String? = null
    var id: String? = null
    var score: Float? = null
    var completed: Long? = null
    var display_title: String? = null
    var computed_score: Float? = null
    var sub: ChartNotesResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue passes over a nested array or object whole, keeping the reader aligned on
          // the next name.
          reader.skipValue()
        }
        0 -> result = stringAdapter.fromJson(reader)
        // A present id holding JSON null fails here with unexpectedNull, distinct from the
        // missingProperty failure below when the key never appears.
        1 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        2 -> score = floatAdapter.fromJson(reader)
        3 -> completed = longAdapter.fromJson(reader)
        4 -> display_title = stringAdapter.fromJson(reader)
        5 -> computed_score = floatAdapter.fromJson(reader)
        6 -> sub = subAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return ChartNotesResponse.QuestionnaireCTC(
        result = result,
        id = id ?: throw Util.missingProperty("id", "id", reader),
        score = score,
        completed = completed,
        display_title = display_title,
        computed_score = computed_score,
        sub = sub
    )
  }

  /**
   * Writes every property even when null; whether null ones reach the output depends on the
   * writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: ChartNotesResponse.QuestionnaireCTC?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    stringAdapter.toJson(writer, value_.result)
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("score")
    floatAdapter.toJson(writer, value_.score)
    writer.name("completed")
    longAdapter.toJson(writer, value_.completed)
    writer.name("display_title")
    stringAdapter.toJson(writer, value_.display_title)
    writer.name("computed_score")
    floatAdapter.toJson(writer, value_.computed_score)
    writer.name("sub")
    subAdapter.toJson(writer, value_.sub)
    writer.endObject()
  }
}
