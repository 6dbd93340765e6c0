/*
 * Lays out question options as image chips in a grid of itemCountInRow columns. Each chip is a
 * SelectableLabelView whose tag holds the option id and whose text holds its value.
 * populateOptions builds the chips and marks the ones that match saved selections. A tap goes to
 * onImageChipClicked, which toggles the chip, applies single selection or the selection limit,
 * refreshes the chip's image, records the choice with addChoice or removeChoice, and then reports
 * userChoices to responseChangeListener.
 */
package com.calnovex.questionnaire.core.questions

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import app.questionnaire.builder.ReloadAction
import com.calnovex.models.questionnaire.question.SelectionOptionV2
import com.calnovex.models.questionnaire.question.SelectionQuestion
import ui.widget.SelectableLabelView

open class ImageSelectionView constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseSelectionLayout(context, attrs, defStyle) {

    override var itemCountInRow = 2

    override val selectionQuestion: SelectionQuestion?
        get() = question

    override fun populateOptions(selectedOptions: List<SelectionOptionV2>) {
        val allChoices = question?.options ?: emptyList()
        // Splits the current width into equal columns after taking one space8 per column; for
        // example, width 1000, two columns and space8 16 give (1000 - 32) / 2 = 484.
        val columnWidth = (width - itemCountInRow * space8) / itemCountInRow

        allChoices.forEach { option ->
            val chip = createChip(columnWidth, option.value ?: "", option.id)
            // A saved selection counts only when both value and id match, so two options that
            // share a value stay distinct.
            val isSelected = selectedOptions.any { it.value == option.value && it.id == option.id }
            chip.isSelected = isSelected
            (chip as? SelectableLabelView)?.apply {
                setImageUrl(getChipImageUrl(chip, option.value ?: "", option.id))
            }
            chip.setOnClickListener {
                onImageChipClicked(chip, it)
            }
            addView(chip)
        }
    }

    open fun clearSelection() {
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            if (child is SelectableLabelView && child.isSelected) {
                child.isSelected = false
                // The image URL is worked out again after the state change, using the tag as the
                // option id, just as populateOptions does.
                child.setImageUrl(getChipImageUrl(child, child.getText(), child.tag.toString()))
            }
        }
    }

    open fun createChip(columnWidth: Int, value: String, chipTag: String): View {
        val chip = SelectableLabelView(context, attrs, defStyle).apply {
            setSelectedBgColor(R.color.chip_bg_selected)
            setUnSelectedBgColor(R.color.chip_bg_unselected)
            setUnselectedStrokeColor(R.color.chip_bg_unselected)
            layoutParams = ViewGroup.LayoutParams(columnWidth, -2)
            tag = chipTag
            setText(value)
        }

        // Posted so the inner chip_image view is resized once the chip is in the hierarchy; the
        // image becomes a columnWidth square, centered, with half-margins above and below.
        chip.post {
            val imageView = chip.findViewById<ImageView>(R.id.chip_image)
            imageView.layoutParams = LinearLayout.LayoutParams(columnWidth, columnWidth).apply {
                gravity = Gravity.CENTER_HORIZONTAL
                topMargin = chip.resources.getDimension(R.dimen.margin_lr_half).toInt()
                bottomMargin = chip.resources.getDimension(R.dimen.margin_lr_half).toInt()
            }
        }

        return chip
    }

    private fun onImageChipClicked(chipView: View, clickedView: View) {
        // The toggle happens first, so the limit count below already includes this tap.
        val newState = !clickedView.isSelected
        clickedView.isSelected = newState

        if (isSingleSelection) {
            // clearSelection also deselects the tapped chip, so its new state is restored right
            // after; tapping the already selected chip in this mode leaves nothing selected.
            clearSelection()
            userChoices.clear()
            clickedView.isSelected = newState
        } else {
            if (maxSelectionLimit != null && maxSelectionLimit!! > 0) {
                var selectedCount = 0
                for (i in 0 until childCount) {
                    if (getChildAt(i) is SelectableLabelView) {
                        getChildAt(i).isSelected.let {
                            if (it) selectedCount++
                        }
                    }
                }
                // Example: with limit 3, tapping a fourth chip gives a count of 4, so that chip is
                // turned back off and a ReloadAction is sent.
                if (selectedCount > maxSelectionLimit!!) {
                    clickedView.isSelected = false
                    questionActionListener?.onRouteEvent(ReloadAction(true))
                }
            }
        }

        val imageView = clickedView as SelectableLabelView
        imageView.setImageUrl(getChipImageUrl(imageView, imageView.getText(), imageView.tag.toString()))

        if (imageView.isSelected) {
            addChoice(imageView.getText(), chipView.tag.toString())
        } else {
            removeChoice(imageView.getText(), chipView.tag.toString())
        }

        responseChangeListener?.onResponseChanged(userChoices)
    }
}
