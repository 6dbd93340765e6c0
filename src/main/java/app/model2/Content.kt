/*
 * Holds one content item's text, optional key and feedback state; thumbsUp may be null.
 */
package app.model2

data class Content(
	val id: String,
	val key: String?,
	val text: String,
	val feedbackEnabled: Boolean,
	val thumbsUp: Boolean?
)
