package questionnaire

import com.calnovex.provider.R

object Strings {
    @JvmField val starValueFormat = R.string.star_value_format
}
