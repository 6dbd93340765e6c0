package app.questionnaire.builder

import com.calnovex.provider.R

object StyleIds {
    @JvmField val bold = R.font.opensans_bold
    @JvmField val medium = R.font.opensans_regular
    @JvmField val normalFont = R.font.opensans_regular
    @JvmField val regular = R.font.opensans_regular
    @JvmField val selected = R.font.opensans_bold
    @JvmField val selectedFont = R.font.opensans_bold
    @JvmField val font_normal = R.font.opensans_regular
    @JvmField val checked = R.font.opensans_bold
    @JvmField val SELECTION_TEXT = R.style.SelectionText
    @JvmField val STYLE_ERROR = R.style.UnitError
    @JvmField val STYLE_NORMAL = R.style.UnitNormal
    @JvmField val STYLE_SELECTED = R.style.UnitSelected
    @JvmField val regularText = R.style.RegularText
    @JvmField val selectedPartText = R.style.SelectedPartText
    @JvmField val selectedText = R.style.SelectedText
    @JvmField val signedTextAppearance = R.style.SignedText
    @JvmField val unsignedTextAppearance = R.style.UnsignedText
}
