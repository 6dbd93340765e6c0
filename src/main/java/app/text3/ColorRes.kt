package app.text3

import com.calnovex.provider.R

object ColorRes {
    @JvmField val sliderBarColor = R.color.slider_bar_color
}
