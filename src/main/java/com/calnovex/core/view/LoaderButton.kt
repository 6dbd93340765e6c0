/*
 * Wraps an inflated button and a progress bar in a FrameLayout so one widget can switch between a
 * labelled, clickable state and a disabled, blank state that shows a spinner. The constructor
 * reads the LoaderButton attributes once to style the inner button and tint the spinner, then lays
 * the theme's selectable-item ripple over the button. The label is also kept in a private field,
 * because setLoading blanks the button's text and later restores it from that field. setText
 * updates both, so the restore shows the latest label.
 */
package com.calnovex.core.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.button.MaterialButton
import extensions.colorOf
import extensions.primary
import kotlin.math.roundToInt

@SuppressLint("CustomViewStyleable")
class LoaderButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs) {
    /**
     * Found in R.layout.loader_button. The stroke settings below cast it to MaterialButton, so
     * that layout must supply one whenever a stroke attribute is set.
     */
    var button: Button
    var progressBar: ProgressBar

    /**
     * Null when the text attribute is absent; setLoading(false) then leaves the button without
     * text.
     */
    private var text: String? = null

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.loader_button, this, true)

        // These lookups only work after the inflate above has attached the layout to this view.
        button = findViewById(R.id.button)
        progressBar = findViewById(R.id.progressBar)

        with(context.theme.obtainStyledAttributes(attrs, R.styleable.LoaderButton, 0, 0)) {
            try {
                // getResourceId returns the -1 default both when the attribute is missing and when
                // it holds a literal color instead of a resource reference, so only a reference
                // overrides the theme's primary color.
                val bg = getResourceId(R.styleable.LoaderButton_loaderButtonBackgroundColor, -1)
                if (bg == -1) {
                    button.setBackgroundColor(context.primary)
                } else {
                    button.setBackgroundColor(ContextCompat.getColor(context, bg))
                }
                val strokeColor =
                    getResourceId(R.styleable.LoaderButton_loaderButtonStrokeColor, -1)
                if (strokeColor != -1) {
                    (button as MaterialButton).strokeColor =
                        ColorStateList.valueOf(colorOf(strokeColor))
                }
                // -1f marks an absent width. getDimension yields pixels, which are rounded here;
                // for example, 1.5dp at density 2 gives 3px.
                val strokeWidth =
                    getDimension(R.styleable.LoaderButton_loaderButtonStrokeWidth, -1f)
                if (strokeWidth != -1f) {
                    (button as MaterialButton).strokeWidth =
                        strokeWidth.roundToInt()
                }
                // Without a color reference the text defaults to white.
                val textColor = getResourceId(
                    R.styleable.LoaderButton_loaderButtonTextColor,
                    android.R.color.white
                )
                button.setTextColor(ContextCompat.getColor(context, textColor))
                val txt = getString(R.styleable.LoaderButton_loaderButtonText)
                button.text = txt
                text = txt
                // Read as a plain integer and applied in sp, so 14 gives 14sp; the default is 16.
                val size = getInt(R.styleable.LoaderButton_loaderButtonTextSize, 16)
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat())
                // Bold is the default. Only an explicit false swaps the typeface for
                // R.font.password_font; otherwise the layout's typeface is kept.
                if (!getBoolean(R.styleable.LoaderButton_loaderButtonBold, true)) {
                    button.typeface = ResourcesCompat.getFont(
                        context,
                        R.font.password_font
                    )
                }

                val allCaps = getBoolean(R.styleable.LoaderButton_loaderButtonAllCaps, false)
                button.isAllCaps = allCaps

                val rightIconDrawable =
                    getDrawable(R.styleable.LoaderButton_loaderButtonRightDrawable)
                if (rightIconDrawable != null) {
                    button.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        rightIconDrawable,
                        null
                    )
                    // With an end icon, the text moves to the start and is centred vertically.
                    button.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                }

                val progressColor =
                    getResourceId(
                        R.styleable.LoaderButton_loaderButtonProgressColor,
                        R.color.checked
                    )
                // The spinner tint defaults to R.color.checked.
                progressBar.indeterminateTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            context,
                            progressColor
                        )
                    )
            } finally {
                // A TypedArray must be recycled even if a lookup throws, hence the finally.
                recycle()
            }
        }
        // This is a single-attribute array, so the ripple drawable is read at index 0.
        val attrsAry = intArrayOf(
            android.R.attr.selectableItemBackground
        )
        context.theme.obtainStyledAttributes(attrsAry).apply {
            try {
                val rippleDrawable = getDrawable(0)
                button.foreground = rippleDrawable
            } finally {
                recycle()
            }
        }
    }


    /**
     * Fades the whole widget, spinner included, without disabling it; only setEnable(true) sets
     * the alpha back to 1.
     */
    fun dim() {
        alpha = 0.2f
    }

    fun setColor(color: Int) {
        button.setBackgroundColor(colorOf(color))
    }

    /**
     * The alpha is set on the container, while setLoading changes the button's own alpha, so the
     * two multiply: disabled and loading gives 0.2 × 0.65 = 0.13.
     */
    fun setEnable(on: Boolean) {
        button.isEnabled = on
        alpha = if (on) 1f else 0.2f
    }

    /**
     * Loading disables the button and blanks its text so only the spinner shows. Finishing always
     * re-enables the button, even after setEnable(false), and restores the stored label.
     */
    fun setLoading(loading: Boolean) {
        if (loading) {
            progressBar.visibility = VISIBLE
            button.isEnabled = false
            button.text = ""
            button.alpha = 0.65f
        } else {
            button.isEnabled = true
            button.text = text
            button.alpha = 1f
            progressBar.visibility = GONE
        }
    }

    /**
     * Forwarded to the inner button, so the listener fires for clicks on that button and the
     * container registers none itself.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        button.setOnClickListener(l)
    }

    /**
     * Gives the same result as the XML right-drawable attribute: the icon sits at the end and the
     * text is start-aligned.
     */
    fun setRightDrawable(@DrawableRes drawableRes: Int) {
        val rightIconDrawable =
            ContextCompat.getDrawable(context, drawableRes)
        button.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            rightIconDrawable,
            null
        )
        button.gravity = Gravity.START or Gravity.CENTER_VERTICAL
    }

    /**
     * Also updates the stored label, so a later setLoading(false) shows this text. Called while
     * loading, it makes text visible straight away.
     */
    fun setText(text: String) {
        button.text = text
        this.text = text
    }
}
