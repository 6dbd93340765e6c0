/*
 * Reads and writes MandatoryValidation as a JSON object with "type", "mandatory" and "error".
 * fromJson records in a bit mask whether the defaulted parameter was present. It then picks either
 * the plain constructor or a cached reflective call to Kotlin's synthetic default-arguments
 * constructor, which fills in the missing default. toJson writes the inherited value under "type",
 * followed by the other two keys in order.
 */
package com.calnovex.models.questionnaire

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MandatoryValidationJsonAdapter(moshi: Moshi) : JsonAdapter<MandatoryValidation>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "mandatory", "error")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "type")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, kotlin.collections.emptySet(), "mandatory")

    private val errorAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "error")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("MandatoryValidation").append(')')
    }

    override fun fromJson(reader: JsonReader): MandatoryValidation {
        var type: String? = null
        var mandatory: Boolean? = false
        var error: String? = null
        // Bit 1 matches the mandatory parameter, the only one with a default; a set bit tells the
        // synthetic constructor to use that default.
        var localMask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("type", "type", reader)
                }
                1 -> {
                    mandatory = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("mandatory", "mandatory", reader)
                    // An explicit JSON null for mandatory throws above, so the bit is only cleared
                    // once a real boolean has been read.
                    localMask0 = localMask0 and 0x00000002.inv()
                }
                2 -> {
                    error = errorAdapter.fromJson(reader)
                    // No default value, so the mask is left unchanged
                }
                -1 -> {
                    // Unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffd is -1 with only bit 1 cleared, meaning mandatory was present. Example:
        // {"type":"t"} leaves the mask at -1, so the reflective path runs and mandatory becomes
        // false.
        return if (localMask0 == 0xfffffffd.toInt()) {
            MandatoryValidation(
                    type = type ?: throw Util.missingProperty("type", "type", reader),
                    mandatory = mandatory as Boolean,
                    error = error
            )
        } else {
            // The constructor lookup happens once and is stored in the volatile field, so later
            // calls reuse it.
            val constructorRef: Constructor<MandatoryValidation> = this.constructorRef ?:
            run {
                @Suppress("UNCHECKED_CAST")
                (MandatoryValidation::class.java.getDeclaredConstructor(String::class.java, Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }) as Constructor<MandatoryValidation>
            }
            // The missing-"type" check still applies here because type has no default; the
            // trailing null fills the DefaultConstructorMarker slot.
            constructorRef.newInstance(type ?: throw Util.missingProperty("type", "type", reader),
                    mandatory,
                    error,
                    localMask0,
                    null)
        }
    }

    @Volatile
    private var constructorRef: Constructor<MandatoryValidation>? = null

    override fun toJson(writer: JsonWriter, value_: MandatoryValidation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.value)
        writer.name("mandatory")
        booleanAdapter.toJson(writer, value_.mandatory)
        writer.name("error")
        errorAdapter.toJson(writer, value_.error)
        writer.endObject()
    }
}
