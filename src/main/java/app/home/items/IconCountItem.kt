package app.home.items

/**
 * highlighted is mutable so a row can be made to pulse on later binds.
 */
class IconCountItem(
    icon: Int,
    iconText: Int? = null,
    filter: ItemFilter?,
    count: Int,
    text: String,
    val enabled: Boolean = false,
    var highlighted: Boolean = false
): TitledFilterItem(filter, count, text) {
    // The row's icon and the number drawn on it
    val icon: Int = icon
    val iconText: Int? = iconText
}
