/*
 * Converts Provider to and from a JSON object with the keys profile, specialization, name, image
 * and provider; only image may be null. fromJson reads every known key in one pass and ignores
 * unknown ones. It then checks the four required fields in declaration order. toJson writes the
 * five keys in that same order.
 */
package com.calnovex.patient.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("ClassName")
internal class ProviderJsonAdapter(moshi: Moshi) : JsonAdapter<Provider>() {
    /**
     * Each name's position is the branch number selectName gives in fromJson, from 0 for profile
     * to 4 for provider.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("profile", "specialization",
        "name", "image", "provider")

    /**
     * Parameterized as List of String, so Moshi supplies a collection adapter that reads a JSON
     * array of strings.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "profile")

    /**
     * This one adapter serves specialization, name and provider; the nullable adapter below is
     * used only for image.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "specialization")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "image")

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Provider")
        append(')')
    }

    override fun fromJson(reader: JsonReader): Provider {
        var profile: List<String>? = null
        var specialization: String? = null
        var name: String? = null
        var image: String? = null
        var provider: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> profile = this.listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("profile",
                    "profile", reader)
                1 -> specialization = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "specialization", "specialization", reader)
                2 -> name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                    "name", reader)
                // image is the only field taken as it comes, so an explicit null and an absent key
                // both leave it null.
                3 -> image = this.nullableStringAdapter.fromJson(reader)
                4 -> provider = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("provider",
                    "provider", reader)
            }
        }
        reader.endObject()
        // The checks run in field order, so if both profile and name are missing the exception
        // names profile.
        if (profile == null) {
            throw Util.missingProperty("profile", "profile", reader)
        }
        if (specialization == null) {
            throw Util.missingProperty("specialization", "specialization", reader)
        }
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        if (provider == null) {
            throw Util.missingProperty("provider", "provider", reader)
        }
        return Provider(profile = profile, specialization = specialization, name = name, image =
            image, provider = provider)
    }

    /**
     * Every key is handed to the writer, including image when it is null, in the same order as the
     * options list in fromJson.
     */
    override fun toJson(writer: JsonWriter, value_: Provider?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("profile")
        this.listOfStringAdapter.toJson(writer, value_.profile)
        writer.name("specialization")
        this.stringAdapter.toJson(writer, value_.specialization)
        writer.name("name")
        this.stringAdapter.toJson(writer, value_.name)
        writer.name("image")
        this.nullableStringAdapter.toJson(writer, value_.image)
        writer.name("provider")
        this.stringAdapter.toJson(writer, value_.provider)
        writer.endObject()
    }
}
