/*
 * Shared row data: optional filter, numeric sortOrder and display title.
 */
package app.home.items

abstract class TitledFilterItem(
    val filter: ItemFilter?,
    val sortOrder: Int,
    val title: String
): AdapterItemData()
