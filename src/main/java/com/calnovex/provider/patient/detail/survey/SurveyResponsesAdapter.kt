/*
 * Binds survey response items into three-line rows and passes row taps to a registered listener.
 * Each holder inflates the same row layout. Each bind writes the survey name, the comma-joined
 * response dates and an HTML score line built from chart notes. The score line is hidden when the
 * chart notes have no scored questions. Taps go from the row's click handler through the holder to
 * whatever listener setItemClickListener stored.
 */
package com.calnovex.provider.patient.detail.survey

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.navstate.PatientDetailHelper
import app.list.ItemClickListener
import com.calnovex.provider.patient.detail.R
import app.binding.LinearTripleTextBinding
import app.text.toSpannedHtml
import app.list.ListAdapterBase
import app.extensions.setVisible
import app.datetime.DateUtils

class SurveyResponsesAdapter(private val dateUtils: DateUtils) : ListAdapterBase<SurveyResponsesViewModel.SurveyResponseItem>() {
    /**
     * Stays null until setItemClickListener is called, and taps made before then are silently
     * ignored.
     */
    private var itemClickListener: ItemClickListener<SurveyResponsesViewModel.SurveyResponseItem>? = null

    fun setItemClickListener(listener: ItemClickListener<SurveyResponsesViewModel.SurveyResponseItem>) {
        itemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): SurveyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.linear_triple_text, parent, false)
        return SurveyViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        (holder as SurveyViewHolder).bindSurvey(items[i], i)
    }

    inner class SurveyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding: LinearTripleTextBinding = LinearTripleTextBinding.bind(view)

        fun bindSurvey(surveyDetail: SurveyResponsesViewModel.SurveyResponseItem, i: Int) {

            binding.thirdText.text = surveyDetail.name

            if (surveyDetail.responseDates.isNotEmpty()) {
                // Joins the dates with ", " but leaves no separator after the last one; for
                // example, dates A, B, C give "A, B, C".
                val m = surveyDetail.responseDates.lastIndex
                binding.secondText.text =
                    buildString { surveyDetail.responseDates.forEachIndexed { index, item -> append(if (index < m) "$item, " else item) } }
            }
            // Trailing separators left by the chart notes text are dropped
            binding.firstText.text = String.format(
                binding.root.context.getString(R.string.survey_score),
                PatientDetailHelper.buildChartNotesText(
                    binding.root,
                    surveyDetail.chartNotesData, dateUtils, R.string.chart_note_item_format
                ).toString().trim().removeSuffix(",").trim().removeSuffix("&bull;&nbsp;").trim()
            ).toSpannedHtml()
            // The score text is still built for every item, and only its visibility depends on
            // whether scored questions exist.
            binding.firstText.setVisible(
                PatientDetailHelper.hasScoredQuestions(surveyDetail.chartNotesData)
            )
            // The click handler captures this item and holder, so every rebind replaces the
            // handler with one for the newly bound item.
            binding.root.setOnClickListener { notifyItemClicked(surveyDetail, this@SurveyViewHolder, it) }
        }
        private fun notifyItemClicked(
            surveyDetail: SurveyResponsesViewModel.SurveyResponseItem,
            holder: SurveyViewHolder, view: View
        ) {
            // The position is read at click time instead of using the bound index i, so it
            // reflects the adapter's current position; RecyclerView reports NO_POSITION (-1) for a
            // holder that is no longer bound.
            itemClickListener?.onItemClick(surveyDetail, holder.bindingAdapterPosition, view)
        }
    }
}
