/*
 * Converts PatchMedicationBody to and from JSON objects with the keys id, as_needed, name and
 * notes, using Moshi's String and Boolean adapters for each field. fromJson reads keys in any
 * order into nullable locals and records in a bitmask which defaulted fields (name, notes)
 * appeared. It then builds the object through the primary constructor, or through the reflective
 * defaults constructor cached in constructorRef when some of those fields were absent. toJson
 * always writes all four keys in a fixed order.
 */
package com.calnovex.patient.models.medication

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PatchMedicationBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PatchMedicationBody>() {

    /**
     * selectName returns indices in this order: 0 is id, 1 is as_needed, 2 is name and 3 is notes;
     * -1 means an unknown key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "as_needed", "name", "notes")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isAsNeeded")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    @Volatile
    private var constructorRef: Constructor<PatchMedicationBody>? = null

    /**
     * The capacity of 41 is the exact length of GeneratedJsonAdapter(PatchMedicationBody): 21 + 19
     * + 1 characters.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("PatchMedicationBody").append(')')
    }

    override fun fromJson(reader: JsonReader): PatchMedicationBody {
        var id: String? = null
        var isAsNeeded: Boolean? = null
        var name: String? = null
        var notes: String? = null
        // Each cleared bit marks a defaulted parameter that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required key fails here with unexpectedNull, while
                // an absent key fails later with missingProperty. A repeated key overwrites the
                // earlier value.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> isAsNeeded = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isAsNeeded", "as_needed", reader)
                2 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    // Bit 2 is the constructor position of name. It is cleared even when the value
                    // read is null, so an explicit null counts as present.
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    notes = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -13 is -1 with bits 2 and 3 cleared (0b1100 = 12), meaning both name and notes appeared.
        // For example, if only name is present, the mask is -1 and not 4 = -5, so the else branch
        // runs.
        if (mask0 == -13) {
            // All defaulted parameters were present, so the primary constructor can be used
            return PatchMedicationBody(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                isAsNeeded = isAsNeeded ?: throw Util.missingProperty("isAsNeeded", "as_needed", reader),
                name = name,
                notes = notes
            )
        } else {
            val localConstructor: Constructor<PatchMedicationBody> = this.constructorRef
                ?: PatchMedicationBody::class.java.getDeclaredConstructor(
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The mask tells the defaults constructor which arguments to replace with their
            // declared defaults. With mask -5, bit 3 is still set, so notes takes its default of
            // null. The trailing null fills the DefaultConstructorMarker slot.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                isAsNeeded ?: throw Util.missingProperty("isAsNeeded", "as_needed", reader),
                name,
                notes,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PatchMedicationBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("as_needed")
        booleanAdapter.toJson(writer, value.isAsNeeded)
        // A null name or notes is passed to the nullable adapter as null rather than having its
        // key dropped here.
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("notes")
        nullableStringAdapter.toJson(writer, value.notes)
        writer.endObject()
    }
}
