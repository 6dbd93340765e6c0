/*
 * Renders a captioned icon that switches between a selected and an unselected look. It inflates an
 * ImageCaptionBinding into itself. Each color setter stores its color resource and then rebuilds a
 * StateListDrawable whose unselected and selected states are stroked GradientDrawables.
 * setSelected passes the state on to the caption and the icon and swaps the caption font. Images
 * are loaded through loadUrl on the icon after a post to the view's queue.
 */
package ui.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.binding2.ImageCaptionBinding
import app.resources2.R
import app.utils.ContextUtils
import extensions.loadUrl

class SelectableLabelView(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
    : LinearLayout(context, attrs, defStyleAttr) {
    private fun getInflater() = inflaterLazy.value

    private var selectedBgColor: Int = android.R.color.transparent
    private var unselectedBgColor: Int = android.R.color.transparent
    private var unselectedStrokeColor: Int = android.R.color.transparent
    /**
     * Unlike the other three colors, this one is already a resolved color int, not a resource id,
     * so myDrawable passes it straight to setStroke.
     */
    private var selectedStrokeColor: Int = ContextUtils.getSelectedColor(context)

    /**
     * Property initializers run in source order, so this lazy must be declared before binding;
     * otherwise getInflater would read it uninitialized during construction.
     */
    private val inflaterLazy = lazy {
        createInflater(context)
    }

    /**
     * Inflated with this view as the parent, so the caption and icon are attached here at
     * construction.
     */
    private var binding: ImageCaptionBinding = ImageCaptionBinding.inflate(getInflater(), this@SelectableLabelView)

    init {
        // Goes through the overridden setSelected, which also sets the default caption font at
        // startup.
        isSelected = false
        orientation = VERTICAL
        // No state background exists until one of the color setters assigns myDrawable.
        background = null
    }

    private fun createStrokeDrawable(@ColorInt strokeColor: Int, @ColorRes fillColor: Int) =
        GradientDrawable().apply {
            setStroke(
                context.resources.getDimension(
                    R.dimen.label_stroke_width).toInt(), strokeColor)
            mutate()
            setColor(ContextCompat.getColor(context, fillColor))
        }

    fun getText(): String = binding.caption.text.toString().trim()

    /**
     * This is a getter, so each read builds a fresh StateListDrawable from the current colors, and
     * every setter relies on that to apply its new value.
     */
    private val myDrawable get() = StateListDrawable().apply {
        // The unselected stroke is still a resource id and is resolved here; the selected stroke
        // is already a color int.
        addState(
            intArrayOf(-android.R.attr.state_selected),
            createStrokeDrawable(
                ContextCompat.getColor(context, unselectedStrokeColor), unselectedBgColor)
        )
        addState(
            intArrayOf(android.R.attr.state_selected),
            createStrokeDrawable(selectedStrokeColor, selectedBgColor)
        )
    }

    fun setImageUrl(url: String) {
        // Posting defers the load to the view's message queue, so it runs on the UI thread after
        // the current call returns.
        post {
            loadImage(this, url)
        }
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        binding.caption.isSelected = selected
        binding.icon.isSelected = selected
        binding.caption.typeface = when(selected) {
            true -> ResourcesCompat.getFont(context, R.font.selected_font)
            else -> ResourcesCompat.getFont(context, R.font.default_font)
        }
    }

    fun setSelectedBgColor(@ColorRes color: Int) {
        selectedBgColor = color
        background = myDrawable
        invalidate()
    }

    fun setText(text: String?) {
        binding.caption.text = text ?: ""
    }

    fun setUnSelectedBgColor(@ColorRes color: Int) {
        unselectedBgColor = color
        background = myDrawable
        invalidate()
    }

    fun setUnselectedStrokeColor(@ColorRes color: Int) {
        unselectedStrokeColor = color
        background = myDrawable
        invalidate()
    }

    companion object {
        private fun createInflater(context: Context) = LayoutInflater.from(context)

        private fun loadImage(view: SelectableLabelView, url: String) {
            view.binding.icon.loadUrl(url)
        }
    }
}
