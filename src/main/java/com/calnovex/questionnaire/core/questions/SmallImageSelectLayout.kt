/*
 * Shows a question's options as image chips, four to a row, and keeps the chip states in step with
 * the choices held by BaseSelectionLayout. populateOptions makes a chip per option, marks saved
 * answers as selected and sets each chip's image to its selected or unselected version. A tap
 * toggles the chip, applies single selection or the selection cap, refreshes the image, and then
 * adds or removes the choice. A chip's text holds the option value and its tag holds the option
 * id, and these two are read back on every tap.
 */
package com.calnovex.questionnaire.core.questions

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import app.questionnaire.builder.ReloadAction
import com.calnovex.models.questionnaire.question.SelectionOptionV2
import com.calnovex.models.questionnaire.question.SelectionQuestion

open class SmallImageSelectLayout(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    BaseSelectionLayout(context, attrs, defStyle) {

    override var itemCountInRow = 4

    override fun populateOptions(selectedOptions: List<SelectionOptionV2>) {
        val options = question?.options.orEmpty()

        // One spacing gap per chip is reserved, then the rest is shared; a 400 px wide view with
        // space8 at 8 px gives (400 - 32) / 4 = 92 px per chip.
        val width = (width - (itemCountInRow * space8)) / itemCountInRow

        for (option in options) {
            val childViewValue = option.value.orEmpty()
            val childViewId = option.id

            val chip = createChip(width, childViewValue, childViewId)

            // A chip starts selected only if a saved answer has both the same value and the same
            // id.
            val shouldSelect = selectedOptions.any {
                (it.value == option.value) && (it.id == option.id)
            }

            chip.isSelected = shouldSelect

            (chip as? ImageLabelView)?.setImageUrl(
                getChipImageUrl(
                    view = chip,
                    value = childViewValue,
                    id = childViewId,
                )
            )
            chip.setOnClickListener {
                onChipClicked(it)
            }

            addView(chip)
        }
    }

    /**
     * The image is made square at the chip width, and the tag carries the option id so taps can
     * rebuild the value and id pair.
     */
    open fun createChip(width: Int, value: String, chipTag: String): View {
        val chip = ImageLabelView(context, attrs, defStyle).apply {
            findViewById<ImageView>(R.id.chipImage)?.layoutParams = LinearLayout.LayoutParams(width, width)
            layoutParams = ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            this.tag = chipTag
            this.text = value
        }
        return chip
    }

    /**
     * Only selected ImageLabelView children change, and each one gets its unselected image back.
     */
    open fun deselectAll() {
        for (index in 0 until childCount) {
            val view = getChildAt(index)
            if ((view is ImageLabelView) && view.isSelected) {
                view.isSelected = false
                view.setImageUrl(
                    getChipImageUrl(
                        view = view,
                        value = view.text.orEmpty(),
                        id = view.tag.toString(),
                    )
                )
            }
        }
    }

    private fun onChipClicked(view: View) {
        // The chip is toggled first, so the count below already includes this tap.
        val isSelected = view.isSelected
        view.isSelected = !isSelected

        val currentSelectionCount = getSelectedOptionCount<ImageLabelView>()

        // deselectAll also clears the tapped chip, so its new state is set again after userChoices
        // is emptied.
        if (isSingleSelection) {
            deselectAll()

            userChoices.clear()
            // we need it because we are clearing all selection
            view.isSelected = !isSelected
        } else if (maxSelectionLimit != null && maxSelectionLimit!! > 0) {
            // With a limit of 3, a fourth tap turns the chip straight back off, routes a
            // ReloadAction, and then removes the choice below.
            if (currentSelectionCount > maxSelectionLimit!!) {
                view.isSelected = false
                questionActionListener?.onRouteEvent(ReloadAction(reloadComplete = true))
            }
        }

        // A tap with any other view type throws here, because this cast is not a safe cast.
        view as ImageLabelView
        view.setImageUrl(getChipImageUrl(view = view, value = view.text.orEmpty(), id = view.tag.toString()))

        // The final chip state decides whether the value and id pair is added to or removed from
        // userChoices.
        if (view.isSelected()) {
            addChoice(
                value = view.text.orEmpty(),
                id = view.tag.toString(),
            )
        } else {
            removeChoice(
                value = view.text.orEmpty(),
                id = view.tag.toString(),
            )
        }

        responseChangeListener?.onResponseChanged(userChoices)
    }

    override val selectionQuestion: SelectionQuestion?
        get() = question

}
