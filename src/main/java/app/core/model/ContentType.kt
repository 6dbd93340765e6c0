/*
 * Enum with one constant whose label Java callers read through getLabel().
 */
package app.core.model

enum class ContentType(@get:JvmName("getLabel") val label: String) {
    Content("content");

    companion object
}
