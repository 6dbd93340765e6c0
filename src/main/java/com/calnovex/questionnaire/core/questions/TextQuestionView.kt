/*
 * Shows a free-text question, restores any saved answer into its edit field and reports answers
 * back to the questionnaire. bind stores the question's id, mandatory flag and length limit, then
 * registers the view as its own TextWatcher and focus listener. Each keystroke updates the
 * remaining-character counter and sends a route event that blocks going back while a mandatory
 * answer is blank. The answer itself is sent only when the field loses focus, as a list of at most
 * one TextOption whose id stays the same across edits.
 */
package com.calnovex.questionnaire.core.questions

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.text3.TextValue
import binding.TextQuestionBinding
import app.questionnaire.builder.BlockBackEvent
import app.questionnaire.builder.NoErrorAction
import app.questionnaire.builder.QuestionActionListener
import app.questionnaire.builder.QuestionView
import app.questionnaire.builder.ResponseChangeListener
import com.calnovex.models.questionnaire.LengthValidation
import com.calnovex.models.questionnaire.question.QuestionResponse
import com.calnovex.models.questionnaire.question.QuestionV2
import com.calnovex.models.questionnaire.question.TextOption
import extensions.getColor
import extensions.setMaxLength
import app.extensions.setVisible
import app.questionnaire3.HasId
import java.util.UUID

class TextQuestionView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), QuestionView, View.OnFocusChangeListener, TextWatcher {

    private val binding = TextQuestionBinding.inflate(LayoutInflater.from(context), this)
    private var required = false
    private var questionId: String? = null
    /**
     * Id of the TextOption answer, either kept from the restored answer or created once, so later
     * edits update the same option.
     */
    private var optionId: String? = null
    /**
     * Null means no limit: the counter stays hidden and updateCharacterCount does nothing.
     */
    private var maxLength: Int? = null

    override var responseChangeListener: ResponseChangeListener? = null
    override var questionActionListener: QuestionActionListener? = null

    override fun onResume() {
        super.onResume()
        // Re-sends the blocking or clearing route event so the current answer state applies again
        // on resume.
        notifyAnswerChanged()
    }

    private fun setupValidations(validations: List<TextValue>?) {
        validations?.forEach { validation ->
            when (validation) {
                is LengthValidation -> setMaxLength(validation.max ?: maxLength)
            }
        }
    }

    private fun setMaxLength(maxLength: Int?) {
        if (maxLength != null) {
            this.maxLength = maxLength
            binding.characterCountTv.setVisible(true)
            // The counter starts at the full limit, as if no text were typed.
            binding.characterCountTv.text = maxLength.toString()
            binding.editText.setMaxLength(maxLength)
        }
    }

    private fun updateCharacterCount(text: CharSequence) {
        maxLength?.let {
            // Example: with limit 10, seven characters show 3 in the normal color, and ten
            // characters show 0 in the error color.
            val remainingCharacters = it - text.length
            binding.characterCountTv.text = remainingCharacters.toString()
            binding.characterCountTv.setTextColor(
                if (remainingCharacters > 0) {
                    getColor(R.color.normal)
                } else {
                    getColor(R.color.error)
                }
            )
        }
    }

    // A mandatory question with a blank answer blocks going back
    private fun notifyAnswerChanged() {
        if (required && binding.editText.text.isNullOrBlank()) {
            questionActionListener?.onRouteEvent(BlockBackEvent())
        } else {
            questionActionListener?.onRouteEvent(NoErrorAction)
        }
    }

    fun bind(que: QuestionV2, response: QuestionResponse<*>?) {
        this.questionId = que.id
        setupValidations(que.validations)
        required = que.isMandatory
        // Only the first element of a list answer is used, and only when it is a TextOption with
        // non-empty text.
        val existingAnswer = (response?.answer as List<*>?)?.firstOrNull()
        if (existingAnswer is TextOption) {
            existingAnswer.answer?.let {
                if (it.isNotEmpty()) {
                    optionId = existingAnswer.id
                    binding.editText.id = View.generateViewId()
                    binding.editText.setText(it)
                    binding.editText.setSelection(it.length)
                    updateCharacterCount(it)
                }
            }
        }
        // Listeners are added after the saved text is restored, so the restore itself fires no
        // onTextChanged.
        binding.editText.addTextChangedListener(this)
        binding.editText.onFocusChangeListener = this
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        text?.let { updateCharacterCount(it) }
        notifyAnswerChanged()
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun afterTextChanged(text: Editable?) = Unit

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            // The text is trimmed, so input of only spaces is sent as an empty list, which clears
            // the answer.
            val answer = binding.editText.text.toString().trim()
            val textResponse: List<HasId> = when {
                answer.isBlank() -> emptyList()
                else -> {
                    if (optionId.isNullOrEmpty()) {
                        // The first non-blank answer gets a random id, and every later answer
                        // reuses it.
                        optionId = UUID.randomUUID().toString()
                    }
                    listOf(TextOption(optionId!!, answer))
                }
            }
            responseChangeListener?.onResponseChanged(textResponse)
        }
    }
}
