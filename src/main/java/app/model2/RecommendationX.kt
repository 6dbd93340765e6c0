/*
 * Holds a heading and an id with an optional list of Content items.
 */
package app.model2

data class RecommendationX(
	val content: List<Content>?,
	val heading: String,
	val id: String
)
