package ui.widget

import com.calnovex.provider.R

object FieldIds {
    @JvmField val button = R.id.button
    @JvmField val progressBar = R.id.progressBar
    @JvmField val label = R.id.label
    @JvmField val fieldIcon = R.id.fieldIcon
    @JvmField val input = R.id.input
    @JvmField val container = R.id.container
    @JvmField val icon = R.id.icon
    @JvmField val image = R.id.image
    @JvmField val imageTitle = R.id.imageTitle
    @JvmField val countryPicker = R.id.countryPicker
    @JvmField val phoneLayout = R.id.phoneLayout
    @JvmField val phoneInput = R.id.phoneInput
}
