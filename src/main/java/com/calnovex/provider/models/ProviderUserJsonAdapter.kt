/*
 * Converts ProviderUser to and from a JSON object with Moshi. fromJson scans the keys once,
 * dispatching each by its index in options to a nullable local. It builds the user after endObject
 * and requires only provider and type. toJson writes all seven keys in the declared order. The two
 * List<String> adapters resolve the same parameterized type from the Moshi instance but are held
 * separately, one for the required provider list and one for the optional profile list.
 */
package com.calnovex.provider.models

import app.dashboard.items.UserType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

public class ProviderUserJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProviderUser>() {
  /**
   * Positions 0 to 6 here are the branch numbers in fromJson, so reordering this list without the
   * branches sends values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("provider", "type", "name",
      "email", "image", "profile", "phone")

  private val providerListAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "provider")

  private val typeAdapter: JsonAdapter<UserType> = moshi.adapter(UserType::class.java, emptySet(),
      "type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val profileListAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "profile")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ProviderUser").append(')')
  }

  override fun fromJson(reader: JsonReader): ProviderUser {
    var provider: List<String>? = null
    var type: UserType? = null
    var name: String? = null
    var email: String? = null
    var image: String? = null
    var profile: List<String>? = null
    var phone: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for provider or type throws straight away; a repeated key just replaces
        // the earlier value.
        0 -> provider = providerListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("provider",
            "provider", reader)
        1 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        2 -> name = nullableStringAdapter.fromJson(reader)
        3 -> email = nullableStringAdapter.fromJson(reader)
        4 -> image = nullableStringAdapter.fromJson(reader)
        // There is no null check here, unlike provider, so profile may be absent or null without
        // error.
        5 -> profile = profileListAdapter.fromJson(reader)
        6 -> phone = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only provider and type are checked here, so an input holding just those two still yields a
    // user whose other five fields are null.
    return ProviderUser(
        provider = provider ?: throw Util.missingProperty("provider", "provider", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        name = name,
        email = email,
        image = image,
        profile = profile,
        phone = phone
    )
  }

  override fun toJson(writer: JsonWriter, value: ProviderUser?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("provider")
    providerListAdapter.toJson(writer, value.provider)
    writer.name("type")
    typeAdapter.toJson(writer, value.type)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value.email)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value.image)
    writer.name("profile")
    profileListAdapter.toJson(writer, value.profile)
    writer.name("phone")
    nullableStringAdapter.toJson(writer, value.phone)
    writer.endObject()
  }
}
