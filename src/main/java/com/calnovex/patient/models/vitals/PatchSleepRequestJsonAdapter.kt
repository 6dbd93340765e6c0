/*
 * Converts PatchSleepRequest to and from a JSON object with the keys sleep_start, sleep_end,
 * sleep_quality, sleep_impact and time_detail, handing each value to a Moshi delegate adapter that
 * is built once in the constructor. Writing emits all five keys in a fixed order. Reading accepts
 * them in any order and skips unknown keys. Every field is treated as optional, so a missing key
 * and an explicit null both end up as null.
 */
package com.calnovex.patient.models.vitals

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import common.SleepDetailType

/**
 * Moshi adapter for [PatchSleepRequest], reading and writing its snake_case JSON keys.
 */
class PatchSleepRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PatchSleepRequest>() {

    /**
     * selectName returns a key's position in this list, so this order must match the branch
     * numbers in fromJson. Moving "sleep_quality" to the front would send its value into
     * startTime.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "sleep_start", "sleep_end", "sleep_quality", "sleep_impact", "time_detail"
    )
    /**
     * The boxed Long type gives an adapter that accepts null, and it is shared by sleep_start and
     * sleep_end. The last argument only labels Moshi's error messages.
     */
    private val longAdapter = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "startTime")
    private val integerAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "sleepQuality")
    private val stringListAdapter = moshi.adapter<List<String>?>(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "sleepImpact"
    )
    /**
     * Each time_detail key is decoded as a SleepDetailType and each value as a list of
     * SleepDetailSlot, using the adapters Moshi resolves for those types.
     */
    private val detailAdapter = moshi.adapter<Map<SleepDetailType, List<SleepDetailSlot>>?>(
        Types.newParameterizedType(
            Map::class.java,
            SleepDetailType::class.java,
            Types.newParameterizedType(List::class.java, SleepDetailSlot::class.java)
        ),
        emptySet(),
        "detail"
    )

    /**
     * A null root object is rejected here rather than written as JSON null. Whether a null field
     * keeps its key in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: PatchSleepRequest?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.apply {
            beginObject()
            name("sleep_start"); longAdapter.toJson(this, value.startTime)
            name("sleep_end"); longAdapter.toJson(this, value.endTime)
            name("sleep_quality"); integerAdapter.toJson(this, value.sleepQuality)
            name("sleep_impact"); stringListAdapter.toJson(this, value.sleepImpact)
            name("time_detail"); detailAdapter.toJson(this, value.detail)
            endObject()
        }
    }

    /**
     * The locals start as null and are overwritten as keys arrive. If a key repeats, its last
     * value wins.
     */
    override fun fromJson(reader: JsonReader): PatchSleepRequest {
        var startTime: Long? = null
        var endTime: Long? = null
        var sleepQuality: Int? = null
        var sleepImpact: List<String>? = null
        var detail: Map<SleepDetailType, List<SleepDetailSlot>>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> startTime = longAdapter.fromJson(reader)
                1 -> endTime = longAdapter.fromJson(reader)
                2 -> sleepQuality = integerAdapter.fromJson(reader)
                3 -> sleepImpact = stringListAdapter.fromJson(reader)
                4 -> detail = detailAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key is consumed together with its value, so the loop can move on
                    // to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PatchSleepRequest(
            startTime = startTime,
            endTime = endTime,
            sleepQuality = sleepQuality,
            sleepImpact = sleepImpact,
            detail = detail
        )
    }

    override fun toString(): String {
        return buildString {
            append("GeneratedJsonAdapter(").append("PatchSleepRequest").append(')')
        }
    }
}
