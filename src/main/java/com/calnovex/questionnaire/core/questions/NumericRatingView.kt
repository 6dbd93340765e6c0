/*
 * Shows a single-choice numeric rating as a wrapping row of chips whose labels are the option
 * values plus one. setOptions stores the prior answer and then posts populateOptions, so the chips
 * are built after layout, when the view's width is known. Each chip keeps its option in its tag. A
 * tap clears every chip, toggles the tapped one, updates userChoice and reports the new answer to
 * responseChangeListener as a one-item or empty list. Callers set itemCountInRow before the first
 * build, because the chip width is computed only once.
 */
package com.calnovex.questionnaire.core.questions

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.questionnaire.builder.QuestionActionListener
import app.questionnaire.builder.QuestionView
import app.questionnaire.builder.ResponseChangeListener
import com.calnovex.models.questionnaire.question.SelectionOptionV2
import com.calnovex.views.flowlayout.FlowLayoutV2

internal open class NumericRatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FlowLayoutV2(context, attrs, defStyle), QuestionView {
    private val chipSpacing =
        context.resources.getDimensionPixelSize(R.dimen.chip_spacing)

    private val metrics by lazy { context.resources.displayMetrics }
    /**
     * Computed once on first use from the laid-out width, so later changes to width or
     * itemCountInRow are ignored. For example, width 1000, spacing 10 and 5 per row give (1000 -
     * 50) / 5 = 190 px.
     */
    private val itemSize by lazy { ((width - (chipSpacing * itemCountInRow)) / itemCountInRow) }
    var userChoice: SelectionOptionV2? = null
    var itemCountInRow = 1
    var maxSize = 0

    override var questionActionListener: QuestionActionListener? = null // Não usado.

    override var responseChangeListener: ResponseChangeListener? = null

    /**
     * Resets only isSelected on SelectionChipView children and leaves their typeface as it is.
     */
    private fun clearSelection() {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is SelectionChipView) {
                child.isSelected = false
            }
        }
    }

    /**
     * A chip counts as answered when its tagged option matches the stored choice by id or by
     * value, so a restored answer is found even when only one of the two fields matches.
     */
    private fun setupAlreadyAnswerQuestion(tvOption: TextView) {
        if ((tvOption.tag as? SelectionOptionV2)?.id == userChoice?.id ||
            (tvOption.tag as? SelectionOptionV2)?.value == userChoice?.value
        ) {
            tvOption.isSelected = true
            tvOption.typeface = ResourcesCompat.getFont(context, R.font.opensans_bold)
        } else {
            tvOption.isSelected = false
            tvOption.typeface = ResourcesCompat.getFont(context, R.font.opensans_regular)
        }
    }

    /**
     * The build is posted so that itemSize is first read after layout; read earlier, it would be
     * based on a width of 0.
     */
    fun setOptions(options: List<SelectionOptionV2>, userChoice: SelectionOptionV2?) {
        this.userChoice = userChoice
        post { populateOptions(options) }
    }

    fun populateOptions(allOptions: List<SelectionOptionV2>) {
        val itemSpacingPx =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                8f,
                metrics
            ).toInt()
        lineSpacing = itemSpacingPx
        itemSpacing = itemSpacingPx
        // Rebuilding replaces every old chip, so calling this again does not add duplicates.
        removeAllViews()
        allOptions.forEach { value ->

            val taskView = SelectionChipView(context)
            val tvOption = taskView.findViewById<TextView>(R.id.chipText)
            tvOption.minHeight = itemSize
            // Labels are shifted up by one, so value "0" shows "1" and "4" shows "5"; a missing or
            // non-numeric value shows "1".
            tvOption.text = ((value.value?.toIntOrNull() ?: 0) + 1).toString()
            tvOption.tag = value
            setupAlreadyAnswerQuestion(tvOption)
            tvOption.gravity = Gravity.CENTER
            addView(taskView)
            tvOption.layoutParams = FrameLayout.LayoutParams(itemSize, FrameLayout.LayoutParams.WRAP_CONTENT)
            tvOption.setOnClickListener {
                // The state is read before clearSelection, because clearSelection would otherwise
                // make every tap look like a fresh selection.
                val wasSelected = it.isSelected
                // Reseta seleção
                clearSelection()
                // Alterna new click
                it.isSelected = !wasSelected
                if (it.isSelected) {
                    tvOption.typeface = ResourcesCompat.getFont(context, R.font.opensans_bold)
                    userChoice = tvOption.tag as SelectionOptionV2
                } else {
                    tvOption.typeface = ResourcesCompat.getFont(context, R.font.opensans_regular)
                    userChoice = null
                }
                // A selection is sent as a one-item list, and a tap that deselects sends an empty
                // list.
                userChoice?.let { listOf(it) }?.let { responseChangeListener?.onResponseChanged(it) }
                    ?: responseChangeListener?.onResponseChanged(emptyList())
            }


        }
    }

}
