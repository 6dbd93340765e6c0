package app.text3

import com.calnovex.provider.R

object ThemeRes {
    @JvmField val textQuestionTheme = R.style.TextQuestionTheme
}
