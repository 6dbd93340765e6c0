package app.list

import android.view.View

/** Told when a row of a list is tapped: the row's item, its position and the tapped view. */
interface ItemClickListener<T> {
    fun onItemClick(item: T, position: Int, view: View?)
}

/** What ListAdapterBase.listener holds: told when a row (or one of its views) is tapped. */
interface SelectionListener {
    fun onItemClick(item: Any?, position: Int, view: View? = null)
}
