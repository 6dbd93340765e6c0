/*
 * Adapts a list of events to the doctor list. It asks the factory for each position's view type
 * and holder, then binds each holder to the item at its position.
 */
package com.calnovex.provider.home.doctorlist

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.home.ListEvent
import app.list.BindingViewHolder
import app.list.ItemClickListener
import app.list.ListAdapterBase

/** The doctor list: [factory] builds each row; taps go to the click listener. */
class DoctorListAdapter(private val factory: DoctorItemFactory) : ListAdapterBase<ListEvent>() {
    private var clickListener: ItemClickListener<ListEvent>? = null

    fun setClickListener(listener: ItemClickListener<ListEvent>) {
        clickListener = listener
    }

    fun submitList(list: List<ListEvent>) = setItems(list)

    override fun getItemViewType(position: Int): Int = factory.viewTypeOf(items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        factory.create(parent, viewType) { clickListener }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        @Suppress("UNCHECKED_CAST")
        (holder as BindingViewHolder<ListEvent>).bind(items[position], position)
    }
}
