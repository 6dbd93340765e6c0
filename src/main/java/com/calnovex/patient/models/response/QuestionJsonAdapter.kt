/*
 * Converts Question objects to and from JSON with Moshi, mapping sixteen JSON names such as
 * active_image and inactive_image onto Question's properties. The constructor builds one delegate
 * adapter per value type from the supplied Moshi, and both directions reuse them; several are
 * shared by properties of the same type. fromJson reads names in any order into locals and records
 * in a bit mask which defaulted properties appeared. It then calls either the primary constructor
 * or, through reflection, the defaults constructor so that declared defaults fill the gaps. toJson
 * writes all sixteen names in a fixed order.
 */
package com.calnovex.patient.models.response

import app.picker.SelectionMode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class QuestionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Question>() {
    /**
     * The position of each name is the index selectName returns, so the when branches in fromJson
     * depend on this order; inserting or moving a name shifts every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options
            .of("other", "question", "single", "id", "type", "option", "value", "min", "max",
                    "label", "select", "active_image", "inactive_image", "start", "end", "answer")

    /**
     * Reads non-null Boolean values and is used for both other and single.
     */
    private val otherAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "other")

    private val questionAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "question")

    /**
     * Nullable String adapter shared by id, start and end.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val typeAdapter: JsonAdapter<SelectionMode> = moshi.adapter(SelectionMode::class.java,
            emptySet(), "type")

    private val optionAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                    emptySet(), "option")

    /**
     * Uses the boxed Int type so a JSON null comes back as null; value, min and max all share it.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "value")

    /**
     * Shared by label, select, active_image and inactive_image; answer has its own adapter of the
     * same type.
     */
    private val mapAdapter: JsonAdapter<Map<String, String>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
                    emptySet(), "label")

    private val answerAdapter: JsonAdapter<Map<String, String>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
                    emptySet(), "answer")

    @Volatile
    private var constructorRef: Constructor<Question>? = null

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Question").append(')')
    }

    override fun fromJson(reader: JsonReader): Question {
        reader.beginObject()

        // Each cleared bit marks a defaulted property that was present in the JSON.
        var mask0 = -1
        // other and single start at false rather than null because the defaults constructor takes
        // primitive booleans; when a name is absent, this placeholder is passed and the still-set
        // mask bit makes the constructor use the declared default instead.
        var other: Boolean? = false
        // question is required and has no mask bit; it stays null until read and is checked when
        // the object is built.
        var question: String? = null
        var single: Boolean? = false
        var id: String? = null
        var type: SelectionMode? = null
        var option: List<String>? = null
        var value: Int? = null
        var min: Int? = null
        var max: Int? = null
        var label: Map<String, String>? = null
        var select: Map<String, String>? = null
        var activeImage: Map<String, String>? = null
        var inactiveImage: Map<String, String>? = null
        var start: String? = null
        var end: String? = null
        var answer: Map<String, String>? = null

        // selectName matches the next name against options and returns its index, or -1 when the
        // name is not listed.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for other is rejected rather than treated as absent; only a
                    // present non-null value clears bit 0x1.
                    other = otherAdapter.fromJson(reader) ?: throw Util.unexpectedNull("other", "other", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> question = questionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("question", "question", reader)
                2 -> {
                    single = otherAdapter.fromJson(reader) ?: throw Util.unexpectedNull("single", "single",
                            reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    // id accepts null, and a JSON null still clears its bit, so an explicit null
                    // overrides any declared default while an absent id keeps it.
                    id = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    option = optionAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    value = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    min = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    max = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    label = mapAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    select = mapAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    activeImage = mapAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    inactiveImage = mapAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    start = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    end = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> answer = answerAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32766 is -1 with all fourteen tracked bits cleared (0x1 and 0x4 through 0x4000,
        // together 0x7FFD). For example, if min is missing, 0x80 stays set, so mask0 is -32638 and
        // the code falls through to the defaults constructor.
        if (mask0 == -32766) {
            // Every defaulted property was present, so the primary constructor can be used.
            return Question(
                    other = other as Boolean,
                    question = question ?: throw Util.missingProperty("question", "question", reader),
                    single = single as Boolean,
                    id = id,
                    type = type as SelectionMode,
                    option = option,
                    value = value,
                    min = min,
                    max = max,
                    label = label,
                    select = select,
                    activeImage = activeImage,
                    inactiveImage = inactiveImage,
                    start = start,
                    end = end,
                    answer = answer
            )
        }
        // Otherwise the synthetic defaults constructor fills in the missing properties.
        val localConstructor: Constructor<Question> = this.constructorRef
                ?: Question::class.java.getDeclaredConstructor(
                        Boolean::class.javaPrimitiveType,
                        String::class.java,
                        Boolean::class.javaPrimitiveType,
                        String::class.java,
                        SelectionMode::class.java,
                        List::class.java,
                        Int::class.javaObjectType,
                        Int::class.javaObjectType,
                        Int::class.javaObjectType,
                        Map::class.java,
                        Map::class.java,
                        Map::class.java,
                        Map::class.java,
                        String::class.java,
                        String::class.java,
                        Map::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // The parameter types looked up above must match this argument list exactly: sixteen
        // properties, then mask0, whose set bits pick the properties that take defaults, then null
        // for the marker. A missing question throws before newInstance runs.
        return localConstructor.newInstance(
                other,
                question ?: throw Util.missingProperty("question", "question", reader),
                single,
                id,
                type,
                option,
                value,
                min,
                max,
                label,
                select,
                activeImage,
                inactiveImage,
                start,
                end,
                answer,
                mask0,
                null
        )
    }

    /**
     * Writes every property name unconditionally, in the same order as options, through the same
     * delegate adapters fromJson uses; a null Question is rejected rather than written as JSON
     * null.
     */
    override fun toJson(writer: JsonWriter, value_: Question?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("other")
        otherAdapter.toJson(writer, value_.other)
        writer.name("question")
        questionAdapter.toJson(writer, value_.question)
        writer.name("single")
        otherAdapter.toJson(writer, value_.single)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("option")
        optionAdapter.toJson(writer, value_.option)
        writer.name("value")
        intAdapter.toJson(writer, value_.value)
        writer.name("min")
        intAdapter.toJson(writer, value_.min)
        writer.name("max")
        intAdapter.toJson(writer, value_.max)
        writer.name("label")
        mapAdapter.toJson(writer, value_.label)
        writer.name("select")
        mapAdapter.toJson(writer, value_.select)
        writer.name("active_image")
        mapAdapter.toJson(writer, value_.activeImage)
        writer.name("inactive_image")
        mapAdapter.toJson(writer, value_.inactiveImage)
        writer.name("start")
        stringAdapter.toJson(writer, value_.start)
        writer.name("end")
        stringAdapter.toJson(writer, value_.end)
        writer.name("answer")
        answerAdapter.toJson(writer, value_.answer)
        writer.endObject()
    }
}
