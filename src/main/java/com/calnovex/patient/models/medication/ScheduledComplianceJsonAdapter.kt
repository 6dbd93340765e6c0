/*
 * Converts ScheduledCompliance to and from a JSON object keyed medication, type, time, interval
 * and status, passing each value through the Moshi adapter for its type. fromJson gathers values
 * into nullable locals and marks in mask0 whether the defaulted type and interval were seen. It
 * then constructs the object directly or through the cached reflective defaults constructor.
 * toJson writes all five keys, so its output reads back through the direct path.
 */
package com.calnovex.patient.models.medication

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import compliance.ComplianceInterval
import compliance.ComplianceStatus
import compliance.ComplianceType
import java.lang.reflect.Constructor

class ScheduledComplianceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ScheduledCompliance>() {

    /**
     * selectName returns these indices: 0 is medication, 1 is type, 2 is time, 3 is interval and 4
     * is status. -1 means an unknown key, which is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "medication", "type", "time", "interval", "status"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "medication")
    private val typeAdapter: JsonAdapter<ComplianceType> =
        moshi.adapter(ComplianceType::class.java, emptySet(), "type")
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "time")
    private val intervalAdapter: JsonAdapter<ComplianceInterval> =
        moshi.adapter(ComplianceInterval::class.java, emptySet(), "interval")
    private val statusAdapter: JsonAdapter<ComplianceStatus> =
        moshi.adapter(ComplianceStatus::class.java, emptySet(), "status")

    @Volatile
    private var constructor: Constructor<ScheduledCompliance>? = null

    /**
     * 41 is the length of GeneratedJsonAdapter(ScheduledCompliance): 21 + 19 + 1 characters.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ScheduledCompliance").append(')')
    }

    override fun fromJson(reader: JsonReader): ScheduledCompliance {
        var medication: String? = null
        var type: ComplianceType? = null
        var time: Long? = null
        var interval: ComplianceInterval? = null
        var status: ComplianceStatus? = null
        // Each cleared bit marks a defaulted parameter that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> medication = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("medication", "medication", reader)
                1 -> {
                    // An explicit null is rejected even though type has a default. Only an absent
                    // key falls back to SCHEDULED_WEEKLY.
                    type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    // Bit 1 is the constructor position of type.
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> time = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader)
                3 -> {
                    interval = intervalAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("interval", "interval", reader)
                    // Bit 3 is the position of interval. Bits 0, 2 and 4 are never cleared because
                    // those parameters have no default.
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -11 is -1 with bits 1 and 3 cleared (2 + 8 = 10). For example, JSON with type but no
        // interval leaves the mask at -3, which sends construction to the else branch.
        if (mask0 == -11) {
            // All defaulted parameters were present, so the primary constructor can be used
            return ScheduledCompliance(
                medication = medication ?: throw Util.missingProperty("medication", "medication", reader),
                type = type as ComplianceType,
                time = time ?: throw Util.missingProperty("time", "time", reader),
                interval = interval as ComplianceInterval,
                status = status ?: throw Util.missingProperty("status", "status", reader)
            )
        } else {
            // The parameter list mirrors the Kotlin defaults constructor: the five properties with
            // time as a primitive long, then the Int mask and the DefaultConstructorMarker.
            val ctor: Constructor<ScheduledCompliance> = this.constructor
                ?: ScheduledCompliance::class.java.getDeclaredConstructor(
                    String::class.java,
                    ComplianceType::class.java,
                    Long::class.javaPrimitiveType,
                    ComplianceInterval::class.java,
                    ComplianceStatus::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructor = it }
            // type and interval may be null here; wherever their mask bit is still set, the
            // constructor substitutes SCHEDULED_WEEKLY or WEEKLY. With mask -3, interval becomes
            // WEEKLY.
            return ctor.newInstance(
                medication ?: throw Util.missingProperty("medication", "medication", reader),
                type,
                time ?: throw Util.missingProperty("time", "time", reader),
                interval,
                status ?: throw Util.missingProperty("status", "status", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ScheduledCompliance?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in the same order as options, although fromJson accepts them in any
        // order.
        writer.name("medication"); stringAdapter.toJson(writer, value.medication)
        writer.name("type"); typeAdapter.toJson(writer, value.type)
        writer.name("time"); longAdapter.toJson(writer, value.time)
        writer.name("interval"); intervalAdapter.toJson(writer, value.interval)
        writer.name("status"); statusAdapter.toJson(writer, value.status)
        writer.endObject()
    }
}
