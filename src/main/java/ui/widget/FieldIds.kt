package ui.widget

import com.calnovex.provider.R

object FieldIds {
    @JvmField val button = R.id.button
    @JvmField val progressBar = R.id.progressBar
    @JvmField val label = R.id.label
    @JvmField val fieldIcon = R.id.fieldIcon
    @JvmField val input = R.id.input
    @JvmField val container = R.id.container
    @JvmField val icon = R.id.icon
    @JvmField val image = R.id.image
    @JvmField val imageTitle = R.id.imageTitle
    @JvmField val caption = R.id.caption
    @JvmField val captionIcon = R.id.captionIcon
    @JvmField val codeOne = R.id.codeOne
    @JvmField val codeThree = R.id.codeThree
    @JvmField val codeTwo = R.id.codeTwo
    @JvmField val divider = R.id.divider
    @JvmField val edtDay = R.id.edtDay
    @JvmField val edtMonth = R.id.edtMonth
    @JvmField val edtYear = R.id.edtYear
    @JvmField val footerDivider = R.id.footerDivider
    @JvmField val headerDivider = R.id.headerDivider
    @JvmField val hintOne = R.id.hintOne
    @JvmField val hintThree = R.id.hintThree
    @JvmField val hintTwo = R.id.hintTwo
    @JvmField val message = R.id.message
    @JvmField val radioFirst = R.id.radioFirst
    @JvmField val radioSecond = R.id.radioSecond
    @JvmField val submitButton = R.id.submitButton
    @JvmField val subtitle = R.id.subtitle
    @JvmField val title = R.id.title
    @JvmField val dividerMonthDay = R.id.dividerMonthDay
    @JvmField val dividerDayYear = R.id.dividerDayYear
    @JvmField val labelMonth = R.id.labelMonth
    @JvmField val labelDate = R.id.labelDate
    @JvmField val labelYear = R.id.labelYear
}
