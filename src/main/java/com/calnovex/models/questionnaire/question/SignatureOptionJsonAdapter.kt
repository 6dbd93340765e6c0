/*
 * Converts SignatureOption to and from JSON. fromJson matches keys against a fixed table, keeps
 * each value in a local, and then builds the object. Only document_type has a default among the
 * read fields, so a bit mask records whether it appeared. If it appeared, the plain constructor
 * runs; if not, a cached reflective call to the Kotlin default-argument constructor supplies the
 * default. serverTime is never read or written.
 */
package com.calnovex.models.questionnaire.question

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.calnovex.models.questionnaire.Meta
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

internal class SignatureOptionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SignatureOption>() {
  /**
   * selectName returns a key's index in this list, so the when cases in fromJson follow this
   * order.
   */
  private val fieldOptions: JsonReader.Options = JsonReader.Options.of(
      "id",
      "meta",
      "value",
      "acknowledged",
      "name",
      "role",
      "image_url",
      "text",
      "category_type",
      "sub_document_type",
      "document_type"
  )

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val metaAdapter: JsonAdapter<Meta?> = moshi.adapter(Meta::class.java, emptySet(), "meta")

  /**
   * One nullable string adapter is shared by all eight optional string fields.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "value")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "acknowledged")

  @Volatile
  private var constructorRef: Constructor<SignatureOption>? = null

  override fun fromJson(reader: JsonReader): SignatureOption {
    // Starts with every bit set, which the default-argument constructor reads as "use the
    // default"; bit 11 stands for documentType, counting id as parameter 0 and serverTime as 1.
    var mask0 = -1
    var id: String? = null
    var meta: Meta? = null
    var value: String? = null
    var acknowledged: Boolean? = null
    var name: String? = null
    var role: String? = null
    var imageUrl: String? = null
    var text: String? = null
    var categoryType: String? = null
    var subDocumentType: String? = null
    var documentType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(fieldOptions)) {
        // An explicit null id fails here, while an absent id fails later as a missing property.
        0 -> id = idAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> meta = metaAdapter.fromJson(reader)
        2 -> value = stringAdapter.fromJson(reader)
        3 -> acknowledged = booleanAdapter.fromJson(reader)
        4 -> name = stringAdapter.fromJson(reader)
        5 -> role = stringAdapter.fromJson(reader)
        6 -> imageUrl = stringAdapter.fromJson(reader)
        7 -> text = stringAdapter.fromJson(reader)
        8 -> categoryType = stringAdapter.fromJson(reader)
        9 -> subDocumentType = stringAdapter.fromJson(reader)
        10 -> {
          documentType = stringAdapter.fromJson(reader)
          // Clears bit 11 (0x800) even when the value read is null, so an explicit null
          // document_type stays null instead of becoming the default.
          mask0 = mask0 and 0xFFFFF7FF.toInt()
        }
        -1 -> {
          // Unknown keys are skipped along with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When document_type was present, the mask is exactly 0xFFFFF7FF and the plain constructor
    // runs with serverTime left at its default; for input {"id":"a"} the mask stays -1 and the
    // else branch runs.
    if (mask0 == 0xFFFFF7FF.toInt()) {
      return SignatureOption(
          id = id ?: throw missingProperty("id", "id", reader),
          meta = meta,
          value = value,
          acknowledged = acknowledged,
          name = name,
          role = role,
          imageUrl = imageUrl,
          text = text,
          categoryType = categoryType,
          subDocumentType = subDocumentType,
          documentType = documentType
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      var localConstructor: Constructor<SignatureOption>? = constructorRef
      if (localConstructor == null) {
        // Looks up the default-argument constructor: the twelve declared parameter types, then the
        // Int mask, then the marker type.
        localConstructor = SignatureOption::class.java.getDeclaredConstructor(
            String::class.java,
            Long::class.javaObjectType,
            Meta::class.java,
            String::class.java,
            Boolean::class.javaObjectType,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        )
        constructorRef = localConstructor
      }
      // Passes null for serverTime and for the marker; with bit 11 still set, the constructor
      // ignores the null documentType and uses "consentform".
      return localConstructor.newInstance(
          id ?: throw missingProperty("id", "id", reader),
          null,
          meta,
          value,
          acknowledged,
          name,
          role,
          imageUrl,
          text,
          categoryType,
          subDocumentType,
          documentType,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SignatureOption?) {
    if (value_ == null) {
      // Null objects are rejected; callers that want null output must wrap this adapter with
      // nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes all eleven keys in table order; null fields are written as JSON null or dropped,
    // depending on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("meta")
    metaAdapter.toJson(writer, value_.meta)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.name("acknowledged")
    booleanAdapter.toJson(writer, value_.acknowledged)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("role")
    stringAdapter.toJson(writer, value_.role)
    writer.name("image_url")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("category_type")
    stringAdapter.toJson(writer, value_.categoryType)
    writer.name("sub_document_type")
    stringAdapter.toJson(writer, value_.subDocumentType)
    writer.name("document_type")
    stringAdapter.toJson(writer, value_.documentType)
    writer.endObject()
  }

  /**
   * Capacity 37 is the exact length: 21 characters of prefix, 15 of class name and 1 closing
   * parenthesis.
   */
  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("SignatureOption").append(')')
  }
}
