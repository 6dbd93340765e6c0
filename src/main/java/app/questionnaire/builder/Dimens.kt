package app.questionnaire.builder

import com.calnovex.provider.R

object Dimens {
    @JvmField val HORIZONTAL_PADDING = R.dimen.horizontal_padding
    @JvmField val RADIO_MARGIN_HORIZONTAL = R.dimen.radio_margin_horizontal
    @JvmField val RADIO_MARGIN_VERTICAL = R.dimen.radio_margin_vertical
    @JvmField val SELECTION_TEXT_SIZE = R.dimen.selection_text_size
    @JvmField val SHORT_CHIP_PADDING = R.dimen.short_chip_padding
    @JvmField val TALL_CHIP_PADDING = R.dimen.tall_chip_padding
    @JvmField val actionStripHeight = R.dimen.actionStripHeight
    @JvmField val answerTextSize = R.dimen.answer_text_size
    @JvmField val chipPadding = R.dimen.chip_padding
    @JvmField val chipSpacing = R.dimen.chip_spacing
    @JvmField val chip_corner_radius = R.dimen.chip_corner_radius
    @JvmField val chip_min_height = R.dimen.chip_min_height
    @JvmField val margin_lr = R.dimen.margin_lr
    @JvmField val margin_lr_half = R.dimen.margin_lr_half
    @JvmField val margin_tb = R.dimen.margin_tb
    @JvmField val optionMargin = R.dimen.option_margin
    @JvmField val selectedPartTextSize = R.dimen.selected_part_text_size
    @JvmField val space8 = R.dimen.space8
    @JvmField val starSize = R.dimen.star_size
    @JvmField val TEXT_STYLE_ERROR = R.style.UnitTextError
    @JvmField val TEXT_STYLE_NORMAL = R.style.UnitTextNormal
    @JvmField val multi_question_row_padding = R.dimen.multi_question_row_padding
}
