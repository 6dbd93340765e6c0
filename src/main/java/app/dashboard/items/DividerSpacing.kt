package app.dashboard.items

/** The heights (dimension resources) of the divider rows between list items. */
object DividerSpacing {
    val itemSpacing = R.dimen.list_item_spacing
}
