/*
 * One home list entry: its view type plus optional data payload.
 */
package app.home.items

data class DocHomeAdapterItem(val type: HomeItemType, val data: AdapterItemData?)
