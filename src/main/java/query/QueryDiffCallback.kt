/*
 * Two rows are the same item when both id and cid match. Their contents are equal under data-class
 * equality, which includes isSelected.
 */
package query

import androidx.recyclerview.widget.DiffUtil

class QueryDiffCallback : DiffUtil.ItemCallback<QueryAdapterData>() {
    override fun areContentsTheSame(oldItem: QueryAdapterData, newItem: QueryAdapterData): Boolean {
        return oldItem.equals(newItem)
    }

    override fun areItemsTheSame(oldItem: QueryAdapterData, newItem: QueryAdapterData): Boolean {
        return oldItem.cid == newItem.cid && oldItem.id == newItem.id
    }
}
