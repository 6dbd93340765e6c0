/*
 * Row model for one option, with selection held in a mutable flag.
 */
package query

data class QueryAdapterData(
    val id: String,
    val value: String?,
    val description: String?,
    val questionnaire: String?,
    val cid: String,
    var isSelected: Boolean?
)
