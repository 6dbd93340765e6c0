/*
 * Shows CtcQuestionnaireItem entries as card_item rows in a RecyclerView and passes taps to a
 * listener given by setListener. Each row gets a QuestionnaireViewHolder, which writes the name,
 * date and charting text into the card's views.
 */
package app.questionnaire

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.list.BindingViewHolder
import app.list.ItemClickListener
import app.list.ListAdapterBase
import app.questionnaire2.CtcQuestionnaireItem
import app.ui.binding.CardItemBinding
import com.calnovex.provider.R

class QuestionnaireAdapter : ListAdapterBase<CtcQuestionnaireItem>() {
  private var itemClickListener: ItemClickListener<CtcQuestionnaireItem>? = null

  fun setListener(listener: ItemClickListener<CtcQuestionnaireItem>) {
    itemClickListener = listener
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view = LayoutInflater.from(parent.context)
      .inflate(R.layout.card_item, parent, false)
    return QuestionnaireViewHolder(view)
  }

  /**
   * The cast holds because onCreateViewHolder is the only place holders are made.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    (holder as QuestionnaireViewHolder).bind(items[position], position)
  }

  inner class QuestionnaireViewHolder(itemView: View) : BindingViewHolder<CtcQuestionnaireItem>(itemView) {
    private val binding = CardItemBinding.bind(itemView)

    override fun bind(item: CtcQuestionnaireItem, position: Int) {
      binding.apply {
        footerText.text = item.questionnaireName
        valueText.text = item.formattedDate
        dateText.text = item.chartingData

        // Only the status and title views take taps. The listener is read when tapped, so one set
        // after binding still works, and with none set taps do nothing.
        statusText.setOnClickListener { itemClickListener?.onItemClick(item, position, it) }
        titleText.setOnClickListener { itemClickListener?.onItemClick(item, position, it) }
      }
    }
  }
}
