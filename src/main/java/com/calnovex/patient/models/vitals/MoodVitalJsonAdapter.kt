/*
 * Reads and writes MoodVital JSON through Moshi in the same pattern as the heart-rate adapter.
 * Per-type adapters are built once in the constructor, fromJson matches keys by their index in a
 * name table and builds the object at the end, and toJson hands off to writeMoodVital. The mood is
 * the only required field: a missing or null mood raises an error, while the other fields default
 * to null.
 */
package com.calnovex.patient.models.vitals

import core.Mood
import models.ProtocolStep
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class MoodVitalJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoodVital>() {

    /**
     * fromJson's when branches rely on indices 0 to 5 here; inserting a name shifts every index
     * after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "time",
        "protocol", "mood", "mood_impact")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
        "time")

    private val protocolAdapter: JsonAdapter<List<ProtocolStep>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ProtocolStep::class.java), emptySet(),
            "protocol")

    /**
     * Typed as nullable so a JSON null can be caught in fromJson and reported.
     */
    private val moodAdapter: JsonAdapter<Mood?>  = moshi.adapter(Mood::class.java, emptySet(),
        "mood")

    private val moodImpactAdapter: JsonAdapter<List<String>?>  =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "moodImpact")

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(")
        append("MoodVital")
        append(')')
    }

    override fun toJson(writer: JsonWriter, value: MoodVital?) {
        writeMoodVital(writer, value);
    }

    override fun fromJson(reader: JsonReader): MoodVital {
        var id: String? = null
        var type: String? = null
        var time: Long? = null
        var protocol: List<ProtocolStep>? = null
        var theMood: Mood? = null
        var moodImpact: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                1 -> type = stringAdapter.fromJson(reader)
                2 -> time = longAdapter.fromJson(reader)
                3 -> protocol = protocolAdapter.fromJson(reader)
                // A JSON null mood is rejected immediately rather than left for the constructor.
                4 -> {
                    theMood = moodAdapter.fromJson(reader)
                    if (theMood == null) {
                        throw unexpectedNull("mood", "mood", reader)
                    }
                }
                5 -> moodImpact = moodImpactAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If no "mood" key appeared at all, missingProperty reports it here; duplicated keys keep
        // their last value.
        return MoodVital(
            id, type, time, protocol,
            theMood ?: throw missingProperty("mood", "mood", reader), moodImpact)
    }

    /**
     * Refuses a null object; otherwise writes all six keys in table order, leaving the handling of
     * null optional fields to their adapters and the writer.
     */
    fun writeMoodVital(writer: JsonWriter, value_: MoodVital?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("time")
        longAdapter.toJson(writer, value_.time)
        writer.name("protocol")
        protocolAdapter.toJson(writer, value_.protocol)
        writer.name("mood")
        moodAdapter.toJson(writer, value_.mood)
        writer.name("mood_impact")
        moodImpactAdapter.toJson(writer, value_.moodImpact)
        writer.endObject()
    }
}
