package com.calnovex.questionnaire.core.questions

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.questionnaire.builder.R
import app.questionnaire.builder.ReloadAction
import com.calnovex.core.view.OtherOptionView
import com.calnovex.models.questionnaire.question.SelectionOptionV2
import com.calnovex.models.questionnaire.question.SelectionQuestion
import extensions.getString
import java.util.UUID

/**
 * Represents a question component that renders selectable options using chip views.
 * This view manages chip layout, selection state, maximum selection constraints,
 * dynamic addition of custom "Other" options, and updates the question response.
 */
open class ChipSelectionQuestionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : BaseSelectionLayout(context, attrs, defStyle) {

    /**
     * Default of three chips per row, used for the column width in populateOptions.
     */
    override var itemCountInRow = 3

    /**
     * Adds a chip for a custom option typed by the user and selects it.
     *
     * @param textWidth Width of the chip
     * @param text Text entered by the user
     */
    private fun addCustomChip(textWidth: Int, text: String) {
        val trimmedText = text.trim()
        // Text that is empty after trimming adds no chip.
        if (trimmedText.isBlank()) return

        // A random tag means a custom chip never shares a tag with a question option. Two entries
        // with the same text still get different tags.
        val tag = UUID.randomUUID().toString()
        val chip = createChip(textWidth, trimmedText, tag)

        chip.layoutParams = FrameLayout.LayoutParams(textWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Inserted before the last child, which is the Other chip when it exists, so that chip
        // stays at the end.
        addView(chip, childCount - 1)
        // Selecting through performClick applies the same limit and response updates as a user
        // tap.
        chip.performClick()
    }


    private fun onChipClicked(tag: String, v: View) {
        if (v !is SelectionChipView) return

        // The state is flipped first, so the limit count below already includes this chip.
        val isSelected = v.isSelected

        v.isSelected = !isSelected
        if (isSingleSelection) {
            // Clearing every chip and then restoring this one's flipped state lets a tap on the
            // selected chip leave nothing selected.
            clearChipSelection()
            userChoices.clear()
            v.isSelected = !isSelected
        } else {
            val maxSelection = maxSelectionLimit
            // A null or non-positive limit means unlimited. For example, with a limit of 2 and two
            // chips chosen, a third tap counts 3, so that chip is switched back off.
            if (maxSelection != null && maxSelection > 0) {
                val selectedCount = (0 until childCount).count { i ->
                    getChildAt(i) is SelectionChipView && getChildAt(i).isSelected
                }
                if (selectedCount > maxSelection) {
                    v.isSelected = false
                    questionActionListener?.onRouteEvent(ReloadAction(true))
                }
            }
        }

        // The text is trimmed by getText, so choices carry the trimmed label.
        if (v.isSelected) addChoice(v.getText(), tag)
        else removeChoice(v.getText(), tag)

        // The whole choice list is sent, even when a tap was rejected by the limit.
        responseChangeListener?.onResponseChanged(userChoices)
    }

    private fun fontForSelection(isSelected: Boolean) =
        if (isSelected) R.font.opensans_bold else R.font.opensans_regular

    open fun createChip(width: Int, value: String, chipTag: String): View = SelectionChipView(context, attrs, defStyle).apply {
        this.tag = chipTag
        findViewById<TextView>(R.id.chipText).apply {
            // A minimum height equal to the width keeps each chip at least square.
            minimumHeight = width
            text = value
            gravity = Gravity.CENTER
            layoutParams = FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        setOnClickListener {
            onChipClicked(chipTag, it)
        }
    }

    override val selectionQuestion: SelectionQuestion?
        get() = question

    /**
     * Populates UI chips into the selection layout.
     *
     * Uses the merged question and selected options and restores the user's selection.
     */
    override fun populateOptions(selectedOptions: List<SelectionOptionV2>) {

        // Extract the original question from Question model.
        // If null, fallback to empty list (safety against nulls).
        val question = selectionQuestion?.options ?: emptyList()

        // Compute width of each chip:
        // - itemCountInRow = how many chips should be in each row
        // - space8 = spacing between chips (custom constant)
        //
        // Formula = (TotalWidth – TotalSpacing) / Row Count
        val columnWidth = (width - itemCountInRow * space8) / itemCountInRow

        val mergedOptions = SelectionOptionMerger.mergeOptions(
            questionOptions = question,
            userSelectedOptions = selectedOptions
        )

        // Add each merged option as a chip in the UI
        mergedOptions.forEach { option ->

            // Create a new chip with a fixed width & unique id.
            // option.value?: "" → If backend value is null, fallback to empty string.
            val chip = createChip(
                width = columnWidth,
                value = option.value ?: "",
                chipTag = option.id
            )

            // Initial selection detection:
            //
            // We check if the selectedOptions contain the same value and ID
            // If matched → option was pre-selected when screen is restored.
            val isSelected = selectedOptions.find {
                // A restored choice marks a chip only if both value and id match.
                it.value == option.value && it.id == option.id
            } != null

            chip.isSelected = isSelected

            // Apply font based on selected/unselected state of option
            if (chip is SelectionChipView) {
                chip.setFont(fontForSelection(chip.isSelected))
            }

            // Add chip to layout
            addView(chip)
        }

        // Add custom "Other" chip, if the question allows custom options
        if (selectionQuestion?.other == true) {
            // Added after all option chips so it is the last child, which addCustomChip relies on.
            addOtherOptionChip(columnWidth)
        }
    }

    /** Adds the special "Other" chip that opens a custom text entry UI. */
    private fun addOtherOptionChip(chipSize: Int) {

        // Create the “Other” chip view
        val otherOptionView = OtherOptionView(context)

        // Give it chip size dimensions
        otherOptionView.layoutParams =
            FrameLayout.LayoutParams(chipSize, ViewGroup.LayoutParams.WRAP_CONTENT)

        // When the "Other" chip is tapped → toggle its selected state.
        otherOptionView.setOnClickListener { toggle(otherOptionView, it) }

        // Chip cosmetic settings
        otherOptionView.setBackgroundRadius(0)
        // Same minimum height as the option chips, so the Other chip lines up in its row.
        otherOptionView.setMinHeight(chipSize)
        otherOptionView.setTextGravity(Gravity.CENTER)
        otherOptionView.setIconGravity(2)

        // Tag used to find this view again when the view is destroyed
        otherOptionView.tag = otherOptionView.getString(R.string.otherOptionTag)

        // Add to parent layout
        addView(otherOptionView)

        // When user finishes typing an “Other” option:
        // → Add that item as a new chip in the layout.
        otherOptionView.setTextAddedListener { newText ->
            addCustomChip(chipSize,newText)
        }
    }

    /**
     * Only the Other chip's own state changes. It is not a SelectionChipView, so it is neither
     * counted toward the limit nor cleared by clearChipSelection.
     */
    private fun toggle(otherOptionView: OtherOptionView, view: View) {
        otherOptionView.isSelected = !otherOptionView.isSelected
    }

    /**
     * Clears selection from all chip children.
     */
    open fun clearChipSelection() {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Only SelectionChipView children are cleared; the Other chip keeps its state.
            if (child is SelectionChipView) child.isSelected = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Find the "Other" option view by its tag
        val otherOptionView = findViewWithTag<OtherOptionView?>(getString(R.string.otherOptionTag))
        // The search covers only this question's views; it finds nothing when the question has no Other option.
        otherOptionView?.submit()
    }
}
