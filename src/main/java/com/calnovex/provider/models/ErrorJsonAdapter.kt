/*
 * Writes an Error as a JSON object with the keys message, code, status, retry_delay and prompt,
 * and parses such an object back. One Moshi adapter per value type is fetched at construction and
 * reused, so code and prompt share the String adapter. While parsing, each key goes into a
 * nullable local, and Error is built only after the object closes. If a required key was absent,
 * parsing throws; only message may stay null.
 */
package com.calnovex.provider.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ErrorJsonAdapter(moshi: Moshi) : JsonAdapter<Error>() {
    /**
     * Positions in this list are the numbers that selectName returns and that fromJson matches, so
     * reordering the names requires renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message", "code", "status", "retry_delay", "prompt")
    private val messageAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "message"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "code"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "status"
    )

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.javaPrimitiveType,
        emptySet(),
        "retryDelay"
    )

    override fun toJson(writer: JsonWriter, value_: Error?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        messageAdapter.toJson(
            writer,
            value_.message
        )
        writer.name("code")
        stringAdapter.toJson(
            writer,
            value_.code
        )
        writer.name("status")
        intAdapter.toJson(
            writer,
            value_.status
        )
        writer.name("retry_delay")
        doubleAdapter.toJson(
            writer,
            value_.retryDelay
        )
        writer.name("prompt")
        stringAdapter.toJson(
            writer,
            value_.prompt
        )
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Error {
        reader.beginObject()
        var message: String? = null
        var code: String? = null
        var status: Int? = null
        var retryDelay: Double? = null
        var prompt: String? = null
        while (reader.hasNext()) {
            // A key that appears more than once is read again each time, and the last value wins.
            when (reader.selectName(options)) {
                0 -> {
                    message = messageAdapter.fromJson(reader)
                }
                1 -> {
                    // A JSON null for code is rejected with Moshi's unexpected-null error, which
                    // names both the property and the JSON key; the same check guards status,
                    // retry_delay and prompt.
                    code = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("code", "code", reader)
                }
                2 -> {
                    status = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("status", "status", reader)
                }
                3 -> {
                    retryDelay = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "retryDelay",
                            "retry_delay",
                            reader
                        )
                }
                4 -> {
                    prompt = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("prompt", "prompt", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"code":"x","status":500,"prompt":"p"} has no retry_delay, so retryDelay is
        // still null here and missingProperty throws before any Error is built.
        return Error(
            message= message,
            code = code ?: throw Util.missingProperty("code", "code", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            retryDelay = retryDelay ?: throw Util.missingProperty("retryDelay", "retry_delay", reader) ,
            prompt = prompt ?: throw Util.missingProperty("prompt", "prompt", reader) ,
        )
    }

    /**
     * Capacity 27 equals 21 characters of the prefix, 5 of "Error" and one closing parenthesis.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Error")
        append(')')
    }
}
