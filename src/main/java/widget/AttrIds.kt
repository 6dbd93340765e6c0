package widget

import com.calnovex.provider.R

object AttrIds {
    @JvmField val activatedColor = R.attr.activated_color
    @JvmField val defaultColor = R.attr.default_color
}
