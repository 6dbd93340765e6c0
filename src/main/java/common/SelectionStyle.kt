package common

import com.calnovex.provider.R

/** Text appearances of a checked and an unchecked option. */
object SelectionStyle {
    @JvmField val selected = R.style.sortOptionSelected
    @JvmField val unselected = R.style.sortOptionUnselected
}
