/*
 * Sealed root of the data carried by each home list entry.
 */
package app.home.items

sealed class AdapterItemData
