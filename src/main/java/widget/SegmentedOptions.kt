package widget

/** The two labels of a segmented control. */
data class SegmentedOptions(val first: String, val second: String)
