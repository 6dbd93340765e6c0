package ui.widget

import com.calnovex.provider.R

/** Attributes of the app's custom views (res/values/signin.xml, home2.xml, msg.xml). */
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
    @JvmField val shapedBgLinearLayout: IntArray = R.styleable.ShapedBgLinearLayout
    @JvmField val shapedBgLinearLayoutFillColor = R.styleable.ShapedBgLinearLayout_fillColor
    @JvmField val shapedBgLinearLayoutStrokeColor = R.styleable.ShapedBgLinearLayout_strokeColor
    @JvmField val shapedBgLinearLayoutStrokeWidth = R.styleable.ShapedBgLinearLayout_strokeWidth
    @JvmField val shapedBgLinearLayoutRadius = R.styleable.ShapedBgLinearLayout_radius
    @JvmField val shapedBgLinearLayoutOrientation = R.styleable.ShapedBgLinearLayout_android_orientation
    @JvmField val shapedBgLinearLayoutShape = R.styleable.ShapedBgLinearLayout_shape
}
