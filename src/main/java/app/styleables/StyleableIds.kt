package app.styleables

import com.calnovex.provider.R

object StyleableIds {
    @JvmField val videoPlayerView: IntArray = R.styleable.VideoPlayerView
}
