/*
 * Converts EventReminderRequest to and from a JSON object with the keys provider, email, phone and
 * id. fromJson reads the keys in any order into local nullable variables and skips unknown keys.
 * It builds the object only after endObject, so a missing required key is reported once the whole
 * object has been read. toJson always writes all four keys in a fixed order.
 */
package com.calnovex.provider.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EventReminderRequestJsonAdapter(moshi: Moshi) : JsonAdapter<EventReminderRequest>() {

    /**
     * The position of each name is what selectName returns, and the when branches in fromJson
     * match on it. Reordering these names means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "provider", "email", "phone", "id"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "provider")

    /**
     * This is the same String adapter lookup as stringAdapter, typed as nullable so email and
     * phone may hold JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "email")

    override fun fromJson(reader: JsonReader): EventReminderRequest {
        reader.beginObject()
        var provider: String? = null
        var email: String? = null
        var phone: String? = null
        var eventId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    provider = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("provider", "provider", reader)
                }
                1 -> email = nullableStringAdapter.fromJson(reader)
                2 -> phone = nullableStringAdapter.fromJson(reader)
                // The JSON key id fills the eventId property. If a key repeats, the last value
                // read wins.
                3 -> eventId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("eventId", "id", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // provider and eventId are required. An absent key raises missingProperty here, while an
        // explicit null was already rejected inside the loop.
        return EventReminderRequest(
            provider =
            provider ?: throw Util.missingProperty("provider", "provider", reader),
            email = email,
            phone = phone,
            eventId = eventId ?: throw Util.missingProperty("eventId", "id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: EventReminderRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("provider")
        stringAdapter.toJson(writer, value_.provider)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value_.phone)
        writer.name("id")
        stringAdapter.toJson(writer, value_.eventId)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("EventReminderRequest").append(')')
    }
}
