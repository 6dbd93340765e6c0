/*
 * Base view holder that subclasses fill from one item and its adapter position.
 */
package app.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BindingViewHolder<T>(
    view: View,
) : RecyclerView.ViewHolder(view) {
    abstract fun bind(
        item: T,
        position: Int,
    )
}
