/*
 * Converts Patient to and from JSON, mapping twenty snake_case and mixed-case keys onto the Kotlin
 * properties. Several JSON names differ from the property names: given_name maps to firstName,
 * family_name to lastName, profile to profileIds, profile_map to profileMap and next_schedule to
 * nextSchedule. Only id is required. fromJson rejects it with unexpectedNull when it is present
 * but null, and with missingProperty when its key is absent. All other fields default to null.
 * toJson writes every key in the same order as options.
 */
package com.calnovex.provider.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class PatientJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Patient>() {
    /**
     * Indices 0 to 19 here drive the when in fromJson, so the order of this list and the order of
     * the branches must stay in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email",
            "given_name",
            "family_name",
            "middle_name",
            "name",
            "activity",
            "created",
            "profile",
            "profile_map",
            "profileName",
            "id",
            "verified",
            "ios_version",
            "android_version",
            "email_disabled",
            "phone_verified",
            "phone",
            "next_schedule",
            "pending_survey",
            "progress")

    /**
     * One String adapter is shared by every optional text field; the "email" name only labels its
     * errors.
     */
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "email")

    /**
     * javaObjectType requests the boxed Long, so a JSON null can be represented for activity,
     * created and next_schedule.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "activity")

    /**
     * Serves both the "profile" and the "profile_map" keys, since both hold lists of strings.
     */
    private val nullableListOfStringAdapter: JsonAdapter<MutableList<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "profileIds")

    /**
     * Built from the same type as nullableStringAdapter; the non-null rule for id comes from the
     * elvis check in fromJson, not from this adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    /**
     * The boxed Boolean type lets verified, email_disabled and phone_verified hold null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "verified")

    private val nullableListOfPendingSurveyAdapter: JsonAdapter<MutableList<PendingSurvey>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, PendingSurvey::class.java),
            emptySet(), "pendingSurvey")

    private val nullableQnnaireProgressAdapter: JsonAdapter<QnnaireProgress> =
            moshi.adapter(QnnaireProgress::class.java, emptySet(), "progress")

    /**
     * Each local starts as null so that a missing key can be told apart from a present one; only
     * id is checked after the loop.
     */
    override fun fromJson(reader: JsonReader): Patient? {
        var email: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var middleName: String? = null
        var name: String? = null
        var activity: Long? = null
        var created: Long? = null
        var profileIds: MutableList<String>? = null
        var profileMap: MutableList<String>? = null
        var profileName: String? = null
        var id: String? = null
        var verified: Boolean? = null
        var iosVersion: String? = null
        var androidVersion: String? = null
        var emailDisabled: Boolean? = null
        var phoneVerified: Boolean? = null
        var phone: String? = null
        var nextSchedule: Long? = null
        var pendingSurvey: MutableList<PendingSurvey>? = null
        var progress: QnnaireProgress? = null

        reader.beginObject()
        loop@while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> email = nullableStringAdapter.fromJson(reader)
                1 -> firstName = nullableStringAdapter.fromJson(reader)
                2 -> lastName = nullableStringAdapter.fromJson(reader)
                3 -> middleName = nullableStringAdapter.fromJson(reader)
                4 -> name = nullableStringAdapter.fromJson(reader)
                5 -> activity = nullableLongAdapter.fromJson(reader)
                6 -> created = nullableLongAdapter.fromJson(reader)
                7 -> profileIds = nullableListOfStringAdapter.fromJson(reader)
                8 -> profileMap = nullableListOfStringAdapter.fromJson(reader)
                9 -> profileName = nullableStringAdapter.fromJson(reader)
                // An explicit "id": null fails immediately with unexpectedNull, naming the
                // property and the JSON key.
                10 -> id = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("id", "id", reader)
                11 -> verified = nullableBooleanAdapter.fromJson(reader)
                12 -> iosVersion = nullableStringAdapter.fromJson(reader)
                13 -> androidVersion = nullableStringAdapter.fromJson(reader)
                14 -> emailDisabled = nullableBooleanAdapter.fromJson(reader)
                15 -> phoneVerified = nullableBooleanAdapter.fromJson(reader)
                16 -> phone = nullableStringAdapter.fromJson(reader)
                17 -> nextSchedule = nullableLongAdapter.fromJson(reader)
                18 -> pendingSurvey = nullableListOfPendingSurveyAdapter.fromJson(reader)
                19 -> progress = nullableQnnaireProgressAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Covers the other failure case for id, where the key never appeared. For example,
        // {"email":"a"} throws missingProperty here, while {"id":null} has already thrown at the
        // read.
        return Patient(email, firstName, lastName, middleName, name,
                activity, created, profileIds, profileMap, profileName,
                id ?: throw missingProperty("id", "id", reader),
                verified, iosVersion, androidVersion,
                emailDisabled, phoneVerified, phone, nextSchedule, pendingSurvey, progress)
    }

    /**
     * Writes each key under its JSON name rather than the property name, such as "profile" for
     * profileIds, so the output can be read back by fromJson.
     */
    override fun toJson(writer: JsonWriter, value_: Patient?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("given_name")
        nullableStringAdapter.toJson(writer, value_.firstName)
        writer.name("family_name")
        nullableStringAdapter.toJson(writer, value_.lastName)
        writer.name("middle_name")
        nullableStringAdapter.toJson(writer, value_.middleName)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("activity")
        nullableLongAdapter.toJson(writer, value_.activity)
        writer.name("created")
        nullableLongAdapter.toJson(writer, value_.created)
        writer.name("profile")
        nullableListOfStringAdapter.toJson(writer, value_.profileIds)
        writer.name("profile_map")
        nullableListOfStringAdapter.toJson(writer, value_.profileMap)
        writer.name("profileName")
        nullableStringAdapter.toJson(writer, value_.profileName)
        writer.name("id")
        // id is non-null on Patient, so this value is never null.
        stringAdapter.toJson(writer, value_.id)
        writer.name("verified")
        nullableBooleanAdapter.toJson(writer, value_.verified)
        writer.name("ios_version")
        nullableStringAdapter.toJson(writer, value_.iosVersion)
        writer.name("android_version")
        nullableStringAdapter.toJson(writer, value_.androidVersion)
        writer.name("email_disabled")
        nullableBooleanAdapter.toJson(writer, value_.emailDisabled)
        writer.name("phone_verified")
        nullableBooleanAdapter.toJson(writer, value_.phoneVerified)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value_.phone)
        writer.name("next_schedule")
        nullableLongAdapter.toJson(writer, value_.nextSchedule)
        writer.name("pending_survey")
        nullableListOfPendingSurveyAdapter.toJson(writer, value_.pendingSurvey)
        writer.name("progress")
        nullableQnnaireProgressAdapter.toJson(writer, value_.progress)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Patient)"
}
