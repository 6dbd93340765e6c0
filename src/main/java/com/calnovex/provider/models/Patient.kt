/*
 * Moshi maps the server's snake_case JSON fields onto this patient model, and computed properties
 * derive display values from it. fullName prefers the server-sent name and otherwise joins the
 * name parts. verificationStatus picks a PatientDetailState by checking app versions first, then
 * email verification, then phone verification.
 */
package com.calnovex.provider.models

import app.dashboard.items.PatientDetailState
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Patient(
    val email: String?,
    @Json(name = "given_name")
    val firstName: String?,
    @Json(name = "family_name")
    val lastName: String?,
    @Json(name = "middle_name")
    val middleName: String?,
    val name: String?,
    val activity: Long?,
    val created: Long?,
    @Json(name = "profile")
    val profileIds: MutableList<String>?,
    @Json(name = "profile_map")
    val profileMap: MutableList<String>?,
    var profileName: String?,
    val id: String,
    val verified: Boolean?,
    @Json(name = "ios_version")
    val iosVersion: String?,
    @Json(name = "android_version")
    val androidVersion: String?,
    @Json(name = "email_disabled")
    val emailDisabled: Boolean?,
    @Json(name = "phone_verified")
    val phoneVerified: Boolean?,
    val phone: String?,
    @Json(name = "next_schedule")
    var nextSchedule: Long?,
    @Json(name = "pending_survey")
    val pendingSurvey: MutableList<PendingSurvey>?,
    var progress: QnnaireProgress?
) {

    /**
     * Null parts become empty strings, so inner spaces can double up: first "Ann", middle null,
     * last "Lee" gives "Ann  Lee", because trim only strips the ends.
     */
    val fullName: String
        get() =
            name?: "${firstName?: ""} ${middleName?: ""} ${lastName?: ""}".trim()

    // Time of the pending survey with the greatest time, or null when there is none.
    val latestSurveyTime: Long?
        get() = pendingSurvey?.maxByOrNull { it.time }?.time


    /**
     * A non-blank app version wins even when phone data exists, and a patient with nothing known
     * falls back to MAIL_NOT_VERIFIES. For example, blank versions, verified null and
     * phoneVerified false give PHONE_NOT_VERIFIED.
     */
    val verificationStatus get() =
        if (!androidVersion.isNullOrBlank() || !iosVersion.isNullOrBlank())
            /**
             * Here a null verified counts as not verified.
             */
            if (verified == true) PatientDetailState.MOBILE_APP_VERIFIED
            else PatientDetailState.MOBILE_APP_NOT_VERIFIES
        else if (verified != null)
            if (verified == true) PatientDetailState.MAIL_VERIFIED
            else PatientDetailState.MAIL_NOT_VERIFIES
        else if (phoneVerified != null)
            if (phoneVerified == true) PatientDetailState.PHONE_VERIFIED
            else PatientDetailState.PHONE_NOT_VERIFIED
        else PatientDetailState.MAIL_NOT_VERIFIES

}
