package app.model2

/**
 * Only id is required; every list and map is nullable, with untyped elements.
 */
data class Recommendation(
	val feedbackEnabled: List<Any?>?,
	val history: List<Any?>?,
	val id: String,
	val recommendation: List<Any?>?,
	val scheduleId: String?,
	val feedback: Map<Any?, Any?>?,
	val meta: List<Any?>?
)
