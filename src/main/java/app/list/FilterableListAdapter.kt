/*
 * Keeps a full list beside the displayed one so text filtering can narrow the display and later
 * restore it. Plain submissions replace both lists, while filter results are submitted with a flag
 * that changes only what is displayed, and the subclass's filter decides which items match.
 */
package app.list

import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class FilterableListAdapter<T, VH : RecyclerView.ViewHolder?>(
    private val diffCallback: DiffUtil.ItemCallback<T>,
) : ListAdapter<T, VH>(diffCallback),
    Filterable {
    // Full list that filtering runs against; only replaced by unfiltered submissions
    private var filteredList: List<T> = currentList.toMutableList()
    var listener: ItemClickListener<T>? = null

    abstract fun filter(
        list: List<T>,
        text: String,
    ): List<T>

    override fun getFilter(): Filter =
        object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults =
                FilterResults().apply {
                    // A null or empty constraint returns the stored full list, so clearing the
                    // search shows every item again.
                    values =
                        if (constraint.isNullOrEmpty()) {
                            filteredList
                        } else {
                            filter(filteredList, constraint.toString())
                        }
                }

            override fun publishResults(
                constraint: CharSequence?,
                results: FilterResults?,
            ) {
                (results?.values as? List<T> ?: emptyList()).also {
                    // The true flag keeps the full list intact; a missing or non-list result is
                    // displayed as an empty list.
                    submitFilteredList(it, true)
                }
            }
        }

    override fun submitList(list: List<T>?) {
        // Null is stored and shown as an empty list.
        if (list.isNullOrEmpty()) {
            submitFilteredList(emptyList())
        } else {
            submitFilteredList(list)
        }
    }

    private fun submitFilteredList(
        list: List<T>?,
        filtered: Boolean = false,
    ) {
        if (!filtered) {
            filteredList = list ?: emptyList()
        }
        super.submitList(list)
    }
}
