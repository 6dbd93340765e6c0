package com.calnovex.questionnaire.core.questions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import app.questionnaire.builder.R
import binding.FrameTextBinding
import extensions.setFont

/**
 * Custom chip implementation used for selectable options.
 * Provides text binding and selection state styling.
 */
class SelectionChipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    // Lazily created layout inflater
    private val inflater: LayoutInflater by lazy { createInflater(context) }

    /**
     * Inflated with attachToRoot true into this FrameLayout; the first access here creates the
     * lazy inflater.
     */
    private val binding =
        FrameTextBinding.inflate(inflater, this, true)

    private fun createInflater(context: Context): LayoutInflater {
        return LayoutInflater.from(context)
    }

    /**
     * Returns trimmed text from child TextView.
     */
    fun getText(): String {
        // Trimmed so that selection choices do not carry surrounding spaces.
        return binding.textView.text.toString().trim()
    }

    /**
     * Applies font style.
     * @param font font resource id
     */
    fun setFont(font: Int) {
        binding.textView.setFont(font)
    }

    /**
     * Each selection change resets the typeface, replacing any font set earlier through setFont.
     */
    override fun setSelected(isSelected: Boolean) {
        super.setSelected(isSelected)
        binding.textView.isSelected = isSelected

        // Apply font based on selection
        binding.textView.typeface = if (isSelected)
            ResourcesCompat.getFont(context, R.font.opensans_bold)
        else
            ResourcesCompat.getFont(context, R.font.opensans_regular)
    }

    /**
     * Sets text inside the chip.
     */
    fun setText(title: String?) {
        // Null shows as empty text.
        binding.textView.text = title ?: ""
    }
}
