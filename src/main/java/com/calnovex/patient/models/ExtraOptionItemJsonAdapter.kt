/*
 * Converts ExtraOptionItem to and from a JSON object with six keys. Reading walks the object once,
 * keeps each recognised value in a local, and clears one bit of an int mask for each key whose
 * parameter has a default. The mask then picks either the plain constructor or a Kotlin defaults
 * constructor, which is found by reflection and cached in constructorRef. Writing emits all six
 * keys through the same adapters.
 */
package com.calnovex.patient.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.calnovex.patient.models.response.SymptomContent
import java.lang.reflect.Constructor

class ExtraOptionItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExtraOptionItem>() {
    /**
     * The position of each name here is the index that selectName returns in fromJson, so
     * reordering this list means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "id",
            "icon_resource", "icon_url", "is_selected", "symptom_data")

    /**
     * Used for both name and id, which are non-null Strings; fromJson rejects a JSON null for
     * either.
     */
    private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "name")

    private val iconResourceAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "iconResource")

    private val iconUrlAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "iconUrl")

    private val isSelectedAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "isSelected")

    private val symptomContentAdapter: JsonAdapter<SymptomContent?> =
            moshi.adapter(SymptomContent::class.java, emptySet(), "symptomContent")

    /**
     * Looked up on the first read that lacks a defaulted key and reused after that; volatile so
     * other threads see the stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<ExtraOptionItem>? = null

    override fun fromJson(reader: JsonReader): ExtraOptionItem {
        var name: String? = null
        var id: String? = null
        var iconResource: Int? = null
        var iconUrl: String? = null
        // Starts at false rather than null, so the primitive boolean parameter of the defaults
        // constructor is never handed null when the key is absent.
        var isSelected: Boolean? = false
        var symptomContent: SymptomContent? = null
        // Bit n stands for constructor parameter n, and a set bit asks for that parameter's
        // default; bit 0 (name) is never cleared because name has no default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                            reader)
                }
                1 -> {
                    id = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    iconResource = iconResourceAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    iconUrl = iconUrlAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    isSelected = isSelectedAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "isSelected", "is_selected", reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    symptomContent = symptomContentAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffc1 is -1 with bits 1 to 5 cleared, so all five defaulted keys were present; for
        // example {"name":"Fever","is_selected":true} leaves mask at 0xffffffef and takes the
        // reflective branch, where the absent fields get their declared defaults.
        if (mask == 0xffffffc1.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ExtraOptionItem(
                    name = name ?: throw Util.missingProperty("name", "name", reader),
                    id = id as String,
                    iconResource = iconResource,
                    iconUrl = iconUrl,
                    isSelected = isSelected as Boolean,
                    symptomContent = symptomContent
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                    ExtraOptionItem::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaObjectType, String::class.java,
                    Boolean::class.javaPrimitiveType, SymptomContent::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing mask and null fill the defaults constructor's int and marker
            // parameters; a missing name throws before the call.
            return localConstructor.newInstance(
                    name ?: throw Util.missingProperty("name", "name", reader),
                    id,
                    iconResource,
                    iconUrl,
                    isSelected,
                    symptomContent,
                    mask,
                    null
            )
        }
    }

    /**
     * Keys are written in the same order as options, so this output reads back through fromJson
     * without any skipped names.
     */
    override fun toJson(writer: JsonWriter, value: ExtraOptionItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.name("id")
        nameAdapter.toJson(writer, value.id)
        writer.name("icon_resource")
        iconResourceAdapter.toJson(writer, value.iconResource)
        writer.name("icon_url")
        iconUrlAdapter.toJson(writer, value.iconUrl)
        writer.name("is_selected")
        isSelectedAdapter.toJson(writer, value.isSelected)
        writer.name("symptom_data")
        symptomContentAdapter.toJson(writer, value.symptomContent)
        writer.endObject()
    }

    /**
     * Capacity 37 is the exact result length: a 21-character prefix, 15 for the class name and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ExtraOptionItem").append(')')
    }
}
