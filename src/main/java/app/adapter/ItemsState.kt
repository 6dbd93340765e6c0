/*
 * Wraps a list of adapter items, kept private, as a state value.
 */
package app.adapter

class ItemsState(private val items: List<AdapterItem>): HiddenConstructorBase()
