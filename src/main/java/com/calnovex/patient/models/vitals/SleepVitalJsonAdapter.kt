/*
 * Reads and writes SleepVital as a JSON object with ten keys, reusing one Moshi delegate per value
 * type. time, sleep_start and sleep_end are required, and the other keys may be absent or null.
 * fromJson collects the values into locals and uses a bitmask to record whether historyUiState was
 * seen. If it was, the primary constructor runs. Otherwise a cached reflective defaults
 * constructor is called with the mask, so that property takes its declared default.
 */
package com.calnovex.patient.models.vitals

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.jvm.internal.DefaultConstructorMarker
import models.ProtocolStep
import common.SleepDetailType
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [SleepVital]. When `historyUiState` is missing from the JSON,
 * the synthetic defaults constructor is used so that the property keeps its default.
 */
class SleepVitalJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SleepVital>() {

    /**
     * The index order must match the branch numbers in fromJson, and "historyUiState" at index 9
     * must line up with bit 9 of the mask.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "type", "time", "protocol",
        "sleep_start", "sleep_end", "sleep_quality",
        "sleep_impact", "time_detail", "historyUiState"
    )
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "id")
    /**
     * One primitive long adapter is shared by time, sleep_start and sleep_end. The field-name
     * argument only labels error messages.
     */
    private val longAdapter = moshi.adapter<Long>(Long::class.javaPrimitiveType!!, emptySet(), "time")
    private val protocolAdapter = moshi.adapter<List<ProtocolStep>?>(
        Types.newParameterizedType(List::class.java, ProtocolStep::class.java),
        emptySet(),
        "protocol"
    )
    /**
     * The boxed Int type lets sleep_quality be null, unlike the three long fields.
     */
    private val sleepQualityAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "sleepQuality")
    private val sleepImpactAdapter = moshi.adapter<List<String>?>(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "sleepImpact"
    )
    private val detailAdapter = moshi.adapter<Map<SleepDetailType, List<SleepDetailSlot>>?>(
        Types.newParameterizedType(
            Map::class.java,
            SleepDetailType::class.java,
            Types.newParameterizedType(List::class.java, SleepDetailSlot::class.java)
        ),
        emptySet(),
        "detail"
    )
    private val historyUiStateAdapter = moshi.adapter<SleepVital.HistoryUiState?>(SleepVital.HistoryUiState::class.java, emptySet(), "historyUiState")

    @Volatile
    private var constructor: Constructor<SleepVital>? = null

    /**
     * historyUiState is written as well, so when it is non-null, a round trip through fromJson
     * takes the direct-constructor branch.
     */
    override fun toJson(writer: JsonWriter, value: SleepVital?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.apply {
            beginObject()
            name("id")
            stringAdapter.toJson(writer, value.id)
            name("type")
            stringAdapter.toJson(writer, value.type)
            name("time")
            longAdapter.toJson(writer, value.time)
            name("protocol")
            protocolAdapter.toJson(writer, value.protocol)
            name("sleep_start")
            longAdapter.toJson(writer, value.startTime)
            name("sleep_end")
            longAdapter.toJson(writer, value.endTime)
            name("sleep_quality")
            sleepQualityAdapter.toJson(writer, value.sleepQuality)
            name("sleep_impact")
            sleepImpactAdapter.toJson(writer, value.sleepImpact)
            name("time_detail")
            detailAdapter.toJson(writer, value.detail)
            name("historyUiState")
            historyUiStateAdapter.toJson(writer, value.historyUiState)
            endObject()
        }
    }

    override fun fromJson(reader: JsonReader): SleepVital {
        // All 32 bits start set, and only bit 9 (historyUiState) is ever cleared. Example: with
        // historyUiState present, -1 and 0xFFFFFDFF gives -513. Without it, the mask stays -1.
        var mask = -1
        var id: String? = null
        var type: String? = null
        var time: Long? = null
        var protocol: List<ProtocolStep>? = null
        var startTime: Long? = null
        var endTime: Long? = null
        var sleepQuality: Int? = null
        var sleepImpact: List<String>? = null
        var detail: Map<SleepDetailType, List<SleepDetailSlot>>? = null
        var historyUiState: SleepVital.HistoryUiState? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                1 -> type = stringAdapter.fromJson(reader)
                // A JSON null for time is rejected with an unexpected-null error naming the key.
                // The same check guards sleep_start and sleep_end under their Kotlin property
                // names.
                2 -> {
                    time = longAdapter.fromJson(reader)
                    if (time == null) throw com.squareup.moshi.internal.Util.unexpectedNull("time", "time", reader)
                }
                3 -> protocol = protocolAdapter.fromJson(reader)
                4 -> {
                    startTime = longAdapter.fromJson(reader)
                    if (startTime == null) throw com.squareup.moshi.internal.Util.unexpectedNull("startTime", "sleep_start", reader)
                }
                5 -> {
                    endTime = longAdapter.fromJson(reader)
                    if (endTime == null) throw com.squareup.moshi.internal.Util.unexpectedNull("endTime", "sleep_end", reader)
                }
                6 -> sleepQuality = sleepQualityAdapter.fromJson(reader)
                7 -> sleepImpact = sleepImpactAdapter.fromJson(reader)
                8 -> detail = detailAdapter.fromJson(reader)
                9 -> {
                    historyUiState = historyUiStateAdapter.fromJson(reader)
                    // Clear bit 9: historyUiState no longer needs its default value
                    mask = mask and 0xFFFFFDFF.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -513 is -1 with only bit 9 cleared. It means historyUiState appeared in the JSON, even
        // as null, so the value read is passed straight to the primary constructor.
        if (mask == -513) {
            // Missing required keys are caught only after the whole object has been read. Each
            // error reports both the Kotlin property name and the JSON key, for example startTime
            // and sleep_start.
            if (time == null) throw com.squareup.moshi.internal.Util.missingProperty("time", "time", reader)
            if (startTime == null) throw com.squareup.moshi.internal.Util.missingProperty("startTime", "sleep_start", reader)
            if (endTime == null) throw com.squareup.moshi.internal.Util.missingProperty("endTime", "sleep_end", reader)
            return SleepVital(
                id = id,
                type = type,
                time = time,
                protocol = protocol,
                startTime = startTime,
                endTime = endTime,
                sleepQuality = sleepQuality,
                sleepImpact = sleepImpact,
                detail = detail,
                historyUiState = historyUiState
            )
        } else {
            // The parameter types mirror the primary constructor in order, followed by an Int mask
            // and a marker. The times are requested as primitive long and sleepQuality as boxed
            // Int. Any change to SleepVital's constructor must be mirrored here, or
            // getDeclaredConstructor throws NoSuchMethodException.
            val localConstructor = constructor
                ?: SleepVital::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java,
                    Long::class.javaPrimitiveType,
                    List::class.java as Class<List<ProtocolStep>>,
                    Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                    Int::class.javaObjectType,
                    List::class.java as Class<List<String>>,
                    Map::class.java as Class<Map<SleepDetailType, List<SleepDetailSlot>>>,
                    SleepVital.HistoryUiState::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                ).also { constructor = it }

            // These checks come after the lookup, so JSON missing a required key still triggers
            // the first reflective lookup before the error is thrown.
            if (time == null) throw com.squareup.moshi.internal.Util.missingProperty("time", "time", reader)
            if (startTime == null) throw com.squareup.moshi.internal.Util.missingProperty("startTime", "sleep_start", reader)
            if (endTime == null) throw com.squareup.moshi.internal.Util.missingProperty("endTime", "sleep_end", reader)

            // In this branch the mask is still -1, so bit 9 is set. That tells the defaults
            // constructor to ignore the null passed for historyUiState and use the declared
            // default. The trailing null fills the marker parameter, and reflection unboxes the
            // Long values for the primitive parameters.
            return localConstructor.newInstance(
                id, type, time, protocol, startTime, endTime,
                sleepQuality, sleepImpact, detail, historyUiState,
                mask, null
            )
        }
    }

    override fun toString(): String {
        return buildString {
            append("GeneratedJsonAdapter(").append("SleepVital").append(')')
        }
    }
}
