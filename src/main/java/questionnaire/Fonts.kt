package questionnaire

import com.calnovex.provider.R

object Fonts {
    @JvmField val checked = R.font.opensans_bold
    @JvmField val regular = R.font.opensans_regular
    @JvmField val semiBold = R.font.opensans_bold
}
