/*
 * Wraps a list of home adapter entries as a ListItemBase.
 */
package app.home.items

class AdapterItemList(val adapterItems: List<DocHomeAdapterItem>): ListItemBase()
