/*
 * Segment positions carry codes 0 to 3 in a different order from their declaration, so ordinal
 * does not equal code.
 */
package stream

enum class SegmentPosition(val code: Int) {
    FIRST(code = 2),
    MIDDLE(code = 0),
    LAST(code = 1),
    SINGLE(code = 3);

    companion object
}
