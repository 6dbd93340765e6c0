/*
 * Shows a mandatory-aware rating question as a NumericRatingView with five chips per row, plus
 * labels for the lowest and highest options. bindQuestion passes the options and the first element
 * of any saved answer to the rating view. Setting responseChangeListener forwards it to the rating
 * view, which reports the changes itself. onResume reads the rating view's current choice to
 * decide whether navigation is blocked.
 */
package com.calnovex.questionnaire.core.questions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.questionnaire.builder.BlockBackEvent
import app.questionnaire.builder.NoErrorAction
import app.questionnaire.builder.QuestionActionListener
import app.questionnaire.builder.QuestionView
import app.questionnaire.builder.ResponseChangeListener
import binding.RadioQuestionBinding
import com.calnovex.models.questionnaire.question.QuestionResponse
import com.calnovex.models.questionnaire.question.RadioQuestion
import com.calnovex.models.questionnaire.question.SelectionOptionV2

internal class RadioQuestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), QuestionView {
    private val binding: RadioQuestionBinding
    private var required = false

    init {
        binding = RadioQuestionBinding.inflate(LayoutInflater.from(context), this)
        orientation = VERTICAL
        // This is set before any options are bound, because the rating view fixes its chip width
        // from this count the first time it is read.
        binding.ratingView.itemCountInRow = 5
        binding.ratingView.invalidate()
    }

    fun bindQuestion(
        question: RadioQuestion,
        questionResponse: QuestionResponse<*>?
    ) {
        required = question.isMandatory
        binding.ratingView.maxSize = 5
        // A saved answer is expected to be a list; only its first element is used, and only if it
        // is a SelectionOptionV2.
        binding.ratingView.setOptions(
            question.options,
            (questionResponse?.answer as List<*>?)?.firstOrNull() as? SelectionOptionV2
        )
        // Labels are empty when options is empty.
        binding.minLabel.text = question.options.firstOrNull()?.description.orEmpty()
        binding.maxLabel.text = question.options.lastOrNull()?.description.orEmpty()

    }

    override var questionActionListener: QuestionActionListener? = null

    override var responseChangeListener: ResponseChangeListener? = null
        set(value) {
            field = value
            binding.ratingView.responseChangeListener = value
        }

    /**
     * A required question blocks back navigation while there is no choice or the choice has a null
     * value; otherwise it clears the error.
     */
    override fun onResume() {
        super<QuestionView>.onResume()
        if (required && binding.ratingView.userChoice?.value == null) {
            questionActionListener?.onRouteEvent(BlockBackEvent())
        } else {
            questionActionListener?.onRouteEvent(NoErrorAction)
        }
    }
}
