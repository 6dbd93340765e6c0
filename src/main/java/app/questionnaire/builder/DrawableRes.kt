package app.questionnaire.builder

import com.calnovex.provider.R

object DrawableRes {
    @JvmField val imagePlaceholder = R.drawable.image_placeholder
    @JvmField val ic_tick_submission = R.drawable.ic_tick_submission
}
