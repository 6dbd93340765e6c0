package ui.widget

import com.calnovex.provider.R

object FieldIds {
    @JvmField val button = R.id.button
    @JvmField val progressBar = R.id.progressBar
}
