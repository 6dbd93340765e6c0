package app.questionnaire

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.list.BindingViewHolder
import app.list.ListAdapterBase
import app.nav.LayoutIds
import app.questionnaire2.CtcQuestionnaireItem
import app.ui.binding.CardItemBinding

/**
 * Shows CtcQuestionnaireItem rows on the card layout. Taps on statusText and titleText both report
 * the item and its position.
 */
class QuestionnaireAdapter : ListAdapterBase<CtcQuestionnaireItem>() {
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
    val view = LayoutInflater.from(parent.context)
      .inflate(LayoutIds.cardItem, parent, false)
    return QuestionnaireViewHolder(view)
  }

  override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
    holder.bind3(items[position], position)
  }

  inner class QuestionnaireViewHolder(itemView: View) : BindingViewHolder(itemView) {
    private val binding = CardItemBinding.bind(itemView)

    /**
     * The cast requires every item in the list to be a CtcQuestionnaireItem. Any other type throws
     * ClassCastException.
     */
    override fun bind3(item: Any, position: Int) {
      bind(item as CtcQuestionnaireItem, position)
    }

    fun bind(item: CtcQuestionnaireItem, position: Int) {
      binding.apply {
        footerText.text = item.questionnaireName
        valueText.text = item.formattedDate
        dateText.text = item.chartingData

        // The position is captured at bind time.
        statusText.setOnClickListener { listener?.onItemClick(item, position, it) }
        titleText.setOnClickListener { listener?.onItemClick(item, position, it) }
      }
    }
  }
}
