/*
 * Writes an ErrorResponse as a JSON object that always carries all seven keys, and reads such an
 * object back into a new ErrorResponse. While parsing, each recognized key goes into a local.
 * After the object closes, a fresh ErrorResponse is created, and only the keys that appeared
 * overwrite its default values, so absent keys never cause a failure. The nested error object goes
 * through the Error adapter that Moshi supplies. errorCode and status share one adapter, and code,
 * prompt and message share another.
 */
package com.calnovex.provider.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ErrorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("error", "success", "errorCode", "code", "status", "prompt", "message")
    private val errorAdapter: JsonAdapter<Error> = moshi.adapter(
        Error::class.java,
        emptySet(),
        "error"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "success"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "errorCode"
    )

    /**
     * The adapter is typed as nullable String because code, prompt and message are all nullable
     * properties, so null values reach it on write.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "code"
    )

    override fun toJson(writer: JsonWriter, value_: ErrorResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("error")
        errorAdapter.toJson(
            writer,
            value_.error
        )
        writer.name("success")
        booleanAdapter.toJson(
            writer,
            value_.success
        )
        writer.name("errorCode")
        intAdapter.toJson(
            writer,
            value_.errorCode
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
        writer.name("prompt")
        stringAdapter.toJson(
            writer,
            value_.prompt
        )
        writer.name("message")
        stringAdapter.toJson(
            writer,
            value_.message
        )
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ErrorResponse {
        var error: Error? = null
        var success: Boolean? = null
        var errorCode: Int? = null
        var code: String? = null
        var status: Int? = null
        var prompt: String? = null
        var message: String? = null
        // These flags record that a nullable key was present even when its value was JSON null,
        // because a null local alone cannot tell an absent key from an explicit null. Non-nullable
        // fields need no flag, since a null local there can only mean the key was absent.
        var errorSet: Boolean = false
        var codeSet: Boolean = false
        var promptSet: Boolean = false
        var messageSet: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { error = errorAdapter.fromJson(reader); errorSet = true }
                1 -> {
                    // success, errorCode and status are non-nullable, so a JSON null is rejected
                    // with an error instead of falling back to the default.
                    success = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success", "success", reader)
                }
                2 -> {
                    errorCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorCode", "errorCode", reader)
                }
                // also sets codeSet after the read even when the value read is null, so an
                // explicit null still counts as present.
                3 -> code = stringAdapter.fromJson(reader).also { codeSet = true }
                4 -> {
                    status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                }
                5 -> prompt = stringAdapter.fromJson(reader).also { promptSet = true }
                6 -> message = stringAdapter.fromJson(reader).also { messageSet = true }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"success":false,"code":null,"extra":1} gives success false and code null
        // through codeSet. errorCode and status stay 0 from the defaults, error, prompt and
        // message stay null, and "extra" was skipped.
        return ErrorResponse().apply {
            this.error = if (errorSet) error else this.error
            this.success = success ?: this.success
            this.errorCode = errorCode ?: this.errorCode
            this.code = if (codeSet) code else this.code
            this.status = status ?: this.status
            this.prompt = if (promptSet) prompt else this.prompt
            this.message = if (messageSet) message else this.message
        }
    }

    /**
     * Capacity 35 is 21 prefix characters, 13 for "ErrorResponse" and one for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ErrorResponse")
        append(')')
    }
}
