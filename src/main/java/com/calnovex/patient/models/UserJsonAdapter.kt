/*
 * Converts User to and from JSON through Moshi, handing each field to an adapter chosen by its
 * type. One String adapter serves all six string fields and one Boolean adapter serves all five
 * *_disabled flags, next to the Gender, UserHeight and List<String> adapters. fromJson accepts any
 * subset of keys, because every field is nullable, skips unknown keys, and lets a later duplicate
 * key overwrite an earlier one. toJson writes all fourteen names in a fixed order.
 */
package com.calnovex.patient.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import model.Gender

class UserJsonAdapter(
  moshi: Moshi
) : JsonAdapter<User>() {
  /**
   * Positions 0 to 13 here are the selectName indexes matched in fromJson's when, so both must
   * keep the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email",
      "given_name",
      "family_name",
      "phone",
      "birthdate",
      "gender",
      "height",
      "email_disabled",
      "phone_disabled",
      "push_disabled",
      "camera_disabled",
      "microphone_disabled",
      "profile",
      "name")

  /**
   * Requested once under the name email, but reused for every String? field: email, given_name,
   * family_name, phone, birthdate and name.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "email")

  private val genderAdapter: JsonAdapter<Gender?> = moshi.adapter(Gender::class.java, emptySet(),
      "gender")

  /**
   * Resolved through the Moshi instance, so height parsing follows whichever UserHeight adapter
   * that instance provides.
   */
  private val userHeightAdapter: JsonAdapter<UserHeight?> =
      moshi.adapter(UserHeight::class.java, emptySet(), "height")

  /**
   * javaObjectType requests the boxed Boolean, so a JSON null can map to a null flag instead of a
   * primitive false.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "emailNotificationsDisabled")

  /**
   * Types.newParameterizedType builds the List<String> type at runtime, because a Kotlin class
   * literal cannot carry type arguments.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "profile")

  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("User").append(')')
   }

  /**
   * Unlike the Ticket and UserHeight adapters, nothing here requires a key or rejects a null. An
   * empty object {} yields a User with every field null, though the nested adapters for gender,
   * height and profile can still throw.
   */
  override fun fromJson(reader: JsonReader): User {
    var email: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var phone: String? = null
    var birthdate: String? = null
    var gender: Gender? = null
    var height: UserHeight? = null
    var emailNotificationsDisabled: Boolean? = null
    var phoneNotificationsDisabled: Boolean? = null
    var pushNotificationsDisabled: Boolean? = null
    var cameraPermissionDisabled: Boolean? = null
    var micPermissionDisabled: Boolean? = null
    var profile: List<String>? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Each branch only reassigns its local, so if a key appears twice in the input, the later
      // value wins.
      when (reader.selectName(options)) {
        0 -> email = stringAdapter.fromJson(reader)
        1 -> firstName = stringAdapter.fromJson(reader)
        2 -> lastName = stringAdapter.fromJson(reader)
        3 -> phone = stringAdapter.fromJson(reader)
        4 -> birthdate = stringAdapter.fromJson(reader)
        5 -> gender = genderAdapter.fromJson(reader)
        6 -> height = userHeightAdapter.fromJson(reader)
        7 -> emailNotificationsDisabled = booleanAdapter.fromJson(reader)
        8 -> phoneNotificationsDisabled = booleanAdapter.fromJson(reader)
        9 -> pushNotificationsDisabled = booleanAdapter.fromJson(reader)
        10 -> cameraPermissionDisabled = booleanAdapter.fromJson(reader)
        11 -> micPermissionDisabled = booleanAdapter.fromJson(reader)
        12 -> profile = listOfStringAdapter.fromJson(reader)
        13 -> name = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Named arguments map the locals onto User; the renamed fields, such as given_name to
    // firstName, were already resolved by the options index.
    return User(
        email = email,
        firstName = firstName,
        lastName = lastName,
        phone = phone,
        birthdate = birthdate,
        gender = gender,
        height = height,
        emailNotificationsDisabled = emailNotificationsDisabled,
        phoneNotificationsDisabled = phoneNotificationsDisabled,
        pushNotificationsDisabled = pushNotificationsDisabled,
        cameraPermissionDisabled = cameraPermissionDisabled,
        micPermissionDisabled = micPermissionDisabled,
        profile = profile,
        name = name
    )
  }

  override fun toJson(writer: JsonWriter, value_: User?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every name is emitted, null or not; with serializeNulls off on the writer, the null fields
    // drop out of the output entirely.
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("given_name")
    stringAdapter.toJson(writer, value_.firstName)
    writer.name("family_name")
    stringAdapter.toJson(writer, value_.lastName)
    writer.name("phone")
    stringAdapter.toJson(writer, value_.phone)
    writer.name("birthdate")
    stringAdapter.toJson(writer, value_.birthdate)
    writer.name("gender")
    genderAdapter.toJson(writer, value_.gender)
    writer.name("height")
    // The nested height object is written by the UserHeight adapter, which always includes its
    // unit.
    userHeightAdapter.toJson(writer, value_.height)
    writer.name("email_disabled")
    booleanAdapter.toJson(writer, value_.emailNotificationsDisabled)
    writer.name("phone_disabled")
    booleanAdapter.toJson(writer, value_.phoneNotificationsDisabled)
    writer.name("push_disabled")
    booleanAdapter.toJson(writer, value_.pushNotificationsDisabled)
    writer.name("camera_disabled")
    booleanAdapter.toJson(writer, value_.cameraPermissionDisabled)
    writer.name("microphone_disabled")
    booleanAdapter.toJson(writer, value_.micPermissionDisabled)
    writer.name("profile")
    // A null profile is written as JSON null, or omitted under serializeNulls off, never as an
    // empty array.
    listOfStringAdapter.toJson(writer, value_.profile)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
