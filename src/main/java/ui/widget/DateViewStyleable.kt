package ui.widget

import com.calnovex.provider.R

/** Attributes of the app's custom views (res/values/signin.xml). */
object DateViewStyleable {
    @JvmField val loaderButton: IntArray = R.styleable.LoaderButton
    @JvmField val loaderButtonBackgroundColor = R.styleable.LoaderButton_loaderButtonBackgroundColor
    @JvmField val loaderButtonStrokeColor = R.styleable.LoaderButton_loaderButtonStrokeColor
    @JvmField val loaderButtonStrokeWidth = R.styleable.LoaderButton_loaderButtonStrokeWidth
    @JvmField val loaderButtonTextColor = R.styleable.LoaderButton_loaderButtonTextColor
    @JvmField val loaderButtonText = R.styleable.LoaderButton_loaderButtonText
    @JvmField val loaderButtonTextSize = R.styleable.LoaderButton_loaderButtonTextSize
    @JvmField val loaderButtonBold = R.styleable.LoaderButton_loaderButtonBold
    @JvmField val loaderButtonAllCaps = R.styleable.LoaderButton_loaderButtonAllCaps
    @JvmField val loaderButtonRightDrawable = R.styleable.LoaderButton_loaderButtonRightDrawable
    @JvmField val loaderButtonProgressColor = R.styleable.LoaderButton_loaderButtonProgressColor
    @JvmField val DbSearchView: IntArray = R.styleable.DbSearchView
    @JvmField val DbSearchView_backgroundColor = R.styleable.DbSearchView_backgroundColor
    @JvmField val DbSearchView_textColor = R.styleable.DbSearchView_textColor
    @JvmField val DbSearchView_cancelActionEnabled = R.styleable.DbSearchView_cancelActionEnabled
    @JvmField val DbSearchView_cornerRadius = R.styleable.DbSearchView_cornerRadius
    @JvmField val DbSearchView_hint = R.styleable.DbSearchView_hint
    @JvmField val BoxedTextView: IntArray = R.styleable.BoxedTextView
    @JvmField val BoxedTextView_fillColor = R.styleable.BoxedTextView_fillColor
    @JvmField val BoxedTextView_strokeColor = R.styleable.BoxedTextView_strokeColor
    @JvmField val BoxedTextView_cornerRadius = R.styleable.BoxedTextView_cornerRadius
    @JvmField val BoxedTextView_shape = R.styleable.BoxedTextView_shape
    @JvmField val BoxedTextView_strokeWidth = R.styleable.BoxedTextView_strokeWidth
    @JvmField val ActionStrip: IntArray = R.styleable.ActionStrip
    @JvmField val ActionStrip_titleColor = R.styleable.ActionStrip_titleColor
    @JvmField val ActionStrip_actionIcon = R.styleable.ActionStrip_actionIcon
    @JvmField val ActionStrip_title = R.styleable.ActionStrip_title
    @JvmField val ActionStrip_endIcon = R.styleable.ActionStrip_endIcon
    @JvmField val ActionStrip_endIconColor = R.styleable.ActionStrip_endIconColor
    @JvmField val ActionStrip_endIconVisible = R.styleable.ActionStrip_endIconVisible
    @JvmField val StarRatingView: IntArray = R.styleable.StarRatingView
    @JvmField val StarRatingView_averageAnimation = R.styleable.StarRatingView_starRatingViewAverageAnimation
    @JvmField val StarRatingView_goodAnimation = R.styleable.StarRatingView_starRatingViewGoodAnimation
    @JvmField val StarRatingView_poorAnimation = R.styleable.StarRatingView_starRatingViewPoorAnimation
    @JvmField val StarRatingView_starEmpty = R.styleable.StarRatingView_starRatingViewStarEmpty
    @JvmField val StarRatingView_starFilled = R.styleable.StarRatingView_starRatingViewStarFilled
    @JvmField val dateTextView: IntArray = R.styleable.DateTextView
    @JvmField val disAllowFutureDate = R.styleable.DateTextView_dateTextDisAllowFutureDate
    @JvmField val dividerColor = R.styleable.DateTextView_dateTextDividerColor
    @JvmField val dividerTextSize = R.styleable.DateTextView_dateTextDividerTextSize
    @JvmField val errorColor = R.styleable.DateTextView_dateTextErrorColor
    @JvmField val hintTextColor = R.styleable.DateTextView_dateTextHintTextColor
    @JvmField val inputTextColor = R.styleable.DateTextView_dateTextInputTextColor
    @JvmField val inputTextSize = R.styleable.DateTextView_dateTextInputTextSize
    @JvmField val labelColor = R.styleable.DateTextView_dateTextLabelColor
    @JvmField val labelGravity = R.styleable.DateTextView_dateTextLabelGravity
    @JvmField val labelTextSize = R.styleable.DateTextView_dateTextLabelTextSize
    @JvmField val otherOptionView: IntArray = R.styleable.OtherOptionView
    @JvmField val otherOptionViewMaxCharacters = R.styleable.OtherOptionView_otherOptionViewMaxCharacters
    @JvmField val otherOptionViewMinHeight = R.styleable.OtherOptionView_otherOptionViewMinHeight
    @JvmField val segmentedControlView: IntArray = R.styleable.SegmentedControlView
    @JvmField val segmentedControlViewChecked = R.styleable.SegmentedControlView_segmentedControlViewChecked
    @JvmField val segmentedControlViewCheckedColor = R.styleable.SegmentedControlView_segmentedControlViewCheckedColor
    @JvmField val segmentedControlViewCheckedFont = R.styleable.SegmentedControlView_segmentedControlViewCheckedFont
    @JvmField val segmentedControlViewFirstText = R.styleable.SegmentedControlView_segmentedControlViewFirstText
    @JvmField val segmentedControlViewNormalFont = R.styleable.SegmentedControlView_segmentedControlViewNormalFont
    @JvmField val segmentedControlViewSecondText = R.styleable.SegmentedControlView_segmentedControlViewSecondText
    @JvmField val segmentedControlViewStrokeColor = R.styleable.SegmentedControlView_segmentedControlViewStrokeColor
    @JvmField val segmentedControlViewUncheckedColor = R.styleable.SegmentedControlView_segmentedControlViewUncheckedColor
    @JvmField val shapedBgLinearLayout: IntArray = R.styleable.ShapedBgLinearLayout
    @JvmField val shapedBgLinearLayoutFillColor = R.styleable.ShapedBgLinearLayout_shapedBgLinearLayoutFillColor
    @JvmField val shapedBgLinearLayoutOrientation = R.styleable.ShapedBgLinearLayout_shapedBgLinearLayoutOrientation
    @JvmField val shapedBgLinearLayoutRadius = R.styleable.ShapedBgLinearLayout_shapedBgLinearLayoutRadius
    @JvmField val shapedBgLinearLayoutShape = R.styleable.ShapedBgLinearLayout_shapedBgLinearLayoutShape
    @JvmField val shapedBgLinearLayoutStrokeColor = R.styleable.ShapedBgLinearLayout_shapedBgLinearLayoutStrokeColor
    @JvmField val shapedBgLinearLayoutStrokeWidth = R.styleable.ShapedBgLinearLayout_shapedBgLinearLayoutStrokeWidth
    @JvmField val shouldRequestFocus = R.styleable.DateTextView_dateTextShouldRequestFocus
    @JvmField val viewType = R.styleable.DateTextView_dateTextViewType
}
