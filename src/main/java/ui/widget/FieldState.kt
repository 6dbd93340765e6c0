package ui.widget

import com.calnovex.provider.R

object FieldState {
    @JvmField val normalFont = R.font.password_font
    @JvmField val emptyBackground = R.drawable.field_empty
    @JvmField val filledBackground = R.drawable.field_filled
    @JvmField val checkedFont = R.font.opensans_bold
    @JvmField val selectedFont = R.font.opensans_bold
}
