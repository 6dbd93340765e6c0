/*
 * Binds a questionnaire entry into a header row showing its name, a score line, and either an
 * answered-on date with a chevron or a not-answered marker. Items that are not a QuestionnaireItem
 * still go through every step with a null questionnaire and end in the not-answered, non-clickable
 * state. DateUtils is resolved lazily through Koin and used only when building the score text.
 */
package app.ui.results

import android.view.View
import app.binding.HeaderBinding
import app.dashboard.items.DetailItem
import app.dashboard.items.QuestionnaireItem
import app.datetime.DateUtils
import app.list.BindingViewHolder
import app.list.SelectionListener
import app.navstate.PatientDetailHelper
import app.text.toSpannedHtml
import com.calnovex.provider.R
import org.koin.java.KoinJavaComponent
import ui.ViewUtils

class ScoreItemViewHolder(view: View, private val listener: SelectionListener?) : BindingViewHolder<DetailItem>(view) {
    private val binding = HeaderBinding.bind(view)
    private val viewModel: Lazy<DateUtils> = KoinJavaComponent.inject(DateUtils::class.java)

    override fun bind(item: DetailItem, position: Int) {
        bindItem(item, position)
    }

    fun bindItem(itemData: DetailItem, position: Int) {
        val item = itemData.patientDetail
        val questionnaireItem = if (item is QuestionnaireItem) item else null
        binding.label.text = questionnaireItem?.name
        // Strips one trailing comma, then one trailing "&bull;&nbsp;", trimming between, e.g. "A
        // &bull;&nbsp;B &bull;&nbsp;, " becomes "A &bull;&nbsp;B".
        binding.txtscore.text = String.format(ViewUtils.getString(binding.root, R.string.scoreFormat), questionnaireItem?.let {
            PatientDetailHelper.buildChartNotesText(binding.root, it.chartNotesData, viewModel(), R.string.scoreNumberFormat).trim().toString().removeSuffix(",").trim().toString().removeSuffix("&bull;&nbsp;").trim().toString()
        }).toSpannedHtml()
        // The score line is hidden when the item is not a questionnaire or has no chart notes,
        // even though its text is set above.
        ViewUtils.setVisible(binding.txtscore, questionnaireItem?.chartNotesData?.let { PatientDetailHelper.hasScoredQuestions(it) } ?: false)
        // Only an answered item gets the chevron, the answered-on date and a click listener;
        // isAnswered of null or false takes the else branch.
        if (questionnaireItem?.isAnswered == true) {
            ViewUtils.setVisible(binding.notAnsweredTv, false)
            ViewUtils.setVisible(binding.subHeaderTv, true)
            ViewUtils.setVisible(binding.chevronIv, true)
            binding.subHeaderTv.text = String.format(binding.root.context.getString(R.string.answeredOnFormat), questionnaireItem.completedDate)
            binding.root.setOnClickListener { listener?.onItemClick(itemData, position, it) }
            binding.root.isClickable = true
        } else {
            ViewUtils.setVisible(binding.chevronIv, false)
            ViewUtils.setVisible(binding.notAnsweredTv, true)
            ViewUtils.setVisible(binding.subHeaderTv, false)
            // The listener from an earlier answered bind is not removed, so clearing isClickable
            // is what makes an unanswered row ignore taps.
            binding.root.isClickable = false
        }
    }

    private fun viewModel(): DateUtils = viewModel.value
}
