package com.calnovex.provider.models

import moshi.JsonAdapter
import moshi.JsonReader
import moshi.JsonWriter
import moshi.Moshi
import kb.Util

class ErrorJsonAdapter(moshi: Moshi) : JsonAdapter<Error>() {
    /**
     * Indices 0 to 4 follow this order and must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message", "code", "status", "retry_delay", "prompt")
    private val messageAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "message"
    )

    /**
     * One adapter serves both code and prompt, which are both non-null strings.
     */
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
        writer.f()
        writer.J("message")
        messageAdapter.toJson(
            writer,
            value_.message
        )
        writer.J("code")
        stringAdapter.toJson(
            writer,
            value_.code
        )
        writer.J("status")
        intAdapter.toJson(
            writer,
            value_.status
        )
        writer.J("retry_delay")
        doubleAdapter.toJson(
            writer,
            value_.retryDelay
        )
        writer.J("prompt")
        stringAdapter.toJson(
            writer,
            value_.prompt
        )
        writer.z()
    }

    override fun fromJson(reader: JsonReader): Error {
        reader.b()
        var message: String? = null
        var code: String? = null
        var status: Int? = null
        var retryDelay: Double? = null
        var prompt: String? = null
        while (reader.z()) {
            // A required field fails in one of two ways. An explicit JSON null throws inside this
            // loop, and a key never seen throws when Error is built below.
            when (reader.z0(options)) {
                0 -> {
                    // message is the only optional field, so a null or absent key leaves it null.
                    message = messageAdapter.fromJson(reader)
                }
                1 -> {
                    code = stringAdapter.fromJson(reader)
                        ?: throw Util.w("code", "code", reader)
                }
                2 -> {
                    status = intAdapter.fromJson(reader)
                        ?: throw Util.w("status", "status", reader)
                }
                3 -> {
                    // Both the property name retryDelay and the JSON key retry_delay are passed to
                    // the error.
                    retryDelay = doubleAdapter.fromJson(reader)
                        ?: throw Util.w(
                            "retryDelay",
                            "retry_delay",
                            reader
                        )
                }
                4 -> {
                    prompt = stringAdapter.fromJson(reader)
                        ?: throw Util.w("prompt", "prompt", reader)
                }
                -1 -> {
                    reader.F0()
                    reader.G0()
                }
            }
        }
        reader.g()
        // Duplicate keys are not rejected. A later value overwrites an earlier one.
        return Error(
            message= message,
            code = code ?: throw Util.n("code", "code", reader),
            status = status ?: throw Util.n("status", "status", reader),
            retryDelay = retryDelay ?: throw Util.n("retryDelay", "retry_delay", reader) ,
            prompt = prompt ?: throw Util.n("prompt", "prompt", reader) ,
        )
    }

    /**
     * 27 = 21 prefix characters + 5 for Error + 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Error")
        append(')')
    }
}
