/*
 * Exposes the VerticalSlider styleable array, its attribute indexes, the slider's fonts and its
 * thumb drawables as @JvmField values, which Java reads as plain static fields. Each index field
 * is a position inside the VerticalSlider array and is read against the attributes obtained with
 * that array.
 */
package com.calnovex.view.verticalslider

import com.calnovex.provider.R

object StyleableRes {
    /**
     * The array to pass to obtainStyledAttributes; the index fields below are only meaningful
     * against the TypedArray it returns.
     */
    @JvmField val VerticalSlider: IntArray = R.styleable.VerticalSlider
    /**
     * The short names drop R's attribute prefix; e.g. VerticalSlider_barColor is R's
     * VerticalSlider_verticalSliderBarColor.
     */
    @JvmField val VerticalSlider_activeThumb = R.styleable.VerticalSlider_verticalSliderActiveThumb
    @JvmField val VerticalSlider_barColor = R.styleable.VerticalSlider_verticalSliderBarColor
    @JvmField val VerticalSlider_barFillColor = R.styleable.VerticalSlider_verticalSliderBarFillColor
    @JvmField val VerticalSlider_countColor = R.styleable.VerticalSlider_verticalSliderCountColor
    @JvmField val VerticalSlider_countTextSize = R.styleable.VerticalSlider_verticalSliderCountTextSize
    @JvmField val VerticalSlider_dashHeight = R.styleable.VerticalSlider_verticalSliderDashHeight
    @JvmField val VerticalSlider_inactiveThumb = R.styleable.VerticalSlider_verticalSliderInactiveThumb
    @JvmField val VerticalSlider_labelColor = R.styleable.VerticalSlider_verticalSliderLabelColor
    @JvmField val VerticalSlider_labelTextSize = R.styleable.VerticalSlider_verticalSliderLabelTextSize
    @JvmField val VerticalSlider_shouldDrawTickCount = R.styleable.VerticalSlider_verticalSliderShouldDrawTickCount
    @JvmField val VerticalSlider_thumbColor = R.styleable.VerticalSlider_verticalSliderThumbColor
    @JvmField val VerticalSlider_tickColor = R.styleable.VerticalSlider_verticalSliderTickColor
    @JvmField val VerticalSlider_tickLength = R.styleable.VerticalSlider_verticalSliderTickLength
    @JvmField val VerticalSlider_trackWidth = R.styleable.VerticalSlider_verticalSliderTrackWidth
}

object FontRes {
    /**
     * medium and regular refer to the same font resource, so both give the regular face.
     */
    @JvmField val bold = R.font.opensans_bold
    @JvmField val medium = R.font.opensans_regular
    @JvmField val regular = R.font.opensans_regular
}

object DrawableRes {
    @JvmField val activeThumb = R.drawable.active_thumb
    @JvmField val inactiveThumb = R.drawable.inactive_thumb
}
