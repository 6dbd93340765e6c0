/*
 * Groups recommendation and history entries with feedback, schedule id and meta; six of its seven
 * fields are nullable.
 */
package app.model2

data class Recommendation(
	val feedbackEnabled: List<String>?,
	val history: List<RecommendationX>?,
	val id: String,
	val recommendation: List<RecommendationX>?,
	val scheduleId: String?,
	val feedback: Map<String, String>?,
	val meta: List<MetaX>?
)
