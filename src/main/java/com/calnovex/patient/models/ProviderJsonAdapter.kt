package com.calnovex.patient.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kb.Util

@Suppress("ClassName")
internal class ProviderJsonAdapter(moshi: Moshi) : JsonAdapter<Provider>() {
    /**
     * Index 0 is profile, then specialization, name, image and provider, matching the branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("profile", "specialization",
        "name", "image", "provider")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "profile")

    /**
     * One String adapter serves specialization, name and provider, all required.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "specialization")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "image")

    /**
     * The capacity of 30 is 21 for "GeneratedJsonAdapter(", 8 for "Provider" and 1 for ')'.
     */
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
        reader.b()
        while (reader.z()) {
            when (reader.z0(options)) {
                -1 -> {
                    reader.F0()
                    reader.G0()
                }
                // An explicit null for any field except image throws as soon as it is read. image
                // keeps null.
                0 -> profile = this.listOfStringAdapter.fromJson(reader) ?: throw Util.w("profile",
                    "profile", reader)
                1 -> specialization = this.stringAdapter.fromJson(reader) ?: throw Util.w(
                    "specialization", "specialization", reader)
                2 -> name = this.stringAdapter.fromJson(reader) ?: throw Util.w("name",
                    "name", reader)
                3 -> image = this.nullableStringAdapter.fromJson(reader)
                4 -> provider = this.stringAdapter.fromJson(reader) ?: throw Util.w("provider",
                    "provider", reader)
            }
        }
        reader.g()
        // Fields that never appeared are checked in the order profile, specialization, name,
        // provider, so the first missing one is reported. image is optional.
        if (profile == null) {
            throw Util.n("profile", "profile", reader)
        }
        if (specialization == null) {
            throw Util.n("specialization", "specialization", reader)
        }
        if (name == null) {
            throw Util.n("name", "name", reader)
        }
        if (provider == null) {
            throw Util.n("provider", "provider", reader)
        }
        return Provider(profile = profile, specialization = specialization, name = name, image =
            image, provider = provider)
    }

    /**
     * Throws on a null value. Keys are written in the same order as options.
     */
    override fun toJson(writer: JsonWriter, value_: Provider?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.f()
        writer.J("profile")
        this.listOfStringAdapter.toJson(writer, value_.profile)
        writer.J("specialization")
        this.stringAdapter.toJson(writer, value_.specialization)
        writer.J("name")
        this.stringAdapter.toJson(writer, value_.name)
        writer.J("image")
        this.nullableStringAdapter.toJson(writer, value_.image)
        writer.J("provider")
        this.stringAdapter.toJson(writer, value_.provider)
        writer.z()
    }
}
