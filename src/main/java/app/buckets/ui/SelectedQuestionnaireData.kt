/*
 * Pairs the clicked bucket with its recent completed questionnaires for selectedData.
 */
package app.buckets.ui

import app.dashboard.items.BucketItem
import app.dashboard.items.QuestionnaireItem

data class SelectedQuestionnaireData(
    val selectedBucket: BucketItem,
    val questionnaireUnderSelectedBucket: List<QuestionnaireItem>
)
