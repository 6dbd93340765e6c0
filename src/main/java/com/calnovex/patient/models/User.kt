/*
 * Holds a user's contact details, birthdate, gender, height and notification and permission flags,
 * mapping snake_case JSON keys such as given_name and the *_disabled flags onto Kotlin names.
 * Every field is nullable, so any key may be absent or null. The var fields can be changed after
 * parsing.
 */
package com.calnovex.patient.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import model.Gender

@JsonClass(generateAdapter = true)
data class User(
  val email: String?,
  @Json(name = "given_name")
  val firstName: String?,
  @Json(name = "family_name")
  val lastName: String?,
  var phone: String?,
  var birthdate: String?,
  var gender: Gender?,
  var height: UserHeight?,
  @Json(name = "email_disabled")
  var emailNotificationsDisabled: Boolean?,
  @Json(name = "phone_disabled")
  val phoneNotificationsDisabled: Boolean?,
  @Json(name = "push_disabled")
  var pushNotificationsDisabled: Boolean?,
  @Json(name = "camera_disabled")
  var cameraPermissionDisabled: Boolean?,
  @Json(name = "microphone_disabled")
  var micPermissionDisabled: Boolean?,

  val profile: List<String>?,
  val name: String?
)
