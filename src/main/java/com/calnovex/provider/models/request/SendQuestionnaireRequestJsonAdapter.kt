/*
 * Converts SendQuestionnaireRequest to and from JSON with the keys patient, provider, ref_id,
 * ref_type and text. The first four keys are required and must not be null, while text may be
 * absent or null. Unlike the patient message adapter, ref_type has no default here, so omitting it
 * fails. fromJson reads keys in any order, skips unknown ones and builds the object after
 * endObject. toJson writes all five keys in declaration order.
 */
package com.calnovex.provider.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SendQuestionnaireRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SendQuestionnaireRequest>() {

    /**
     * Positions 0 to 4 match the when branches in fromJson. ref_id and ref_type are the JSON
     * spellings of refId and refType.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "patient", "provider", "ref_id", "ref_type", "text"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "patient")

    /**
     * This is the same String lookup as stringAdapter but typed as nullable, and it is used only
     * for text.
     */
    private val textAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "text")

    override fun fromJson(reader: JsonReader): SendQuestionnaireRequest {
        reader.beginObject()
        var patient: String? = null
        var provider: String? = null
        var refId: String? = null
        var refType: String? = null
        var text: String? = null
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
                    refId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("refId", "ref_id", reader)
                }
                3 -> {
                    refType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("refType", "ref_type", reader)
                }
                4 -> {
                    // Null is accepted here: text keeps whatever the adapter yields, including
                    // null.
                    text = textAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The required keys are checked in the order patient, provider, ref_id, ref_type, so the
        // first absent one in that order is the one reported.
        return SendQuestionnaireRequest(
            patient = patient ?: throw Util.missingProperty("patient", "patient", reader),
            provider = provider ?: throw Util.missingProperty("provider", "provider", reader),
            refId = refId ?: throw Util.missingProperty("refId", "ref_id", reader),
            refType = refType ?: throw Util.missingProperty("refType", "ref_type", reader),
            text = text
        )
    }

    override fun toJson(writer: JsonWriter, value_: SendQuestionnaireRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("patient")
        stringAdapter.toJson(writer, value_.patient)
        writer.name("provider")
        stringAdapter.toJson(writer, value_.provider)
        writer.name("ref_id")
        stringAdapter.toJson(writer, value_.refId)
        writer.name("ref_type")
        stringAdapter.toJson(writer, value_.refType)
        writer.name("text")
        textAdapter.toJson(writer, value_.text)
        writer.endObject()
    }

    /**
     * 46 is 21 for the prefix, 24 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("SendQuestionnaireRequest").append(')')
    }
}
