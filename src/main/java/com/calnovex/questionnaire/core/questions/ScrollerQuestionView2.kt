/*
 * Shows a scroller question as a number picker whose first entry is a hint, turns each scroll into
 * a SelectionOptionV2 response and reports whether the user may move on. bind must run first: it
 * builds the labels from the question's options, restores any earlier answer, sets the picker's
 * range and styling, and then registers the value listener. Each scroll goes through
 * onValuePicked, which restyles the picker, to updateSelection, which stores the option in
 * selectedOption, sends it to responseChangeListener and calls validateAnswer. validateAnswer is
 * also run from onResume; it reads required and selectedOption and sends either BlockBackEvent or
 * NoErrorAction to questionActionListener.
 */
package com.calnovex.questionnaire.core.questions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import android.graphics.Color
import androidx.core.content.ContextCompat
import app.questionnaire3.HasId
import binding.NumberPickerBinding
import app.questionnaire.builder.BlockBackEvent
import app.questionnaire.builder.NoErrorAction
import app.questionnaire.builder.QuestionActionListener
import app.questionnaire.builder.QuestionView
import app.questionnaire.builder.ResponseChangeListener
import com.calnovex.models.questionnaire.question.QuestionResponse
import com.calnovex.models.questionnaire.question.ScrollerQuestion
import com.calnovex.models.questionnaire.question.SelectionOptionV2
import com.shawnlin.numberpicker.NumberPicker
import ui.ViewUtils
import java.util.UUID

internal class ScrollerQuestionView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), QuestionView {

    private val binding: NumberPickerBinding

    /**
     * Copied from the question in bind; while false, validateAnswer never blocks.
     */
    private var required = false
    /**
     * Holds either the restored answer or the last scrolled option; at the hint position its value
     * is "-1".
     */
    private var selectedOption: SelectionOptionV2? = null
    override var questionActionListener: QuestionActionListener? = null
    override var responseChangeListener: ResponseChangeListener? = null

    init {
        orientation = VERTICAL

        binding = NumberPickerBinding.inflate(LayoutInflater.from(getContext()), this, true)
    }

    /**
    Validate answer and notify the action listener.
     */
    private fun validateAnswer() {
        // Only a mandatory question can block; an optional one sends NoErrorAction even when
        // nothing is picked.
        if (required) {
            val value = selectedOption?.value

            // adding check for -1 SelectionOption
            if (value == null || value.equals("-1", ignoreCase = false)) {
                questionActionListener?.onRouteEvent(BlockBackEvent())
                return
            }
        }

        questionActionListener?.onRouteEvent(NoErrorAction)
    }

    /**
    Update selection based on user choice
    @param [selectedValue] Selected value
    @param [userChoice] Selected scroller position
     */
    private fun updateSelection(selectedValue: List<String>, userChoice: Int) {

        // Keeps the id of the current option, so every scroll updates one answer; a random UUID is
        // made only when there is no option yet. Example: scrolling to position 3 gives value "2"
        // and the label at position 3 as the description, while position 0 gives value "-1" and
        // the hint text.
        val option = SelectionOptionV2(
            id = selectedOption?.id ?: UUID.randomUUID()
                .toString(), value = (userChoice - 1).toString(), description = selectedValue[userChoice]
        )

        selectedOption = option

        // position 0 is the placeholder entry, so it clears the response
        if (userChoice != 0) responseChangeListener?.onResponseChanged(listOf(option))
        else responseChangeListener?.onResponseChanged(emptyList())

        validateAnswer()
    }

    /**
     * handle a scroller value change
     * */
    private fun onValuePicked(
        picker: NumberPicker,
        view: ScrollerQuestionView2,
        selectedValue: List<String>,
        numberPicker: NumberPicker,
        oldVal: Int,
        newVal: Int,
    ) {
        // Position 0 is the hint, so it is shown plain with a transparent divider; any real option
        // is shown bold in the accent color with an accent divider.
        if (newVal == 0) {
            picker.setSelectedTypeface(ResourcesCompat.getFont(picker.context, R.font.opensans_regular))
            picker.setSelectedTextColorResource(R.color.text_default) // setting default color without highlighting
        } else {
            picker.setSelectedTypeface(ResourcesCompat.getFont(picker.context, R.font.opensans_bold))
            picker.setSelectedTextColorResource(R.color.accent)
        }
        picker.setDividerColor(if (newVal != 0) ContextCompat.getColor(picker.context, R.color.accent) else Color.TRANSPARENT)
        view.updateSelection(selectedValue, newVal)
    }

    fun bind(question: ScrollerQuestion, response: QuestionResponse<*>?) {
        val options = question.options
        val selectedValue = mutableListOf<String>()
        // A missing max gives just value 0. Each value from 0 to max gets the description of the
        // first option with that value, or an empty label if no option has it. Example: max 3 with
        // options for 0, 1 and 3 gives the labels d0, d1, empty, d3.
        val maxValue = question.max ?: 0
        for (values in 0..maxValue) {
            val item = options.firstOrNull { it.value == values.toString() }
            selectedValue.add(item?.description ?: "")
        }
        // The hint goes in front, which moves each value one position up.
        selectedValue.add(0, ViewUtils.resolveString(this, R.string.selection_hint))

        // The stored answer is read as a list and only its first entry is kept; anything that is
        // not a SelectionOptionV2 leaves the picker on the hint.
        val existingOption = (response?.answer as List<HasId>?)?.firstOrNull()
        selectedOption = existingOption as? SelectionOptionV2

        required = question.isMandatory

        // setup number picker
        val picker = binding.picker
        picker.typeface = ResourcesCompat.getFont(picker.context, R.font.opensans_regular)
        picker.setSelectedTypeface(ResourcesCompat.getFont(picker.context, R.font.opensans_regular))
        picker.minValue = 0
        // The hint occupies the first label, so label i stands for option value i - 1, and the
        // last label (value max) sits at position max + 1.
        picker.maxValue = selectedValue.size - 1
        picker.displayedValues = selectedValue.toTypedArray()

        // Matches the styling that onValuePicked applies, so a restored answer looks the same as a
        // picked one.
        if (selectedOption?.value == null) {
            picker.setSelectedTypeface(ResourcesCompat.getFont(picker.context, R.font.opensans_regular))
            picker.setSelectedTextColorResource(R.color.text_default)
            picker.setDividerColor(Color.TRANSPARENT)
        } else {
            picker.setSelectedTypeface(ResourcesCompat.getFont(picker.context, R.font.opensans_bold))
            picker.setSelectedTextColorResource(R.color.accent)
            picker.setDividerColor(ContextCompat.getColor(picker.context, R.color.accent))
        }

        picker.value = if (selectedOption?.value == null) {
            0
        } else {
            // Moves the stored value past the hint, so "2" lands on position 3; a value that is
            // not a number falls back to the hint position.
            selectedOption?.value?.toIntOrNull()?.plus(1) ?: 0
        }
        // Passes the same label list that the picker displays, so each scroll builds its option
        // from the labels shown.
        picker.setOnValueChangedListener { numberPicker, oldVal, newVal ->
            onValuePicked(
                picker,
                this,
                selectedValue, numberPicker, oldVal, newVal
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Reports whether the restored answer is valid when the view resumes, before any scroll
        // happens.
        validateAnswer()
    }
}
