package app.questionnaire.builder

import com.calnovex.provider.R

object ColorRes {
    @JvmField val DIVIDER = R.color.divider
    @JvmField val RADIO_TINT = R.color.radio_tint
    @JvmField val SELECTION_TEXT_COLOR = R.color.selection_text_color
    @JvmField val UNIT_TEXT = R.color.unit_text
    @JvmField val accent = R.color.accent
    @JvmField val answerTextColor = R.color.answer_text_color
    @JvmField val chip_bg_selected = R.color.chip_bg_selected
    @JvmField val chip_bg_unselected = R.color.chip_bg_unselected
    @JvmField val chip_text_selected = R.color.chip_text_selected
    @JvmField val chip_text_unselected = R.color.chip_text_unselected
    @JvmField val divider = R.color.divider
    @JvmField val error = R.color.error
    @JvmField val normal = R.color.normal
    @JvmField val selectedPartText = R.color.selected_part_text
    @JvmField val signedText = R.color.signed_text
    @JvmField val sliderBarColor = R.color.slider_bar_color
    @JvmField val textDefault = R.color.text_default
    @JvmField val unsignedText = R.color.unsigned_text
}
