/*
 * Shows completed survey responses as list rows. Each row shows its completion date relative to
 * now. When the survey is linked to a message, the row adds a second line with that message's name
 * and time. The adapter inflates one layout per row and casts each bound holder to its own holder
 * type. It then passes the item and position to the holder, which also sends row taps to the
 * listener given through setListener.
 */
package app.ui.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.LinearPairBinding
import app.list.ItemClickListener
import app.list.ListAdapterBase
import app.datetime.DateUtils
import app.util.ViewUtils
import app.text.toSpannedHtml
import com.calnovex.provider.R

class SingleSurveyResponseAdapter(private val dateUtils: DateUtils) : ListAdapterBase<SingleSurveyResponseAdapterItem>() {
    /**
     * This stays null until setListener is called, and taps before then do nothing.
     */
    private var itemClickListener: ItemClickListener<SingleSurveyResponseAdapterItem>? = null

    fun setListener(listener: ItemClickListener<SingleSurveyResponseAdapterItem>) {
        itemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SingleSurveyResponseViewHolder =
        SingleSurveyResponseViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.single_survey_response_item,
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindHolder(holder as SingleSurveyResponseViewHolder, position)
    }

    fun bindHolder(holder: SingleSurveyResponseViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    inner class SingleSurveyResponseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = LinearPairBinding.bind(view)

        fun bind(data: SingleSurveyResponseAdapterItem, position: Int) {
            // A null completion time is formatted as zero rather than being skipped.
            binding.labelText.text = dateUtils.formatDateRelative(data.surveyEvent.completed ?: 0)
            // The listener is read when the tap happens, so a listener set after binding still
            // gets taps.
            binding.root.setOnClickListener { itemClickListener?.onItemClick(data, position, it) }
            bindLinkedMessage(data)
        }

        private fun bindLinkedMessage(data: SingleSurveyResponseAdapterItem) {
            val eventContainer = binding.valueLayout
            // Visibility is set in both branches because a recycled holder may still show the
            // state of an earlier row.
            if (data.linkedMessage != null) {
                ViewUtils.setVisible(eventContainer,true)
                val messageString = ViewUtils.resolveString(binding.root, R.string.responseFormat)
                // A message without an event time puts an empty date into the format string.
                val date = data.linkedMessage.eventTime?.let { dateUtils.formatDateRelative(it) } ?: ""
                binding.valueText.text  = String.format(messageString, data.linkedMessage.eventName, date).toSpannedHtml()
            } else {
                ViewUtils.setVisible(eventContainer, false)
            }
        }
    }
}
