/*
 * Reads and writes PatientMessageRequest JSON with the keys patient, provider, ref_type and text,
 * where ref_type is optional and falls back to the class default. fromJson collects the values and
 * records in a bitmask whether ref_type appeared. If it did, fromJson uses the primary
 * constructor. If it did not, fromJson uses a reflective constructor that accepts a default mask.
 * That constructor is looked up on first need and then kept in constructorRef.
 */
package com.calnovex.provider.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PatientMessageRequestJsonAdapter(moshi: Moshi) : JsonAdapter<PatientMessageRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "patient", "provider", "ref_type", "text"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "patient")

    @Volatile
    private var constructorRef: Constructor<PatientMessageRequest>? = null

    override fun fromJson(reader: JsonReader): PatientMessageRequest {
        var patient: String? = null
        var provider: String? = null
        var text: String? = null
        var refType: String? = null
        // Each set bit marks a parameter still to be defaulted. Starting at -1 sets every bit, and
        // only bit 2 (value 4, for refType as the third parameter) is ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    patient = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("patient", "patient", reader)
                }
                1 -> {
                    provider = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("provider", "provider", reader)
                }
                2 -> {
                    refType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("refType", "ref_type", reader)
                    // 0xfffffffb has every bit set except the one for value 4, so -1 becomes -5,
                    // which records that ref_type was supplied.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    text = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("text", "text", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mask of -5 means ref_type was read, so refType is non-null and the plain constructor
        // applies with no defaults.
        if (mask0 == -5) {
            return PatientMessageRequest(
                patient = patient ?: throw Util.missingProperty("patient", "patient", reader),
                provider = provider ?: throw Util.missingProperty("provider", "provider", reader),

                refType = refType as String,

                text = text ?: throw Util.missingProperty("text", "text", reader)
            )
        } else {
            // A missing ref_type is filled with its default by the synthetic constructor
            @Suppress("UNCHECKED_CAST") val localConstructor:
                Constructor<PatientMessageRequest> = this.constructorRef ?:
                    PatientMessageRequest::class.java.getDeclaredConstructor(
                        String::class.java, String::class.java, String::class.java, String::class
                            .java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // The arguments follow that constructor's parameter list: the four properties in
            // declaration order, then the mask, then null for the marker parameter. With mask -1,
            // the refType argument is null and the default replaces it.
            return localConstructor.newInstance(
                patient ?: throw Util.missingProperty("patient", "patient", reader),
                provider ?: throw Util.missingProperty("provider", "provider", reader),
                refType,
                text ?: throw Util.missingProperty("text", "text", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PatientMessageRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("patient")
        stringAdapter.toJson(writer, value_.patient)
        writer.name("provider")
        stringAdapter.toJson(writer, value_.provider)
        // ref_type is written even when it still holds the default value.
        writer.name("ref_type")
        stringAdapter.toJson(writer, value_.refType)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }

    /**
     * Capacity 43 matches the result length: 21 for the prefix, 21 for the class name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("PatientMessageRequest").append(')')
    }
}
