package widget

import com.calnovex.provider.R

/** Drawables of the shared custom views (core/view): each member is the R.drawable of the same name. */
object AppStrings {
    @JvmField val defaultEndIcon = R.drawable.default_end_icon
}
