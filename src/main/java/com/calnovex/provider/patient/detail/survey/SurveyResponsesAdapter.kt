package com.calnovex.provider.patient.detail.survey

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calnovex.provider.patient.detail.PatientDetailHelper
import com.calnovex.provider.patient.detail.R
import app.binding.LinearTripleTextBinding
import html.toSpannedHtml
import app.list.ListAdapterBase
import ui.getString
import ui.setVisible
import util.DateUtils

/**
 * Every item must be a SurveyResponseItem, or the cast in onBindViewHolder throws.
 */
class SurveyResponsesAdapter(private val dateUtils: DateUtils) : ListAdapterBase() {

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): SurveyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.linear_triple_text, parent, false)
        return SurveyViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        (holder as SurveyViewHolder).bindSurvey(items[i] as SurveyResponsesViewModel.SurveyResponseItem, i)
    }

    inner class SurveyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding: LinearTripleTextBinding = LinearTripleTextBinding.bind(view)

        fun bindSurvey(surveyDetail: SurveyResponsesViewModel.SurveyResponseItem, i: Int) {

            binding.thirdText.text = surveyDetail.name

            // Dates are joined with ", " and no trailing separator, so [a, b, c] becomes "a, b,
            // c".
            if (surveyDetail.responseDates.isNotEmpty()) {
                val m = surveyDetail.responseDates.lastIndex
                binding.secondText.text =
                    buildString { surveyDetail.responseDates.forEachIndexed { index, item -> append(if (index < m) "$item, " else item) } }
            }
            // Trailing separators left by the chart notes text are dropped
            binding.scoreTv.text = String.format(
                binding.root.getString(R.string.survey_score),
                PatientDetailHelper.buildChartNotesText(
                    binding.root,
                    surveyDetail.chartNotesData, dateUtils, R.string.chart_note_item_format
                ).toString().trim().removeSuffix(",").trim().removeSuffix("&bull;&nbsp;").trim()
            ).toSpannedHtml()
            // The score text is always set, but it is shown only when the chart notes include
            // scored questions.
            binding.scoreTv.setVisible(
                PatientDetailHelper.hasScoredQuestions(surveyDetail.chartNotesData)
            )
            // The listener is reassigned on each bind, so a recycled holder reports the item it
            // currently shows.
            binding.root.setOnClickListener { notifyItemClicked(surveyDetail, this@SurveyViewHolder, it) }
        }
        private fun notifyItemClicked(
            surveyDetail: SurveyResponsesViewModel.SurveyResponseItem,
            holder: SurveyViewHolder, view: View
        ) {
            // When no listener is set, the click is dropped.
            listener?.onItemClick(surveyDetail, holder.k(), view)
        }
    }
}
