package swipe

/** The swipe directions the question pager lets through. */
enum class SwipeTouchDirection {
    ALL,
    LEFT,
    RIGHT,
    NONE
}
