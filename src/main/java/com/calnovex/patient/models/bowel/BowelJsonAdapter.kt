/*
 * Converts Bowel records to and from JSON objects with Moshi, using one delegate adapter per field
 * type. fromJson reads keys in any order into local variables and tracks in a bit mask whether
 * type arrived. It then builds the result either through the primary constructor or through the
 * default-argument constructor found by reflection. toJson always writes all eleven keys in a
 * fixed order.
 */
package com.calnovex.patient.models.bowel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import m4.ExperienceType
import m4.PainType
import m4.StoolColor
import com.calnovex.patient.models.food.LifestyleType
import java.lang.reflect.Constructor

class BowelJsonAdapter(moshi: Moshi) : JsonAdapter<Bowel>() {
    /**
     * Key order matters: selectName returns the position in this list, and the branches in
     * fromJson are numbered to match, so inserting a key shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "time",
        "form",
        "color",
        "speed",
        "volume",
        "blood",
        "mucus",
        "type",
        "experience",
        "pain",
        "id"
    )

    private val timeAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "time")

    private val formAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "form")

    private val colorAdapter: JsonAdapter<StoolColor?> = moshi.adapter(StoolColor::class.java, emptySet(), "color")

    /**
     * Shared by speed, volume and id, just as booleanAdapter is shared by blood and mucus.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "speed")

    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "blood")

    private val typeAdapter: JsonAdapter<LifestyleType> =
        moshi.adapter(LifestyleType::class.java, emptySet(), "type")

    private val experienceAdapter: JsonAdapter<List<ExperienceType?>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ExperienceType::class.java),
        emptySet(),
        "experience"
    )

    private val painAdapter: JsonAdapter<List<PainType?>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, PainType::class.java),
        emptySet(),
        "pain"
    )

    override fun fromJson(reader: JsonReader): Bowel {
        reader.beginObject()
        // bit 7 stays set while type keeps its default value
        var seen = -1
        // Each field starts null so an absent key can be told apart from a present one; for a
        // repeated key the last value read wins.
        var time: Long? = null
        var form: Int? = null
        var color: StoolColor? = null
        var speed: String? = null
        var volume: String? = null
        var blood: Boolean? = null
        var mucus: Boolean? = null
        var type: LifestyleType? = null
        var experience: List<ExperienceType?>? = null
        var pain: List<PainType?>? = null
        var id: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null for time fails at once, while an absent time fails only after the
                // whole object has been read.
                0 -> time = timeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "time",
                    "time",
                    reader
                )

                1 -> form = formAdapter.fromJson(reader)
                2 -> color = colorAdapter.fromJson(reader)
                3 -> speed = stringAdapter.fromJson(reader)
                4 -> volume = stringAdapter.fromJson(reader)
                5 -> blood = booleanAdapter.fromJson(reader)
                6 -> mucus = booleanAdapter.fromJson(reader)
                7 -> {
                    // Null is rejected even though the property has a default, since the default
                    // applies only when the key is absent.
                    type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type",
                        "type",
                        reader
                    )
                    // -129 has every bit but bit 7 set, so ANDing with it clears just that bit:
                    // 0xFFFFFFFF becomes 0xFFFFFF7F.
                    seen = seen and -129
                }

                8 -> experience = experienceAdapter.fromJson(reader)
                9 -> pain = painAdapter.fromJson(reader)
                10 -> id = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // Equality with -129 means type was read, so every argument is known and the plain
        // constructor can be called; the cast holds because that branch stored a non-null value.
        return if (seen == -129) {
            Bowel(
                time = time ?: throw Util.missingProperty("time", "time", reader),
                form = form,
                color = color,
                speed = speed,
                volume = volume,
                blood = blood,
                mucus = mucus,
                type = type as LifestyleType,
                experience = experience,
                pain = pain,
                id = id
            )
        } else {
            // Kotlin's synthetic default-argument constructor takes the eleven fields, an Int mask
            // and a marker; it is looked up once and cached in constructorRef.
            val localConstructor: Constructor<Bowel> = this.constructorRef
                ?: Bowel::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    Int::class.javaObjectType,
                    StoolColor::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    LifestyleType::class.java,
                    List::class.java,
                    List::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // With seen still -1, bit 7 tells that constructor to ignore the null passed for type
            // and use LifestyleType.EXCRETION; the trailing null fills the marker slot.
            localConstructor.newInstance(
                time ?: throw Util.missingProperty("time", "time", reader),
                form,
                color,
                speed,
                volume,
                blood,
                mucus,
                type,
                experience,
                pain,
                id,
                seen,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, bowel: Bowel?) {
        // Null input is rejected rather than written as a JSON null.
        if (bowel == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("time")
            timeAdapter.toJson(writer, bowel.time)
            writer.name("form")
            formAdapter.toJson(writer, bowel.form)
            writer.name("color")
            colorAdapter.toJson(writer, bowel.color)
            writer.name("speed")
            stringAdapter.toJson(writer, bowel.speed)
            writer.name("volume")
            stringAdapter.toJson(writer, bowel.volume)
            writer.name("blood")
            booleanAdapter.toJson(writer, bowel.blood)
            writer.name("mucus")
            booleanAdapter.toJson(writer, bowel.mucus)
            writer.name("type")
            typeAdapter.toJson(writer, bowel.type)
            writer.name("experience")
            experienceAdapter.toJson(writer, bowel.experience)
            writer.name("pain")
            painAdapter.toJson(writer, bowel.pain)
            writer.name("id")
            stringAdapter.toJson(writer, bowel.id)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"Bowel"})"
    }

    /**
     * Volatile so a constructor cached by one thread is seen by others; two first calls may each
     * do the lookup, which only repeats the same work.
     */
    @Volatile
    private var constructorRef: Constructor<Bowel>? = null

}
