/*
 * Converts a provider-side Recommendation, with its history and recommendation items, their
 * content items and meta entries, into the app's model2 types. Two values from the top-level
 * Recommendation are handed down to every content item: the list of item ids that have feedback
 * enabled, and the feedback map keyed by content id. Each content item turns these into a
 * per-content flag and a thumbs-up value.
 */
package app.recommendation.mapping

import app.model2.Content
import app.model2.MetaX
import app.model2.Recommendation as Recommendation2
import app.model2.RecommendationX
import com.calnovex.provider.models.ContentItem
import com.calnovex.provider.models.Meta
import com.calnovex.provider.models.Recommendation
import com.calnovex.provider.models.RecommendationItem

private fun convertContentItem(
    contentItem: ContentItem,
    feedbackEnabled: Boolean,
    feedback: Map<String, String>?
): Content {
    // Feedback is looked up by the content's own id, not the item's id, so a null map or a missing
    // id gives no feedback value.
    val contentFeedback = feedback?.get(contentItem.id)
    // thumbsUp is true only for "positive" and false only for "negative"; any other string, or no
    // entry, leaves it null.
    return Content(
        id = contentItem.id,
        key = contentItem.key,
        text = contentItem.text,
        feedbackEnabled = feedbackEnabled,
        thumbsUp = when (contentFeedback) {
            "positive" -> true
            "negative" -> false
            else -> null
        }
    )
}

private fun convertMeta(meta: Meta): MetaX {
    return MetaX(
        ref_id = meta.ref_id,
        text = meta.text,
        type = meta.type
    )
}

/**
 * Both item lists use the same feedbackEnabled list and feedback map. A null history or
 * recommendation list stays null, while a null meta list becomes an empty list.
 */
fun Recommendation.convertRecommendation(): Recommendation2 {
    return Recommendation2(
        feedbackEnabled = feedbackEnabled,
        history = history?.map { item ->
            convertRecommendationItem(
                item = item,
                feedbackEnabled = feedbackEnabled,
                feedback = feedback
            )
        },
        id = id,
        recommendation = recommendation?.map { item ->
            convertRecommendationItem(
                item = item,
                feedbackEnabled = feedbackEnabled,
                feedback = feedback
            )
        },
        scheduleId = scheduleId,
        feedback = feedback,
        meta = meta?.map { meta ->
            convertMeta(meta)
        } ?: emptyList()
    )
}

/**
 * feedbackEnabled here is the list of enabled item ids, not a flag; a null list disables feedback
 * for every content item of the item.
 */
private fun convertRecommendationItem(
    item: RecommendationItem,
    feedbackEnabled: List<String>?,
    feedback: Map<String, String>?
): RecommendationX {
    return RecommendationX(
        content = item.content.map { contentItem ->
            // Feedback is enabled for the content when the item's id is listed
            convertContentItem(contentItem, feedbackEnabled?.contains(item.id) ?: false, feedback)
        },
        heading = item.heading,
        id = item.id
    )
}
