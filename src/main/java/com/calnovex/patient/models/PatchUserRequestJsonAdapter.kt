/*
 * Converts PatchUserRequest to and from a JSON object with eight keys. fromJson reads each
 * recognised key into a local and clears that key's bit in mask. Every constructor parameter has a
 * default, so every key has a bit. When all eight keys arrive, the plain constructor runs;
 * otherwise a Kotlin defaults constructor, found by reflection and kept in constructorRef, fills
 * in the missing ones. toJson writes all eight keys in options order.
 */
package com.calnovex.patient.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import model.Gender
import java.lang.reflect.Constructor

class PatchUserRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PatchUserRequest>() {
    /**
     * The position in this list is the index that selectName returns, and the when branches in
     * fromJson match on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("gender", "birthdate", "height",
            "email_disabled", "phone_disabled", "push_disabled", "camera_disabled",
            "microphone_disabled")

    private val genderAdapter: JsonAdapter<Gender?> = moshi.adapter(Gender::class.java, emptySet(),
            "gender")

    private val birthdateAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "birthdate")

    private val heightAdapter: JsonAdapter<UserHeight?> =
            moshi.adapter(UserHeight::class.java, emptySet(), "height")

    /**
     * One Boolean? adapter is shared by all five flags, so a JSON null for any of them is accepted
     * and stored as null.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "emailNotificationsDisabled")

    /**
     * Set on the first read that lacks a key and reused after that; volatile so other threads see
     * the stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<PatchUserRequest>? = null

    override fun fromJson(reader: JsonReader): PatchUserRequest {
        var gender: Gender? = null
        var birthdate: String? = null
        var height: UserHeight? = null
        var emailNotificationsDisabled: Boolean? = null
        var phoneNotificationsDisabled: Boolean? = null
        var pushNotificationsDisabled: Boolean? = null
        var cameraPermissionDisabled: Boolean? = null
        var micPermissionDisabled: Boolean? = null
        // A bit is cleared when its key is read even if the value is null, so an explicit null
        // counts as present and is passed on as given.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    gender = genderAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    birthdate = birthdateAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    height = heightAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    emailNotificationsDisabled = booleanAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    phoneNotificationsDisabled = booleanAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    pushNotificationsDisabled = booleanAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    cameraPermissionDisabled = booleanAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    micPermissionDisabled = booleanAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffff00 has bits 0 to 7 cleared, meaning all eight keys were present; a body holding
        // only email_disabled clears just bit 3, leaving 0xfffffff7, so the reflective branch runs
        // and the other seven fields take their default null.
        if (mask == 0xffffff00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return PatchUserRequest(
                    gender = gender,
                    birthdate = birthdate,
                    height = height,
                    emailNotificationsDisabled = emailNotificationsDisabled,
                    phoneNotificationsDisabled = phoneNotificationsDisabled,
                    pushNotificationsDisabled = pushNotificationsDisabled,
                    cameraPermissionDisabled = cameraPermissionDisabled,
                    micPermissionDisabled = micPermissionDisabled
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                    PatchUserRequest::class.java.getDeclaredConstructor(Gender::class.java,
                    String::class.java, UserHeight::class.java, Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it }
            // The mask and a null marker fill the two trailing parameters that the defaults
            // constructor declares after the eight properties.
            return localConstructor.newInstance(
                    gender,
                    birthdate,
                    height,
                    emailNotificationsDisabled,
                    phoneNotificationsDisabled,
                    pushNotificationsDisabled,
                    cameraPermissionDisabled,
                    micPermissionDisabled,
                    mask,
                    null
            )
        }
    }

    /**
     * Writes keys in options order, so fromJson can read the output back key by key; a null value
     * throws here instead of producing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: PatchUserRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gender")
        genderAdapter.toJson(writer, value.gender)
        writer.name("birthdate")
        birthdateAdapter.toJson(writer, value.birthdate)
        writer.name("height")
        heightAdapter.toJson(writer, value.height)
        writer.name("email_disabled")
        booleanAdapter.toJson(writer, value.emailNotificationsDisabled)
        writer.name("phone_disabled")
        booleanAdapter.toJson(writer, value.phoneNotificationsDisabled)
        writer.name("push_disabled")
        booleanAdapter.toJson(writer, value.pushNotificationsDisabled)
        writer.name("camera_disabled")
        booleanAdapter.toJson(writer, value.cameraPermissionDisabled)
        writer.name("microphone_disabled")
        booleanAdapter.toJson(writer, value.micPermissionDisabled)
        writer.endObject()
    }

    /**
     * Capacity 38 is the exact result length: a 21-character prefix, 16 for the class name and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("PatchUserRequest").append(')')
    }
}
