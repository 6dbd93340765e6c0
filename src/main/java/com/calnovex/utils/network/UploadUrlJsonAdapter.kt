/*
 * Reads and writes UploadUrl as a JSON object by hand, using the same JSON names as UploadUrl's
 * @Json annotations. fromJson walks the object once. It matches each key by its index in options
 * and keeps values in local nullables, then builds the object. It fails if any required field
 * never appeared. toJson writes all ten keys in a fixed order. The options list, the when branches
 * and the names in toJson must keep the same spelling, and options must keep the order the
 * branches expect.
 */
package com.calnovex.utils.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class UploadUrlJsonAdapter(moshi: Moshi) : JsonAdapter<UploadUrl>() {
    /**
     * The position of each name here is the index the when in fromJson matches. Inserting a name
     * shifts every later branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "public",
            "key",
            "acl",
            "policy",
            "signature",
            "algorithm",
            "credential",
            "security",
            "date",
            "server_time"
        )
    /**
     * A single String adapter serves all nine string properties. The last argument only names a
     * property for Moshi's error messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java, emptySet(),
            "publicUrl"
        )
    /**
     * The boxed Long type makes a JSON null read back as null instead of failing.
     */
    private val longAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "serverTime")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): UploadUrl {
        reader.beginObject()
        var publicUrl: String? = null
        var key: String? = null
        var acl: String? = null
        var policy: String? = null
        var signature: String? = null
        var algorithm: String? = null
        var credential: String? = null
        var security: String? = null
        var date: String? = null
        var serverTime: Long? = null
        while (reader.hasNext()) {
            // selectName gives the matched name's index in options, or -1 for any other key; for
            // example "acl" gives 2. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                // An explicit JSON null for a required key throws here. This is a separate error
                // from the missing-property check after the loop.
                0 -> publicUrl =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "publicUrl", "public", reader
                    )
                1 -> key = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("key", "key", reader)
                2 -> acl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("acl", "acl", reader)
                3 -> policy = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("policy", "policy", reader)
                4 -> signature = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("signature", "signature", reader)
                5 -> algorithm = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("algorithm", "algorithm", reader)
                6 -> credential = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("credential", "credential", reader)
                7 -> security = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("security", "security", reader)
                8 -> date = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("date", "date", reader)
                9 -> serverTime = longAdapter.fromJson(reader)
                -1 -> {
                    // Skipping the name and then its value keeps the reader aligned for the next
                    // hasNext.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any required value still null here never appeared in the JSON. The error names both the
        // Kotlin property and the JSON key.
        return UploadUrl(
            publicUrl = publicUrl ?: throw Util.missingProperty(
                "publicUrl", "public", reader
            ),
            key = key ?: throw Util.missingProperty("key", "key", reader),
            acl = acl ?: throw Util.missingProperty("acl", "acl", reader),
            policy = policy ?: throw Util.missingProperty("policy", "policy", reader),
            signature = signature ?: throw Util.missingProperty("signature", "signature", reader),
            algorithm = algorithm ?: throw Util.missingProperty("algorithm", "algorithm", reader),
            credential = credential
                ?: throw Util.missingProperty("credential", "credential", reader),
            security = security ?: throw Util.missingProperty("security", "security", reader),
            date = date ?: throw Util.missingProperty("date", "date", reader),
            serverTime = serverTime
        )
    }

    override fun toJson(writer: JsonWriter, value: UploadUrl?) {
        // A null top-level value throws rather than being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("public")
        stringAdapter.toJson(writer, value.publicUrl)
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("acl")
        stringAdapter.toJson(writer, value.acl)

        writer.name("policy")
        stringAdapter.toJson(writer, value.policy)

        writer.name("signature")
        stringAdapter.toJson(writer, value.signature)

        writer.name("algorithm")
        stringAdapter.toJson(writer, value.algorithm)

        writer.name("credential")
        stringAdapter.toJson(writer, value.credential)

        writer.name("security")
        stringAdapter.toJson(writer, value.security)

        writer.name("date")
        stringAdapter.toJson(writer, value.date)

        // serverTime is passed even when null. Whether "server_time": null appears then depends on
        // the writer's serializeNulls setting.
        writer.name("server_time")
        longAdapter.toJson(writer, value.serverTime)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "UploadUrl" + ")"
    }
}
