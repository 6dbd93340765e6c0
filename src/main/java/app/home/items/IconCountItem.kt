package app.home.items

/**
 * highlighted is mutable so a row can be made to pulse on later binds.
 */
class IconCountItem(
    val count: Int,
    val iconRes: Int? = null,
    filter: ItemFilter?,
    sortOrder: Int,
    title: String,
    val enabled: Boolean = false,
    var highlighted: Boolean = false
): TitledFilterItem(filter, sortOrder, title)
