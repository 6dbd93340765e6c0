/*
 * Converts Doctor to and from a JSON object whose keys match its property names. Because
 * isSelected has a Kotlin default, reading uses a bit mask to record whether that key appeared. If
 * it did, the ordinary constructor is called. Otherwise the default-argument constructor is looked
 * up by reflection, cached, and called with the mask so that Kotlin supplies false.
 */
package com.calnovex.core.models

import android.annotation.SuppressLint
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
@SuppressLint("DefaultLocale")
class DoctorJsonAdapter(moshi: Moshi) : JsonAdapter<Doctor>() {
  /**
   * selectName returns a name's position in this list, and position 6 ties isSelected to bit 6 of
   * the mask.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "image", "specialization",
      "profileDisplayName", "profile", "provider", "isSelected")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isSelected")

  @Volatile
  private var constructorRef: Constructor<Doctor>? = null

  override fun fromJson(reader: JsonReader): Doctor {
    var isSelected: Boolean? = false
    reader.beginObject()

    var name: String? = null
    var image: String? = null
    var specialization: String? = null
    var profileDisplayName: String? = null
    var profile: String? = null
    var provider: String? = null
    // -1 sets every bit, which asks for every defaultable parameter to take its default.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }

        0 -> name = stringAdapter.fromJson(reader)
        1 -> image = stringAdapter.fromJson(reader)
        2 -> specialization = stringAdapter.fromJson(reader)
        3 -> profileDisplayName = stringAdapter.fromJson(reader)
        4 -> profile = stringAdapter.fromJson(reader)
        5 -> provider = stringAdapter.fromJson(reader)
        6 -> {
          // A JSON null for isSelected is rejected rather than treated as absent.
          isSelected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "isSelected", "isSelected", reader)
          // Clear the default-value bit of isSelected
          mask = -65
        }
      }
    }
    reader.endObject()
    // Only clearing bit 6 (value 64) changes the mask, and -1 without that bit is -65, so this
    // branch means isSelected was read.
    if (mask == -65) {
      return Doctor(name = name, image = image, specialization = specialization,
          profileDisplayName = profileDisplayName, profile = profile, provider = provider,
          isSelected = isSelected!!
      )
    }
    // The signature lists the seven properties, then an Int mask, then Moshi's marker, which is
    // the shape of Kotlin's default-argument constructor.
    val localConstructor: Constructor<Doctor> = this.constructorRef ?: Doctor::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
    // With mask -1 the passed isSelected is ignored and the declared default of false is used; the
    // trailing null fills the marker slot.
    return localConstructor.newInstance(name, image, specialization, profileDisplayName, profile,
        provider, isSelected, mask, null
    )
  }

  override fun toJson(writer: JsonWriter, value: Doctor?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("image")
    stringAdapter.toJson(writer, value.image)
    writer.name("specialization")
    stringAdapter.toJson(writer, value.specialization)
    writer.name("profileDisplayName")
    stringAdapter.toJson(writer, value.profileDisplayName)
    writer.name("profile")
    stringAdapter.toJson(writer, value.profile)
    writer.name("provider")
    stringAdapter.toJson(writer, value.provider)
    writer.name("isSelected")
    booleanAdapter.toJson(writer, value.isSelected)
    writer.endObject()
  }

  override fun toString(): String = String.format("GeneratedJsonAdapter(%s)", "Doctor")
}
