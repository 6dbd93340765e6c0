/*
 * Converts SymptomEvent to and from JSON with Moshi. fromJson reads fields into locals and records
 * in a bit mask which defaulted parameters were present. When experienced appears, it calls the
 * constructor directly; otherwise it calls the Kotlin defaults constructor by reflection so the
 * declared default applies. The reflected constructor is looked up once and cached in a volatile
 * field that later calls share. toJson writes all five properties in the options order.
 */
package com.calnovex.patient.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class SymptomEventJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SymptomEvent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("question", "time", "type", "id",
      "experienced")

  private val questionAdapter: JsonAdapter<List<Question>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Question::class.java), emptySet(),
      "question")

  private val timeAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "time")

  private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val idAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

  private val experiencedAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "experienced")

  /**
   * Filled lazily; two threads racing here may both do the lookup, which only repeats the work and
   * stores the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<SymptomEvent>? = null

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("SymptomEvent").append(')') }

  public override fun fromJson(reader: JsonReader): SymptomEvent {
    var question: List<Question>?=null
    var time: Long? = null
    var type: String? = null
    var id: String? = null
    var experienced: Boolean? = null
    // Starts with all bits set, meaning every defaulted parameter is missing; bit 4 (0x10) stands
    // for experienced, the fifth parameter.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          question = questionAdapter.fromJson(reader)
        }
        1 -> {
          // time uses the primitive long adapter, so a JSON null is rejected and reported as
          // unexpectedNull.
          time = timeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader)
        }
        2 -> {
          type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        }
        3 -> {
          id = idAdapter.fromJson(reader)
        }
        4 -> {
          experienced = experiencedAdapter.fromJson(reader)
          // Clear the default bit for experienced
          mask = mask and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equality holds only if experienced was read, even as null: -1 and 0xffffffef gives
    // 0xffffffef; otherwise mask stays -1.
    if (mask == 0xffffffef.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SymptomEvent(
          question = question,
          time = time ?: throw Util.missingProperty("time", "time", reader),
          type = type ?: throw Util.missingProperty("type", "type", reader),
          id = id ,
          experienced = experienced
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<SymptomEvent> = this.constructorRef ?:
        SymptomEvent::class.java.getDeclaredConstructor(List::class.java, Long::class.javaPrimitiveType,
        String::class.java, String::class.java, Boolean::class.javaObjectType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // The defaults constructor takes the values, then the mask, then a marker passed as null; a
    // set bit makes Kotlin use that parameter's default, so experienced becomes null.
    return localConstructor.newInstance(
        question,
        time ?: throw Util.missingProperty("time", "time", reader),
        type ?: throw Util.missingProperty("type", "type", reader),
        id,
        experienced,
        mask,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value: SymptomEvent?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("question")
    questionAdapter.toJson(writer, value.question)
    writer.name("time")
    timeAdapter.toJson(writer, value.time)
    writer.name("type")
    typeAdapter.toJson(writer, value.type)
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("experienced")
    experiencedAdapter.toJson(writer, value.experienced)
    writer.endObject()
  }
}
