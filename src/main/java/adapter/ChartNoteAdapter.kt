/*
 * Shows items that each carry a questionnaire as chart-note rows. Lists come in through
 * submitItems or updateItem. onBindViewHolder fills each row's title, completion date and cleaned
 * result. Clicks on either of the row's two buttons go to the one listener set with
 * setOnItemClickListener.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.datetime.DateUtils
import app.list.ItemClickListener
import app.list.ListAdapterBase
import com.calnovex.provider.R
import model.EventSurveyFragmentArgs

/** The survey chart notes (SurveyChartNoteListFragment): each row's title, date and note; its open and copy buttons report the row. */
class ChartNoteAdapter(private val dateUtils: DateUtils) : ListAdapterBase<EventSurveyFragmentArgs>() {
    /**
     * Read when a click happens, so a listener set after rows are bound still gets their clicks;
     * while it is null, clicks do nothing.
     */
    private var itemClickListener: ItemClickListener<EventSurveyFragmentArgs>? = null

    fun setOnItemClickListener(listener: ItemClickListener<EventSurveyFragmentArgs>) {
        itemClickListener = listener
    }

    fun submitItems(list: List<EventSurveyFragmentArgs>) = setItems(list)

    fun currentItems(): List<EventSurveyFragmentArgs> = items

    fun updateItem(item: EventSurveyFragmentArgs, position: Int) = setItem(item, position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_chart_note, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val view = holder.itemView
        view.findViewById<TextView>(R.id.titleText).text = item.questionnaire.display_title
        // A questionnaire with no completed value leaves the subtitle empty instead of formatting
        // a date.
        view.findViewById<TextView>(R.id.subtitleText).text = item.questionnaire.completed?.let { dateUtils.formatDate(it, "MMM d, yyyy") }
        view.findViewById<TextView>(R.id.chartingText).text = item.questionnaire.getCleanResult()
        for (id in listOf(R.id.open_button, R.id.copy_button)) {
            // Both buttons report the same item, and the listener tells them apart by the clicked
            // view. bindingAdapterPosition is read at click time, so it follows moves made after
            // binding.
            view.findViewById<View>(id).setOnClickListener { itemClickListener?.onItemClick(item, holder.bindingAdapterPosition, it) }
        }
    }
}
