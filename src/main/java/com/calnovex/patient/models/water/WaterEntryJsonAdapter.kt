/*
 * Moshi adapter that reads and writes WaterEntry as a JSON object with the keys time, unit, value
 * and type. fromJson matches each key by its index in the options list and decodes its value with
 * the matching delegate adapter. A bit mask records which defaulted fields were found. When both
 * unit and type were found, the normal constructor builds the entry. Otherwise a cached reflective
 * constructor is used, which fills in the defaults for the fields whose bits are still set. toJson
 * always writes all four keys.
 */
package com.calnovex.patient.models.water

import com.calnovex.patient.models.food.LifestyleType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WaterEntryJsonAdapter(moshi:Moshi) : JsonAdapter<WaterEntry>()
{
    /**
     * selectName returns the index of the key in this list, so the order here fixes the when
     * branches below.
     */
    private val options: JsonReader.Options =JsonReader.Options.of("time","unit","value","type")
    private val longAdapter:JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(),"time")
    private val stringAdapter:JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(),"unit")
    private val intAdapter:JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(),"value")
    private val typeAdapter:JsonAdapter<LifestyleType> = moshi.adapter(LifestyleType::class.java,
        emptySet(),"type")
    @Volatile
    private var constructorCache: Constructor<WaterEntry>? = null

    override fun fromJson(reader:JsonReader): WaterEntry
    {
        var time:Long? = null
        var unit:String? = null
        var value:Int? = null
        var type:LifestyleType? = null
        // A set bit makes the defaults constructor use that parameter's default value
        var mask = -1
        reader.beginObject()

        while (reader.hasNext())
        {
            when (reader.selectName(options))
            {
                // time has no default, so it gets no mask bit; if it is absent, missingProperty
                // throws after the loop.
                0 ->
                {
                    time = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("time","time",reader)
                }
                1 ->
                {
                    unit = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("unit","unit",reader)
                    mask = mask and 0x00000002.inv()
                }
                // value also has no default, so it clears no bit.
                2 -> value = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("value__","value",reader)
                3 ->
                {
                    type = typeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type","type",reader)
                    mask = mask and 0x00000008.inv()
                }
                -1 ->
                {
                    // An unknown key is skipped together with its value instead of failing the
                    // parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // -1 with bits 1 (unit) and 3 (type) cleared is -11, so this branch runs only when both
        // were read, which is why the casts cannot fail.
        if (mask == -11) {
            return WaterEntry(
                time =time ?: throw Util.missingProperty("time","time",reader),
                unit =unit as String,
                value = value ?: throw Util.missingProperty("value__","value",reader),
                type = type as LifestyleType
            )
        }

        // The volatile field is read once into a local, so the check and the use see the same
        // value.
        val localConstructor = this.constructorCache

        // The lookup matches the Kotlin defaults constructor: the four fields, then the int mask,
        // then the marker parameter.
        val constructor:Constructor<WaterEntry> = localConstructor ?:
        WaterEntry::class.java.getDeclaredConstructor(
            Long::class.javaPrimitiveType,
            String::class.java,
            Int::class.javaPrimitiveType,
            LifestyleType::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also{
            // Concurrent callers may each look the constructor up, but any of the results works,
            // so a race here only repeats the lookup.
            this.constructorCache = it
        }

        // If, for example, only type is missing, the mask is -1 with bit 1 cleared, which is -3;
        // bit 3 stays set, so the constructor ignores the null type and uses WATER.
        val result:WaterEntry = constructor.newInstance(
            time ?: throw Util.missingProperty("time","time",reader),
            unit,
            value ?: throw Util.missingProperty("value__","value",reader),
            type,
            mask,
            null
        )

        return result
    }

    override fun toJson(writer:JsonWriter,value_:WaterEntry?)
    {
        // Null entries are rejected, so callers must wrap this adapter with nullSafe().
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("time")
        longAdapter.toJson(writer,value_.time)
        writer.name("unit")
        stringAdapter.toJson(writer,value_.unit)
        writer.name("value")
        intAdapter.toJson(writer,value_.value)
        writer.name("type")
        typeAdapter.toJson(writer,value_.type)
        writer.endObject()
    }

    override fun toString():String =StringBuilder(32)
        .append("GeneratedJsonAdapter(").append("WaterEntry").append(')')
        .toString()
}
