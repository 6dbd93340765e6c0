/*
 * Lets DiffUtil match rows by equal payloads, and treats a row as unchanged only when the whole
 * DetailItem compares equal.
 */
package survey.ui

import androidx.recyclerview.widget.DiffUtil
import app.dashboard.items.DetailItem

class SurveyDiffCallback : DiffUtil.ItemCallback<DetailItem>() {

    override fun areItemsTheSame(
        oldItem: DetailItem,
        newItem: DetailItem
    ): Boolean {
        return oldItem.patientDetail == newItem.patientDetail
    }

    override fun areContentsTheSame(
        oldItem: DetailItem,
        newItem: DetailItem
    ): Boolean {
        return oldItem == newItem
    }
}
