package widget

import com.calnovex.provider.R

/** Drawables of the shared custom views (core/view): each member is the R.drawable of the same name. */
object AppStrings {
    @JvmField val defaultEndIcon = R.drawable.default_end_icon
    @JvmField val segmentedBackground = R.drawable.segmented_background
    @JvmField val segmentedLeftIndicator = R.drawable.segmented_left_indicator
    @JvmField val segmentedRightIndicator = R.drawable.segmented_right_indicator
    @JvmField val starEmpty = R.drawable.star_empty
    @JvmField val starFilled = R.drawable.star_filled
}
