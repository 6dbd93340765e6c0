/*
 * Sealed base for list items; subclasses must share this package.
 */
package app.home.items

sealed class ListItemBase
