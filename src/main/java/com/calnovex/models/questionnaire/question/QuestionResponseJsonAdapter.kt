/*
 * Builds QuestionResponse<T> from JSON and writes it back with Moshi, taking T from the single
 * type argument that Moshi passes in. Each field's adapter is resolved once, in the constructor.
 * fromJson reads keys into locals and records in a bit mask which defaulted properties appeared.
 * It then calls the constructor directly when all of them did; otherwise it calls the Kotlin
 * defaults constructor, found by reflection and cached. toJson writes all eight keys in
 * declaration order.
 */
package com.calnovex.models.questionnaire.question

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.calnovex.models.questionnaire.SubQnnaireEvent
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class QuestionResponseJsonAdapter<T>(
  moshi: Moshi,
  types: Array<out Type>
) : JsonAdapter<QuestionResponse<T>>() {
  init {
    // Exactly one type is required because QuestionResponse has one type parameter; types[0]
    // supplies T for both the answer adapter and the SubQnnaireEvent list adapter.
    if (types.size != 1) {
      throw IllegalArgumentException("TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}")
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("answer", "id", "version",
      "questionnaire", "type", "value", "image_url", "image_description")

  private val nullableTAdapter: JsonAdapter<T?> = moshi.adapter<T>(types[0], emptySet(), "answer")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int>(Int::class.javaObjectType,
      emptySet(), "version")

  /**
   * This adapter is resolved as List<SubQnnaireEvent<T>> with the concrete T, so nested events
   * decode with the same answer type as the top-level answer.
   */
  private val nullableListOfSubQnnaireEventOfTAdapter: JsonAdapter<List<SubQnnaireEvent<T>>?> =
      moshi.adapter<List<SubQnnaireEvent<T>>>(Types.newParameterizedType(
      List::class.java, Types.newParameterizedType(SubQnnaireEvent::class.java, types[0])), emptySet(),
      "questionnaire")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String>(String::class.java,
      emptySet(), "type")

  /**
   * Volatile publishes the cached constructor to other threads; two first calls may both look it
   * up, and each gets the same declared constructor.
   */
  @Volatile
  private var constructorRef: Constructor<QuestionResponse<T>>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("QuestionResponse").append(')') }

  override fun fromJson(reader: JsonReader): QuestionResponse<T> {
    var answer: T? = null
    var id: String? = null
    var version: Int? = null
    var questionnaire: List<SubQnnaireEvent<T>>? = null
    var type: String? = null
    var value: Int? = null
    var imageUrl: String? = null
    var imageDescription: String? = null
    // A cleared bit marks a defaulted parameter that was read from the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // answer and version have no defaults, so their bits are never cleared, and an absent key
        // simply leaves them null.
        0 -> answer = this.nullableTAdapter.fromJson(reader)
        // id is required: a JSON null throws here, and an absent key throws after the object is
        // closed.
        1 -> id = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        2 -> version = this.nullableIntAdapter.fromJson(reader)
        3 -> {
          questionnaire = this.nullableListOfSubQnnaireEventOfTAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          type = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          value = this.nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          imageUrl = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          imageDescription = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        -1 -> { 
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff07 is -1 with bits 0x8 through 0x80 cleared. For example, if only type is absent,
    // bit 0x10 stays set, the mask is 0xffffff17, and the reflective path applies the default for
    // type.
    if (mask0 == 0xffffff07.toInt()) {
      // Every defaulted parameter was present, so the constructor is called directly
      return QuestionResponse<T>(
          answer = answer,
          id = id ?: throw missingProperty("id", "id", reader),
          version = version,
          questionnaire = questionnaire,
          type = type,
          value = value,
          imageUrl = imageUrl,
          imageDescription = imageDescription
      )
    }
    // Otherwise the synthetic defaults constructor is invoked reflectively
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<QuestionResponse<T>> = this.constructorRef
        ?: (QuestionResponse::class.java.getDeclaredConstructor(Any::class.java, String::class.java,
        Int::class.javaObjectType, List::class.java, String::class.java, Int::class.javaObjectType,
        String::class.java, String::class.java, Int::class.javaPrimitiveType,
        DEFAULT_CONSTRUCTOR_MARKER) as Constructor<QuestionResponse<T>>).also {
          this.constructorRef = it }
    // Passing mask0 makes the constructor use the default for each parameter whose bit is still
    // set; the final null fills the marker parameter.
    return localConstructor.newInstance(
        answer,
        id ?: throw missingProperty("id", "id", reader),
        version,
        questionnaire,
        type,
        value,
        imageUrl,
        imageDescription,
        mask0,
        null
    )
  }

  /**
   * Each name is written before its value, so whether keys with null values appear in the output
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: QuestionResponse<T>?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("answer")
    this.nullableTAdapter.toJson(writer, value.answer)
    writer.name("id")
    this.stringAdapter.toJson(writer, value.id)
    writer.name("version")
    this.nullableIntAdapter.toJson(writer, value.version)
    writer.name("questionnaire")
    this.nullableListOfSubQnnaireEventOfTAdapter.toJson(writer, value.questionnaire)
    writer.name("type")
    this.nullableStringAdapter.toJson(writer, value.type)
    writer.name("value")
    this.nullableIntAdapter.toJson(writer, value.value)
    writer.name("image_url")
    this.nullableStringAdapter.toJson(writer, value.imageUrl)
    writer.name("image_description")
    this.nullableStringAdapter.toJson(writer, value.imageDescription)
    writer.endObject()
  }
}
