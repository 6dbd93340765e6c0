/*
 * Converts GetProviderTicketResponse to and from a JSON object with two required array members:
 * "config", holding ticket categories, and "ticket", holding tickets. Two List adapters requested
 * from Moshi at construction parse the elements. fromJson accepts the members in any order and
 * skips unknown names. It rejects a JSON null as soon as one is read and reports a missing member
 * once the object is closed. toJson writes config, then ticket.
 */
package com.calnovex.provider.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.calnovex.provider.models.ProviderTicket
import com.calnovex.provider.models.ProviderTicketCategory
import com.squareup.moshi.internal.Util

class GetProviderTicketResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<GetProviderTicketResponse>() {

    /**
     * Index 0 is config and index 1 is ticket, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("config", "ticket")

    private val configAdapter: JsonAdapter<List<ProviderTicketCategory>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, ProviderTicketCategory::class.java),
            emptySet(), "config")

    private val ticketAdapter: JsonAdapter<List<ProviderTicket>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, ProviderTicket::class.java),
            emptySet(), "ticket")

    override fun toString(): String = "GeneratedJsonAdapter(" + "GetProviderTicketResponse" + ")"

    override fun fromJson(reader: JsonReader): GetProviderTicketResponse {
        var config: List<ProviderTicketCategory>? = null
        var ticket: List<ProviderTicket>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If "config" appears twice, the second array replaces the first.
                    config = configAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("config", "config", reader)
                }
                1 -> {
                    ticket = ticketAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("ticket", "ticket", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"config":[]}, the config check passes with an empty list and the ticket check
        // throws the missing-property error.
        return GetProviderTicketResponse(
                config = config ?: throw Util.missingProperty("config", "config",
                        reader),
                ticket = ticket ?: throw Util.missingProperty("ticket", "ticket",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GetProviderTicketResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("config")
        configAdapter.toJson(writer, value.config)
        writer.name("ticket")
        ticketAdapter.toJson(writer, value.ticket)
        writer.endObject()
    }
}
