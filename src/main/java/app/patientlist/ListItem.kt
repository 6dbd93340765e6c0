/*
 * Base for list rows; type picks the adapter's view holder.
 */
package app.patientlist

sealed class ListItem(val type: ListItemType)
