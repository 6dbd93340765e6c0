package com.calnovex.questionnaire.core.questions

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import binding.StarRatingBinding
import com.calnovex.core.view.StarRatingView
import com.calnovex.models.questionnaire.question.QuestionResponse
import com.calnovex.models.questionnaire.question.SelectionOptionV2
import com.calnovex.models.questionnaire.question.SelectionQuestion
import extensions.getString
import app.extensions.setVisible
import app.questionnaire.builder.BlockBackEvent
import app.questionnaire.builder.NoErrorAction
import app.questionnaire.builder.QuestionActionListener
import app.questionnaire.builder.QuestionView
import app.questionnaire.builder.ResponseChangeListener
import java.util.UUID

class StarRatingQuestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes),
    StarRatingView.OnProgressChangedListener,
    QuestionView {

    override var responseChangeListener: ResponseChangeListener? = null
    override var questionActionListener: QuestionActionListener? = null

    private val binding: StarRatingBinding = StarRatingBinding.inflate(
        LayoutInflater.from(context), this
    )

    private var question: SelectionQuestion? = null

    private var selectedValue: Int? = null

    init {
        this.orientation = VERTICAL
        this.gravity = Gravity.CENTER
    }

    /**
     * Binds the question and answers to the view
     * @param question Selection question whose options describe the star values
     * @param response Previous response, if any
     */
    fun bind(
        question: SelectionQuestion, response: QuestionResponse<*>?
    ) {
        this.question = question
        // The maximum is always 5, whatever the number of options. Options valued outside 0..5 can
        // never be picked.
        binding.ratingView.max = 5

        //Set initial stars
        val initialOption = response?.answer as List<*>?
        val initialValue = (initialOption
            ?.takeIf { it.isNotEmpty() }?.get(0) as? SelectionOptionV2)
            ?.value?.toIntOrNull()
        // The answer must be a List or null. Only its first element is used, if it is a
        // SelectionOptionV2 whose value parses as an Int: value "4" restores 4 stars. Otherwise
        // nothing is preset.
        initialValue?.let {
            this.selectedValue = it
            binding.ratingView.progress = it
            showStarValue(it)
        }
        // Registered only after the restore, so on first bind the restored value is not re-sent as
        // a new response.
        binding.ratingView.onProgressChangedListener = this
    }

    /**
     * This method will be invoked when the star selection of this StarRatingView changes
     * @param progress number of stars selected
     */
    override fun onProgressChanged(progress: Int) {
        selectedValue = progress

        //Convert the selected option
        val item = question
            ?.options
            ?.firstOrNull { it.value == progress.toString() }
        // If no option's value equals the progress, a fresh random id is generated on every change
        // and the description is null.
        val optionId = item?.id ?: UUID.randomUUID().toString()
        val selectionOptionV2 = SelectionOptionV2(
            id = optionId, value = progress.toString(), description = item?.description
        )
        // A single-element list, the same shape bind reads back as a previous response.
        val response = listOf(selectionOptionV2)
        responseChangeListener?.onResponseChanged(response)

        //Show the appropriate text
        showStarValue(progress)
        validateAndSubmit()
    }

    /**
     * Shows a suitable descriptor for the count of stars selected
     * @param count number of stars
     */
    private fun showStarValue(count: Int) {
        val description = question?.options
            ?.firstOrNull { it.value == count.toString() }
            ?.description

        // Hidden when no option matches count or its description is empty. Otherwise the
        // description fills R.string.star_value_format.
        when (description.isNullOrEmpty()) {
            true -> binding.starValue.setVisible(false)
            false -> {
                val text = getString(R.string.star_value_format)
                    .format(description)
                binding.starValue.setVisible(true)
                binding.starValue.text = text
            }
        }
    }

    /**
     * Checks validation and submits state to listener
     */
    private fun validateAndSubmit() {
        //Check validation
        if (question?.isMandatory == true && selectedValue == null) {
            // selectedValue is set only by a restored response or a user change, so a mandatory
            // question left untouched blocks back.
            questionActionListener?.onRouteEvent(BlockBackEvent())
        } else {
            questionActionListener?.onRouteEvent(NoErrorAction)
        }
    }

    override fun onResume() {
        super<QuestionView>.onResume()
        validateAndSubmit()
    }
}
