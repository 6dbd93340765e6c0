/*
 * Holds a reference id together with optional text and type strings.
 */
package app.model2

data class MetaX(
	val ref_id: String,
	val text: String?,
	val type: String?
)
