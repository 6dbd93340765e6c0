package questionnaire

import com.calnovex.provider.R

object Drawables {
    @JvmField val agreeChecked = R.drawable.agree_checked
    @JvmField val agreeUnchecked = R.drawable.agree_unchecked
}
