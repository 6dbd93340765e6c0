/*
 * Row data with the open tickets list plus filter, order and title.
 */
package app.home.items

import com.calnovex.provider.models.ProviderTicket

class OpenTicketsItem(val allOpenTickets: List<ProviderTicket>, filter: ItemFilter?, sortOrder: Int, title: String): TitledFilterItem(filter, sortOrder, title)
