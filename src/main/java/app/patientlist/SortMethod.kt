/*
 * Base for list orderings; each wraps a comparator over list items.
 */
package app.patientlist

sealed class SortMethod(open val comparator: Comparator<ListItem>)
