package com.calnovex.questionnaire.core.questions

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import timber.log.Timber
import app.questionnaire.builder.BlockBackEvent
import app.questionnaire.builder.NoErrorAction
import app.questionnaire.builder.QuestionActionListener
import app.questionnaire.builder.QuestionView
import app.questionnaire.builder.R
import app.questionnaire.builder.ResponseChangeListener
import binding.GuidelineCardBinding
import com.calnovex.models.questionnaire.question.BinaryQuestion
import com.calnovex.models.questionnaire.question.QuestionResponse
import com.calnovex.models.questionnaire.question.SelectionOptionV2

/**
 * View for a question with two options, each shown as a selectable layout.
 */
class BinaryQuestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), View.OnClickListener, QuestionView {

    override var questionActionListener: QuestionActionListener? = null
    override var responseChangeListener: ResponseChangeListener? = null

    private var selectedOption: SelectionOptionV2? = null
    private var required = false

    private val binding = GuidelineCardBinding.inflate(LayoutInflater.from(context), this)

    // get options for selection
    private val options = arrayListOf<SelectionOptionV2>()

    // to display options view with respect to form color
    private val colorState = arrayOf(intArrayOf(android.R.attr.state_selected) , intArrayOf(-android.R.attr.state_selected))
    /**
     * Colors pair by index with colorState, so selected views get R.color.activated and all others
     * R.color.normal. Keep both arrays in the same order.
     */
    private val colors = intArrayOf(ContextCompat.getColor(context, R.color.activated), ContextCompat.getColor(context, R.color.normal))

    init {
        binding.secondText.setTextColor(ColorStateList(colorState, colors))
        binding.firstText.setTextColor(ColorStateList(colorState, colors))
        binding.secondLayout.setOnClickListener(this)
        binding.firstLayout.setOnClickListener(this)
    }

    /**
     * Validate user input and notify questionnaire view
     */
    private fun validateAnswer() {
        // A selection with an empty value counts as unanswered, the same as no selection.
        if (required && (selectedOption?.value.isNullOrEmpty())) {
            questionActionListener?.onRouteEvent(BlockBackEvent())
        } else {
            questionActionListener?.onRouteEvent(NoErrorAction)
        }
    }

    private fun highlightNegative() {
        binding.firstLayout.isSelected = true
        binding.firstImage.isSelected = true
        binding.firstText.isSelected = true
        binding.firstText.typeface = ResourcesCompat.getFont(context, R.font.opensans_bold)
    }

    private fun highlightPositive() {
        binding.secondLayout.isSelected = true
        binding.secondImage.isSelected = true
        binding.secondText.isSelected = true
        binding.secondText.typeface = ResourcesCompat.getFont(context, R.font.opensans_bold)

    }

    private fun refreshSelection() {

        val selectedText = selectedOption?.value

        //clear selection
        clearHighlights()

        // With nothing stored, this returns with both sides cleared.
        if (selectedText.isNullOrEmpty()) return

        // The stored value must equal a label exactly, case included. A value equal to neither
        // label leaves both sides cleared.
        if (selectedText == binding.secondText.text) {
            highlightPositive()
        } else if (selectedText == binding.firstText.text) {
            highlightNegative()
        }

    }

    private fun clearHighlights() {
        binding.secondLayout.isSelected = false
        binding.firstLayout.isSelected = false
        binding.secondImage.isSelected = false
        binding.firstImage.isSelected = false
        binding.secondText.isSelected = false
        binding.firstText.isSelected = false
        binding.secondText.typeface =
            ResourcesCompat.getFont(context, R.font.opensans_regular)
        binding.firstText.typeface =
            ResourcesCompat.getFont(context, R.font.opensans_regular)

    }

    /**
     * Configures the view for a binary question.
     *
     * - Restores and applies any previously saved user response (if available).
     * - Stores the options and whether an answer is required.
     */
    fun bindQuestion(
        question: BinaryQuestion,
        response: QuestionResponse<*>?
    ) {
        // Only the first stored response is restored. A first element that is not a
        // SelectionOptionV2 leaves no selection.
        selectedOption = (response?.answer as? List<*>)?.firstOrNull() as? SelectionOptionV2
        // Options are replaced, so only the current question's options are matched in onClick.
        options.clear()
        options.addAll(question.options)
        // The second (positive) side shows the first option and the first side the second.
        binding.secondText.text = question.options.getOrNull(0)?.value
        binding.firstText.text = question.options.getOrNull(1)?.value

        //refresh response
        refreshSelection()

        //validate required
        required = question.isMandatory
    }

    override fun onClick(view: View) {

        // clear existing selection
        clearHighlights()

        // determine clicked option
        val option: String = if (view.id == binding.secondLayout.id) {
            highlightPositive()
            binding.secondText.text.toString()
        } else {
            highlightNegative()
            binding.firstText.text.toString()
        }
        // Matching ignores case here, unlike refreshSelection, and the first matching option wins.
        selectedOption = options.firstOrNull { it.value.equals(option, true) }

        // Without a match, the clicked side stays highlighted but selectedOption is null and no
        // listener is told.
        selectedOption?.let{
            responseChangeListener?.onResponseChanged(listOf(it))
            return
        }
        Timber.e("Options does not match with question")
    }

    /**
     * Clicks do not validate; a required answer is checked only here.
     */
    override fun onResume() {
        super.onResume()
        validateAnswer()
    }
}
