/*
 * Shows a list of DetailItem entries in a RecyclerView and picks each row's view holder from the
 * item's type ordinal. Survey rows show a name, the formatted time of the last response, and an
 * HTML history of linked messages. Divider rows only set their height from a dimension resource.
 * getItemViewType feeds onCreateViewHolder, and onBindViewHolder goes through bindItem to the
 * holder's own bind. Both click targets on a survey row report to the listener the holder received
 * at creation, and filtering hands back the list unchanged.
 */
package survey.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ConstraintImageBinding
import app.binding.DividerItemBinding
import app.dashboard.items.DetailItem
import app.dashboard.items.DividerItem
import app.dashboard.items.ItemType
import app.dashboard.items.PendingSurveyItem
import app.list.BindingViewHolder
import app.list.FilterableListAdapter
import app.list.ItemClickListener
import app.text.toSpannedHtml
import app.provider.DateFormatter
import com.calnovex.provider.R
import org.koin.java.KoinJavaComponent.inject

/**
 * The diff callback goes to the base list adapter, which uses it to compare each submitted list
 * with the previous one.
 */
class SurveyAdapter(
    pendingSurveyDiffCallback: SurveyDiffCallback
) : FilterableListAdapter<DetailItem, BindingViewHolder<DetailItem>>(pendingSurveyDiffCallback) {
    inner class SurveyViewHolder(
        view: View,
        private val listener: ItemClickListener<DetailItem>?
    ) : BindingViewHolder<DetailItem>(view) {
        private val binding: ConstraintImageBinding = ConstraintImageBinding.bind(view)
        /**
         * Resolved lazily from Koin, so the lookup happens on the first bind that formats a time.
         */
        private val formatter: DateFormatter by inject(DateFormatter::class.java)

        override fun bind(itemData: DetailItem, position: Int) {
            bindSurvey(itemData, position)
        }

        fun bindSurvey(itemData: DetailItem, position: Int) {
            // Any payload other than a PendingSurveyItem leaves the row's texts and click
            // listeners exactly as the previous bind set them.
            val pendingSurveyItem = itemData.patientDetail as? PendingSurveyItem
            if (pendingSurveyItem != null) {
                binding.bodyText.text = pendingSurveyItem.name
                binding.captionText.text = with(binding.root.context) {
                    // If lastResponse or its time is null, the format string receives null as its
                    // argument in place of a date.
                    getString(R.string.surveyTimeFormat).format(
                        pendingSurveyItem.lastResponse?.time?.let {
                            formatter.formatDate(
                                it
                            )
                        }
                    )
                }
                // Entries are joined by <br> only between items. Three messages give
                // entry<br>entry<br>entry, and a null or empty list leaves the history text empty.
                val stringBuilder = StringBuilder()
                pendingSurveyItem.linkedMessages?.let {
                    it.forEachIndexed { index, event ->
                        stringBuilder.append(
                            with(binding.root.context) {
                                // Each entry combines the event name with its formatted time, or
                                // with null when the event has no time.
                                getString(R.string.pushHistoryEntryFormat).format(
                                    event.eventName,
                                    event.eventTime?.let { time -> formatter.formatDate(time) }
                                )
                            })
                        if (index != it.lastIndex)
                            stringBuilder.append("<br>")
                    }
                }
                binding.includedHeader.historyText.text = stringBuilder.toString().toSpannedHtml()
                // Both the whole row and the badge report through the same onItemClick, so a
                // receiver can tell them apart only by the view passed in.
                binding.root.setOnClickListener {
                    onSurveyClick(itemData, position, it)
                }

                binding.badgeImage.setOnClickListener {
                    onDetailsClick(itemData, position, it)
                }
            }
        }

        private fun onSurveyClick(itemData: DetailItem, position: Int, it: View) {
            // With no listener, clicks are silently ignored.
            listener?.onItemClick(itemData, position, it)
        }

        private fun onDetailsClick(itemData: DetailItem, position: Int, it: View) {
            listener?.onItemClick(itemData, position, it)
        }
    }

    inner class DividerViewHolder(view: View) : BindingViewHolder<DetailItem>(view) {
        private val binding: DividerItemBinding = DividerItemBinding.bind(view)

        override fun bind(itemData: DetailItem, position: Int) {
            bindDivider(itemData, position)
        }

        fun bindDivider(it: DetailItem, position: Int) {
            // The cast is unchecked, so a DIVIDER-typed item must carry a DividerItem or binding
            // throws ClassCastException.
            val item = it.patientDetail as DividerItem
            // item.value is a dimension resource id, such as list_item_spacing from the view
            // model, converted to pixels and written into the inflated layout params.
            binding.root.layoutParams.height = binding.root.resources.getDimensionPixelSize(item.value)
        }
    }

    fun bindItem(holder: BindingViewHolder<DetailItem>, position: Int) {
        val item = getItem(position)
        // The holder chooses its own binding; the adapter only supplies the item at this position.
        holder.bind(item, position)
    }

    /**
     * The constraint is ignored, so every filter call returns the full list.
     */
    override fun filter(list: List<DetailItem>, constraint: String): List<DetailItem>  = list

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<DetailItem> {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        // viewType is the ItemType ordinal from getItemViewType. Any type other than SURVEY or
        // DIVIDER gets a divider holder wrapping a bare View.
        return when (viewType) {
            ItemType.SURVEY.ordinal -> {
                // The adapter's listener is captured now, so a listener assigned later does not
                // reach holders that already exist.
                SurveyViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_pending_survey, parent, false),
                    listener
                )
            }

            ItemType.DIVIDER.ordinal -> {
                DividerViewHolder(inflater.inflate(R.layout.divider_item, parent, false))
            }

            else ->
                DividerViewHolder(View(context))
        }
    }

    override fun getItemViewType(position: Int): Int {
        // View types follow the enum's declaration order, so reordering ItemType changes these
        // ids.
        return getItem(position).type.ordinal
    }

    override fun onBindViewHolder(holder: BindingViewHolder<DetailItem>, position: Int) {
        bindItem(holder, position)
    }
}
