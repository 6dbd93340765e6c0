/*
 * Lists questionnaires as single text rows and forwards row taps to an optional listener. Each
 * bound ViewHolder shows the display name, falling back to the title, and captures the item and
 * its position for the click callback.
 */
package questionnaire

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.LinearTextBinding
import app.list.ItemClickListener
import app.list.ListAdapterBase
import com.calnovex.models.questionnaire.QuestionnaireV2

class QuestionnaireAdapter : ListAdapterBase<QuestionnaireV2>() {
    /**
     * The listener is read at click time, so setting it after rows are bound still takes effect.
     */
    private var itemClickListener: ItemClickListener<QuestionnaireV2>? = null

    fun setListener(listener: ItemClickListener<QuestionnaireV2>) {
        itemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.linear_text, parent, false)

        return ViewHolder(view)
    }

    /**
     * The cast holds because onCreateViewHolder creates only this adapter's ViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bind(items[position], position)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = LinearTextBinding.bind(view)

        fun bind(questionnaire: QuestionnaireV2, index: Int) {
            // For example, a null displayName and the title "Intake" shows Intake.
            binding.messageText.text = questionnaire.displayName ?: questionnaire.title
            // The listener is reattached on every bind, so a recycled row reports its current item
            // and position.
            binding.root.setOnClickListener { view -> onItemClick(questionnaire, index, view)
            }
        }

        private fun onItemClick(questionnaire: QuestionnaireV2, index: Int, view: View) {
            // Clicks are ignored while no listener is set.
            itemClickListener?.onItemClick(questionnaire, index, view)
        }
    }
}
