/*
 * Converts SetPasswordResponse to and from JSON with Moshi. fromJson reads the six names in any
 * order into nullable locals and skips unknown names. It then builds the object, throwing when
 * type, phone or token is absent, while the three nullable properties simply stay null. toJson
 * writes all six names in a fixed order using the same delegate adapters.
 */
package com.calnovex.patient.models.response

import com.calnovex.patient.models.response.auth.RegisterResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SetPasswordResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<SetPasswordResponse>() {

    /**
     * The index of each name here must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of("type",
                "phone",
                "phone_verified",
                "light",
                "email_token",
                "token")

    /**
     * Non-null String adapter used for both type and phone.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "type")

    /**
     * Boxed Boolean so a JSON null is allowed; phone_verified and light share it.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(), "phoneVerified")

    private val emailTokenAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "emailToken")

    private val registerResponseAdapter: JsonAdapter<RegisterResponse> = moshi.adapter(
        RegisterResponse::class.java,
        emptySet(), "token")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(")
            .append("SetPasswordResponse")
            .append(')')
    }

    override fun fromJson(reader: JsonReader): SetPasswordResponse {
        reader.beginObject()

        var type: String? = null
        var phone: String? = null
        var phoneVerified: Boolean? = null
        var light: Boolean? = null
        var emailToken: String? = null
        var token: RegisterResponse? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required property throws at once, while an absent one is
                // caught only after the object ends.
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> phone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phone", "phone", reader)
                2 -> phoneVerified = booleanAdapter.fromJson(reader)
                3 -> light = booleanAdapter.fromJson(reader)
                4 -> emailToken = emailTokenAdapter.fromJson(reader)
                // token is parsed by whatever RegisterResponse adapter Moshi supplies, and a JSON
                // null here throws.
                5 -> token = registerResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("token", "token", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required properties are checked only after endObject, so a response lacking type fails
        // with missingProperty naming type.
        return SetPasswordResponse(type = type ?: throw Util.missingProperty("type", "type", reader),
                phone = phone ?: throw Util.missingProperty("phone", "phone", reader),
                phoneVerified = phoneVerified,
                light = light,
                emailToken = emailToken,
                token = token ?: throw Util.missingProperty("token", "token", reader))
    }

    /**
     * Writes each property under its JSON name, including phone_verified and email_token, in the
     * order of options; nullable properties go through the nullable adapters.
     */
    override fun toJson(writer: JsonWriter, value_: SetPasswordResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("phone")
        stringAdapter.toJson(writer, value_.phone)
        writer.name("phone_verified")
        booleanAdapter.toJson(writer, value_.phoneVerified)
        writer.name("light")
        booleanAdapter.toJson(writer, value_.light)
        writer.name("email_token")
        emailTokenAdapter.toJson(writer, value_.emailToken)
        writer.name("token")
        registerResponseAdapter.toJson(writer, value_.token)
        writer.endObject()
    }
}
