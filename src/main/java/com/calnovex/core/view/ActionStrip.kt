/*
 * A strip made of a start icon, a title and a tinted end icon, inflated from ImageTextBinding into
 * a full-width ConstraintLayout of fixed height. XML attributes are read once, at construction,
 * and after that the public setters change single parts. The end icon's drawable, tint and
 * visibility are kept in fields and re-applied together by applyEndIcon, so changing any one of
 * them keeps the other two.
 */
package com.calnovex.core.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import app.binding2.ImageTextBinding
import extensions.defaultDrawable
import extensions.getResolvedText
import app.extensions.setVisible
class ActionStrip @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding = ImageTextBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Fallback for both the title color and the end-icon color when their attributes are absent.
     */
    private val defaultColor = ContextCompat.getColor(context, android.R.color.black)

    var endIcon: Drawable? = null
        set(value) {
            field = value
            applyEndIcon()
        }

    var endIconColor: Int = defaultColor
        set(value) {
            field = value
            applyEndIcon()
        }

    /**
     * Kept so that applyEndIcon, which runs from the endIcon and endIconColor setters, does not
     * undo a visibility chosen earlier.
     */
    private var endIconVisible: Boolean = true

    init {
        // Sets full width and the actionStripHeight dimension, truncated to whole pixels.
        val height = resources.getDimension(R.dimen.actionStripHeight).toInt()
        layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, height)
        readAttributes()
    }

    private fun applyEndIcon() {
        binding.endIcon.setImageDrawable(endIcon)
        ImageViewCompat.setImageTintList(binding.endIcon, ColorStateList.valueOf(endIconColor))
        binding.endIcon.setVisible(endIconVisible)
    }

    private fun readAttributes() {
        val array = context.obtainStyledAttributes(attrs, R.styleable.ActionStrip)
        val titleColor = array.getColor(R.styleable.ActionStrip_titleColor, defaultColor)
        val actionIcon = array.getDrawable(R.styleable.ActionStrip_actionIcon)
        val title = array.getString(R.styleable.ActionStrip_title) ?: ""
        // A missing endIcon attribute falls back to defaultDrawable(R.drawable.default_end_icon).
        endIcon = array.getDrawable(R.styleable.ActionStrip_endIcon) ?: defaultDrawable(R.drawable.default_end_icon)
        // The tint falls back to the title color, not to black, so an end icon without its own
        // color matches the title: with titleColor set and endIconColor absent, both get the same
        // color.
        endIconColor = array.getColor(R.styleable.ActionStrip_endIconColor, titleColor)
        endIconVisible = array.getBoolean(R.styleable.ActionStrip_endIconVisible, true)
        binding.title.text = title
        binding.title.setTextColor(titleColor)
        binding.icon.setImageDrawable(actionIcon)
        // The endIcon and endIconColor assignments above already ran applyEndIcon while visibility
        // was still true; this call applies the visibility read from the attributes.
        applyEndIcon()
        // Recycled last, after every attribute has been read.
        array.recycle()
    }

    fun setEndIconVisible(show: Boolean) {
        endIconVisible = show
        // Only visibility changes here; the field keeps it for later applyEndIcon calls.
        binding.endIcon.setVisible(show)
    }

    fun setActionIcon(@DrawableRes res: Int) {
        binding.icon.setImageResource(res)
    }

    fun setEndIconClickListener(clickListener: View.OnClickListener) {
        binding.endIcon.setOnClickListener(clickListener)
    }

    fun setTitle(@StringRes textRes: Int) {
        binding.title.text = getResolvedText(textRes)
    }

    fun setTitleTextColor(@ColorRes color: Int) {
        context?.let { binding.title.setTextColor(ContextCompat.getColor(it, color)) }
    }
}
