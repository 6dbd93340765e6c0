/*
 * Pairs a QuestionDetailFragment id with an optional untyped item that defaults to null.
 */
package com.calnovex.patient.models

import com.squareup.moshi.JsonClass
import common.QuestionDetailFragment

@JsonClass(generateAdapter = true)
class DashboardCard(val id: QuestionDetailFragment?, val item: Any? = null) {
    companion object {
        /**
         * Builds six cards in this fixed order, one for each listed id, each with a null item.
         */
        fun defaultCards() = listOf(
            DashboardCard(QuestionDetailFragment.QUICK_ACTION),
            DashboardCard(QuestionDetailFragment.VITAL),
            DashboardCard(QuestionDetailFragment.SYMPTOM),
            DashboardCard(QuestionDetailFragment.MEDICATION),
            DashboardCard(QuestionDetailFragment.ACTIVITY),
            DashboardCard(QuestionDetailFragment.LEARN)
        )
    }
}
