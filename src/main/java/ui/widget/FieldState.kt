package ui.widget

import com.calnovex.provider.R

object FieldState {
    @JvmField val normalFont = R.font.password_font
}
