/*
 * Reads and writes a Menu as a JSON object with the single key id, whose MenuType value goes
 * through Moshi's adapter for that type. Unknown keys are skipped, and an id that is missing or
 * null yields a Menu with a null id.
 */
package com.calnovex.patient.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import enums.MenuType

class MenuJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Menu>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val idAdapter: JsonAdapter<MenuType?> = moshi.adapter(MenuType::class.java, emptySet(),
            "id")

    override fun fromJson(reader: JsonReader): Menu {
        var id: MenuType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = idAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Menu(
                id = id
        )
    }

    override fun toJson(writer: JsonWriter, value: Menu?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    /**
     * Capacity 26 matches the result exactly: a 21-character prefix, 4 for the name and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Menu").append(')')
    }
}
