/*
 * Adapter over a list it owns and mutates in place; setItem redraws one row, while setItems
 * replaces all contents and redraws the whole list.
 */
package app.list

import androidx.recyclerview.widget.RecyclerView

abstract class ListAdapterBase<T>(
    val items: MutableList<T> = mutableListOf(),
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listener: SelectionListener? = null

    override fun getItemCount(): Int = items.size

    open fun getItem(position: Int) = items[position]

    fun setItem(
        item: T,
        position: Int,
    ) {
        items[position] = item
        notifyItemChanged(position)
    }

    fun setItems(items: List<T>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }
}
