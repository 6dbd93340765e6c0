package media

import com.calnovex.provider.R

object LayoutIds {
    @JvmField val fullScreenImage = R.layout.full_screen_image
}
