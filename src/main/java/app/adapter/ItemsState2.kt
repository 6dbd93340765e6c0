/*
 * Holds the list of adapter items delivered as one observable state.
 */
package app.adapter

class ItemsState2(val items: List<AdapterItem>) : HiddenConstructorBase()
