/*
 * Provides the shared state and rules for question views that lay selectable options out in a flow
 * layout and keep the user's picks in userChoices. bindQuestion stores the question, reads its
 * limit and mandatory flag, seeds userChoices from the saved response, then posts populateOptions
 * so the subclass builds its option views. Subclasses call addChoice and removeChoice on taps, and
 * each change is reported to responseChangeListener. Options are identified by the pair of value
 * and id throughout. onResume routes validation and limit-message events to
 * questionActionListener, and onDetach clears the shown error.
 */
package com.calnovex.questionnaire.core.questions

import android.content.Context
import android.util.AttributeSet
import android.view.View
import logging.Logger
import app.questionnaire.builder.BlockBackEvent
import app.questionnaire.builder.NoErrorAction
import app.questionnaire.builder.QuestionActionListener
import app.questionnaire.builder.QuestionView
import app.questionnaire.builder.ResponseChangeListener
import app.questionnaire.builder.ShowErrorAction
import app.text3.TextValue
import extensions.getString
import com.calnovex.models.questionnaire.MandatoryValidation
import com.calnovex.models.questionnaire.question.ImageSelectionOption
import com.calnovex.models.questionnaire.question.QuestionResponse
import com.calnovex.models.questionnaire.question.SelectionOptionV2
import com.calnovex.models.questionnaire.question.SelectionQuestion
import com.calnovex.views.flowlayout.FlowLayoutV2
import java.util.UUID

abstract class BaseSelectionLayout(context: Context, val attrs: AttributeSet?, val defStyle: Int) :
    FlowLayoutV2(context, attrs, defStyle), QuestionView {

    val space8 = resources.getDimensionPixelOffset(R.dimen.space8)

    override var responseChangeListener: ResponseChangeListener? = null

    protected var mandatory: Boolean = false

    protected var singleSelection: Boolean = false

    protected var question: SelectionQuestion? = null

    /**
     * The options picked so far, in the order they were added; it is reported whole to
     * responseChangeListener after each change.
     */
    protected var userChoices: MutableList<SelectionOptionV2> = mutableListOf()

    /**
     * Subclasses override this and use it to size their option views.
     */
    protected open var itemCountInRow = 2

    /**
     * Filled from the question's limit in bindQuestion; SmallImageSelectLayout applies no cap when
     * this is null or not above zero.
     */
    protected var maxSelectionLimit: Int? = 0

    init {
        lineSpacing = space8
        itemSpacing = space8
    }

    override fun onDetach() {
        super.onDetach()
        clearError()
    }

    override fun onResume() {
        super.onResume()
        // Validation runs first, so the limit message is routed after the block or no-error event;
        // an IllegalStateException from either step is swallowed and ends the step early.
        try {
            validateChoices()
            showSelectionLimitMessage(selectionQuestion?.limit)
        } catch (e: IllegalStateException) {
        }
    }

    abstract val selectionQuestion: SelectionQuestion?

    protected val isSingleSelection: Boolean
        get() = singleSelection

    override var questionActionListener: QuestionActionListener? = null

    /**
     * This only ever sets mandatory to true, so a flag set by an earlier binding stays set.
     */
    protected fun setupValidations(validations: List<TextValue>?) {
        if (validations != null) {
            if (validations.any { it is MandatoryValidation && it.mandatory }) {
                mandatory = true
            }
        }
    }

    /**
     * Both fields must be equal, so an option with a null id matches only a null id.
     */
    private fun matchesOption(value: String, id: String?, option: SelectionOptionV2) =
        (option.value == value) && (option.id == id)

    protected fun addChoice(value: String, id: String?) {
        // A pick already present is ignored, so userChoices holds no duplicate value and id pair.
        if (userChoices.any { matchesOption(value, id, it) }) return

        // The question's own option object is kept when one matches, and a new option with a
        // random UUID id is built only when id is null and nothing matches.
        val metadata = selectionQuestion?.options?.firstOrNull { matchesOption(value, id, it) }

        val option = metadata ?: SelectionOptionV2(
            id = id ?: UUID.randomUUID().toString(),
            value = value
        )

        userChoices.add(option)

        responseChangeListener?.onResponseChanged(userChoices)
    }

    protected fun addInitialChoices(options: List<SelectionOptionV2>?, question: SelectionQuestion) {
        options?.let {
            if (it.isNotEmpty()) {
                it.forEach { option ->
                    if (singleSelection) {
                        userChoices.clear()
                    }

                    userChoices.add(option)
                }
            }
        }
    }

    protected fun removeChoice(value: String, id: String?) {
        userChoices.removeAll { matchesOption(value, id, it) }
        responseChangeListener?.onResponseChanged(userChoices)
    }

    /**
     * Reified T makes the is-check work at runtime; only direct children of type T that are
     * selected are counted.
     */
    inline fun <reified T> getSelectedOptionCount(): Int {
        var count = 0
        for (i in 0 until childCount) {
            if (getChildAt(i) is T && getChildAt(i).isSelected()) count++
        }
        return count
    }

    abstract fun populateOptions(selectedOptions: List<SelectionOptionV2>)

    fun bindQuestion(question: SelectionQuestion, response: QuestionResponse<*>?) {
        this.question = question
        question ?: run {
            Logger.error("Wrong or null Question Type")
            return
        }
        this.maxSelectionLimit = question.limit

        setupValidations(question.validations)

        // A limit of exactly 1 switches to single selection; null, 0 or any larger limit allows
        // several picks.
        singleSelection = (maxSelectionLimit == 1)

        // Any entry in the saved answer that is not a SelectionOptionV2 is dropped, and a null
        // answer gives null.
        val initialAnswers = (response?.answer as List<*>?)?.filterIsInstance<SelectionOptionV2>()
        addInitialChoices(initialAnswers, question)
        // Option views are built later from the view's message queue rather than during binding,
        // and are given the saved answers so they start selected.
        post { refreshChoices(initialAnswers) }
    }

    private fun refreshChoices(choices: List<SelectionOptionV2>?) {
        populateOptions(choices.orEmpty())
    }

    /**
     * Picks the active image when the view is selected and the inactive one otherwise, returning
     * an empty string when no option matches or the match is not an ImageSelectionOption.
     */
    protected fun getChipImageUrl(view: View?, value: String, id: String?): String {
        val selectedOption = selectionQuestion?.options?.find { matchesOption(value, id, it) }

        return if (view?.isSelected() == true) {
            (selectedOption as? ImageSelectionOption)?.activeImage
        } else {
            (selectedOption as? ImageSelectionOption)?.inactiveImage
        } ?: ""
    }

    /**
     * An empty answer to a mandatory question blocks going back, and any other state routes
     * NoErrorAction.
     */
    protected fun validateChoices() {
        if (userChoices.isEmpty() && mandatory) {
            questionActionListener?.onRouteEvent(BlockBackEvent())
        } else {
            questionActionListener?.onRouteEvent(NoErrorAction)
        }
    }

    private fun clearError() {
        questionActionListener?.onRouteEvent(ShowErrorAction(false, null))
    }

    private fun showSelectionLimitMessage(selectionLimit: Int?) {
        // The message is shown only for limits above 1; a single-choice question shows none.
        if (selectionLimit != null && selectionLimit > 1) {
            questionActionListener?.onRouteEvent(
                ShowErrorAction(
                    show = true,
                    message = String.format(getString(R.string.selection_limit_message), selectionLimit),
                )
            )
        }
    }

}
