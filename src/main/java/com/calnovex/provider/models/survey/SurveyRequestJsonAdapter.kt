/*
 * Reads and writes SurveyRequest as JSON through Moshi, handling the two constructor defaults.
 * fromJson gathers seven strings into nullable locals and clears a bit in mask0 for each defaulted
 * field that appears. When both defaulted fields appear, it calls the primary constructor.
 * Otherwise it calls Kotlin's synthetic default-argument constructor by reflection, passing the
 * mask so that omitted fields get their declared defaults. toJson always writes all seven keys.
 */
package com.calnovex.provider.models.survey

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class SurveyRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SurveyRequest>() {
  /**
   * selectName returns the position of a key in this list, and the when branches in fromJson
   * depend on that position, so reordering these names changes which local receives each value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "patient",
      "provider",
      "profile",
      "text",
      "ref_type",
      "ref_id",
      "requested_by"
      )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "patient")

  @Volatile
  private var constructorRef: Constructor<SurveyRequest>? = null

  /**
   * Capacity 35 is 21 for the prefix, 13 for the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("SurveyRequest").append(')')
    }

  override fun fromJson(reader: JsonReader): SurveyRequest {
    var patient: String? = null
    var provider: String? = null
    var profile: String? = null
    var text: String? = null
    var refType: String? = null
    var refId: String? = null
    var requestedBy: String? = null
    // All bits start set, meaning every default applies; bit 8 belongs to text (parameter 3) and
    // bit 16 to refType (parameter 4).
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> patient = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("patient", "patient", reader)
        1 -> provider = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("provider", "provider", reader)
        2 -> profile = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("profile", "profile", reader)
        3 -> {
          text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
          // text was given, so its default is not used
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          refType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refType", "ref_type", reader)
          // refType was given, so its default is not used
          mask0 = mask0 and 16.inv()
        }
        5 -> refId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refId", "ref_id", reader)
        6 -> requestedBy = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requestedBy", "requested_by",
            reader)
      }
    }
    reader.endObject()
    // -1 with bits 8 and 16 cleared is -25, so this branch runs only when both text and ref_type
    // were read, which makes the casts below non-null.
    if (mask0 == -25) {
      return SurveyRequest(
          patient = patient ?: throw Util.missingProperty("patient", "patient", reader),
          provider = provider ?: throw Util.missingProperty("provider", "provider", reader),
          profile = profile ?: throw Util.missingProperty("profile", "profile", reader),
          text = text as String,
          refType = refType as String,
          refId = refId ?: throw Util.missingProperty("refId", "ref_id", reader),
          requestedBy = requestedBy ?: throw Util.missingProperty("requestedBy", "requested_by", reader)
      )
    } else {
      // Example: if only text is given, mask0 ends at -9, so bit 16 stays set and the synthetic
      // constructor fills refType with "questionnaire". The constructor found here is cached in
      // the volatile field, so later calls skip the reflective lookup.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          SurveyRequest::class.java.getDeclaredConstructor(
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { this.constructorRef = it }
      // The trailing null fills the marker parameter. text or refType may be null here, and the
      // mask bits still set tell the constructor to use the defaults in place of those nulls.
      return localConstructor.newInstance(
          patient ?: throw Util.missingProperty("patient", "patient", reader),
          provider ?: throw Util.missingProperty("provider", "provider", reader),
          profile ?: throw Util.missingProperty("profile", "profile", reader),
          text,
          refType,
          refId ?: throw Util.missingProperty("refId", "ref_id", reader),
          requestedBy ?: throw Util.missingProperty("requestedBy", "requested_by", reader),
          mask0,
          null
      )
    }
  }

  /**
   * Defaults are written out explicitly, so reading this output back always takes the
   * primary-constructor path.
   */
  override fun toJson(writer: JsonWriter, value: SurveyRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("patient")
    stringAdapter.toJson(writer, value.patient)
    writer.name("provider")
    stringAdapter.toJson(writer, value.provider)
    writer.name("profile")
    stringAdapter.toJson(writer, value.profile)
    writer.name("text")
    stringAdapter.toJson(writer, value.text)
    writer.name("ref_type")
    stringAdapter.toJson(writer, value.refType)
    writer.name("ref_id")
    stringAdapter.toJson(writer, value.refId)
    writer.name("requested_by")
    stringAdapter.toJson(writer, value.requestedBy)
    writer.endObject()
  }
}
