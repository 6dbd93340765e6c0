/*
 * Holds the ticket reply: a non-null list of ticket categories and a non-null list of tickets.
 */
package com.calnovex.provider.models.response

import com.squareup.moshi.JsonClass
import com.calnovex.provider.models.ProviderTicket
import com.calnovex.provider.models.ProviderTicketCategory

@JsonClass(generateAdapter = true)
data class GetProviderTicketResponse(
    val config: List<ProviderTicketCategory>,
    val ticket: List<ProviderTicket>
)
