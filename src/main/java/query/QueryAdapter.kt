/*
 * Renders each QueryAdapterData as a radio row and keeps single selection in the items' own
 * mutable isSelected flags. Clicking a row, or checking its radio button, runs selectOnly over
 * currentList and then forwards the click to the inherited listener. Filtering keeps rows whose
 * value contains the typed text, ignoring case. After the base class handles each list change, the
 * ItemCountListener receives both the previous and the current list.
 */
package query

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.list.FilterableListAdapter
import binding.RadioItemBinding
import com.calnovex.provider.R
import extensions.setTextStyle

class QueryAdapter(
    queryDiffCallback: QueryDiffCallback,
    private val itemCountChangeListener: ItemCountListener,
) : FilterableListAdapter<QueryAdapterData, QueryAdapter.QueryViewHolder>(queryDiffCallback) {

    fun interface ItemCountListener {
        fun onItemCountChanged(
            previousList: List<QueryAdapterData>,
            currentList: List<QueryAdapterData>
        )
    }

    /**
     * The base class handles the change first, and only then is the listener told, so the sheet's
     * title view reflects the list the adapter now holds.
     */
    override fun onCurrentListChanged(
        previousList: List<QueryAdapterData>,
        currentList: List<QueryAdapterData>
    ) {
        super.onCurrentListChanged(previousList, currentList)
        itemCountChangeListener.onItemCountChanged(previousList, currentList)
    }

    /**
     * A constraint of "a" returns the list unchanged. "ab" keeps a row whose value is "Tab" and
     * drops any row with a null value, because null == true is false.
     */
    override fun filter(list: List<QueryAdapterData>, constraint: String): List<QueryAdapterData> {
        return if (constraint.length > 1) {
            list.filter { it.value?.contains(constraint, true) == true }
        } else {
            list
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QueryViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val layoutId = R.layout.radio_item
        val viewRoot = layoutInflater.inflate(layoutId, parent, false)
        return QueryViewHolder(viewRoot)
    }

    override fun onBindViewHolder(holder: QueryViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, position)
    }

    inner class QueryViewHolder(private var view: View) :
        RecyclerView.ViewHolder(view) {
        private val binding = RadioItemBinding.bind(view)

        fun bind(data: QueryAdapterData, position: Int) {
            binding.titleTv.text = data.value
            // The old listener is removed before isChecked is set, so a recycled holder doesn't
            // fire the previous item's handler while being rebound.
            binding.radioButton.setOnCheckedChangeListener(null)
            binding.radioButton.isChecked = (data.isSelected == true)

            if (data.isSelected == true) {
                binding.titleTv.setTextStyle(R.style.SelectedText)
            } else {
                binding.titleTv.setTextStyle(R.style.RegularText)
            }

            // The position passed to onItemClick is the one captured at bind time.
            binding.root.setOnClickListener {
                selectOnly(data)
                listener?.onItemClick(data, position, it)
            }

            // This listener is attached after isChecked is set, so the binding itself never
            // triggers it. The guard makes a second check on the already selected row do nothing.
            binding.radioButton.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked && data.isSelected != true) {
                    selectOnly(data)
                    listener?.onItemClick(data, position, view)
                }
            }
        }

        /**
         * Matches only on id, so rows sharing an id but differing in cid are all selected. Flags
         * are changed in place without rebinding, so rows redraw only when the adapter is
         * notified.
         */
        fun selectOnly(data: QueryAdapterData) {
            // Deselect all others
            currentList.forEach { item ->
                item.isSelected = item.id == data.id
            }
        }
    }
}
