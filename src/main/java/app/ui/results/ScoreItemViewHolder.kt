package app.ui.results

import android.view.View
import app.binding.HeaderBinding
import app.dashboard.items.DetailItem
import app.dashboard.items.QuestionnaireItem
import app.dates.DateUtils
import app.di.java.Injector
import app.list.BindingViewHolder
import app.list.ItemClickListener
import app.navstate.StringIds
import app.navstate.SurveyChartHelper
import app.text.toSpannedHtml
import app.views.ViewUtils

class ScoreItemViewHolder(view: View, private val listener: ItemClickListener?) : BindingViewHolder(view) {
    private val binding = HeaderBinding.bind(view)
    private val viewModel: Lazy<DateUtils> = Injector.inject(DateUtils::class.java)

    override fun bindData(data: Any?, position: Int) {
        // Null or non-DetailItem data throws here.
        bindItem(data as DetailItem, position)
    }

    fun bindItem(itemData: DetailItem, position: Int) {
        val item = itemData.patientDetail
        // Non-questionnaire details show no title, a hidden score and the unanswered state, since
        // every read below goes through questionnaireItem?.
        val questionnaireItem = if (item is QuestionnaireItem) item else null
        binding.label.text = questionnaireItem?.title
        // Strips one trailing comma, then one trailing "&bull;&nbsp;", trimming between, e.g. "A
        // &bull;&nbsp;B &bull;&nbsp;, " becomes "A &bull;&nbsp;B".
        binding.txtscore.text = toSpannedHtml(String.format(ViewUtils.resources(binding.root, StringIds.M), questionnaireItem?.let {
            SurveyChartHelper.buildChartNotesText(binding.root, it.scores, viewModel(), StringIds.K).trim().toString().removeSuffix(",").trim().toString().removeSuffix("&bull;&nbsp;").trim().toString()
        }))
        ViewUtils.visible(binding.txtscore, questionnaireItem?.scores?.let { SurveyChartHelper.hasScoredQuestions(it) } ?: false)
        if (questionnaireItem?.isAnswered == true) {
            ViewUtils.visible(binding.notAnsweredTv, false)
            ViewUtils.visible(binding.subHeaderTv, true)
            ViewUtils.visible(binding.chevronIv, true)
            binding.subHeaderTv.text = String.format(binding.root.context.getString(StringIds.b), questionnaireItem.answerText)
            // setOnClickListener makes the view clickable; the else branch turns that off again
            // when a recycled holder is rebound.
            binding.root.setOnClickListener { listener?.onItemClick(itemData, position, it) }
            binding.root.isClickable = true
        } else {
            ViewUtils.visible(binding.chevronIv, false)
            ViewUtils.visible(binding.notAnsweredTv, true)
            ViewUtils.visible(binding.subHeaderTv, false)
            binding.root.isClickable = false
        }
    }

    private fun viewModel(): DateUtils = viewModel.value
}
