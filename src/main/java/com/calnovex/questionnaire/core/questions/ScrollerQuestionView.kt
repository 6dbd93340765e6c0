/*
 * Shows a single-choice question as a text field that opens a SelectionBottomSheet listing the
 * options. bindQuestion builds optionSlots by matching option values to positions 0 up to max - 1,
 * restores any saved answer into the field and attaches the click handler. When the sheet reports
 * a pick, onOptionSelected stores it, shows it, reports it as a one-item list and re-checks
 * navigation. onResume runs the same navigation check.
 */
package com.calnovex.questionnaire.core.questions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import app.questionnaire.builder.BlockBackEvent
import app.questionnaire.builder.NoErrorAction
import app.questionnaire.builder.QuestionActionListener
import app.questionnaire.builder.QuestionView
import app.questionnaire.builder.ResponseChangeListener
import binding.ScrollerQuestionBinding
import com.calnovex.models.questionnaire.question.QuestionResponse
import com.calnovex.models.questionnaire.question.ScrollerQuestion
import com.calnovex.models.questionnaire.question.SelectionOptionV2
import extensions.getColorFromAttr
import extensions.setFont
import extensions.setMaxTextSize

internal class ScrollerQuestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), QuestionView, SelectionBottomSheet.OnOptionSelectedListener {
    override var questionActionListener: QuestionActionListener? = null
    override var responseChangeListener: ResponseChangeListener? = null
    private lateinit var binding: ScrollerQuestionBinding
    private var required = false
    private var selectedOption: SelectionOptionV2? = null
    /**
     * Position i holds the option whose value is the string of i, or null when no option has that
     * value.
     */
    private val optionSlots = mutableListOf<SelectionOptionV2?>()

    init {
        orientation = VERTICAL
        binding = ScrollerQuestionBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bindQuestion(
        question: ScrollerQuestion,
        questionResponse: QuestionResponse<*>?
    ) {
        // The slots are cleared first, so binding the question again does not append a second set.
        optionSlots.clear()
        val options = question.options
        val count = question.max ?: 0
        // For example, max 3 with options valued "0" and "2" gives [opt0, null, opt2]. Options
        // outside 0 to max - 1 are dropped, and a null max gives no slots.
        repeat(count) { index ->
            optionSlots += options.firstOrNull { it.value == index.toString() }
        }
        selectedOption =
            (questionResponse?.answer as List<*>?)?.firstOrNull() as? SelectionOptionV2
        // A saved option with a null or empty value is kept in selectedOption but is not shown in
        // the field.
        selectedOption?.takeIf { !it.value.isNullOrEmpty() }?.let(::showSelectedOption)
        required = question.isMandatory
        bindScrollerClick()
    }

    private fun bindScrollerClick() {
        binding.optionText.setOnClickListener {
            openScroller()
        }
    }

    private fun showSelectedOption(selectedOption: SelectionOptionV2) {
        with(binding.optionText) {
            setFont(R.font.opensans_regular)
            setMaxTextSize(R.dimen.answer_text_size)
            setTextColor(getColorFromAttr(R.color.answer_text_color))
            text = selectedOption.description
        }
    }

    /**
     * The null slots are filtered out, so the sheet receives only the matched options in value
     * order. The cast means the view must be hosted by an AppCompatActivity.
     */
    private fun openScroller() {
        SelectionBottomSheet
            .newInstance(selectedOption, optionSlots.filterNotNull())
            .apply { setOptionListener(this@ScrollerQuestionView) }
            .show((context as AppCompatActivity).supportFragmentManager, "scroller")
    }

    override fun onOptionSelected(option: SelectionOptionV2) {
        selectedOption = option
        showSelectedOption(option)
        responseChangeListener?.onResponseChanged(listOf(selectedOption!!))
        updateNavigationState()
    }

    override fun onResume() {
        super<QuestionView>.onResume()
        updateNavigationState()
    }

    /**
     * Navigation is free when the question is optional, or when the chosen value is non-null and
     * not "-1". Otherwise back navigation is blocked.
     */
    private fun updateNavigationState() {
        if (
            !required ||
            selectedOption?.value != null &&
            !selectedOption?.value.equals("-1")
        ) {
            questionActionListener?.onRouteEvent(NoErrorAction)
        } else {
            questionActionListener?.onRouteEvent(BlockBackEvent())
        }
    }
}
