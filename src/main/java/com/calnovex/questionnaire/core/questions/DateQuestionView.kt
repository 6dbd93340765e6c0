/*
 * Shows a date input and turns its state into route events for the questionnaire. bindQuestion
 * sets focus, the future-date rule, the required flag, the starting date and the display mode.
 * After that, every change reported by the date view runs submitDate, which sends a DateOption or
 * a null response and then validates. The error callbacks keep dateError and the error label in
 * step, and validateDate reads that flag together with the year range 1900–2100.
 */
package com.calnovex.questionnaire.core.questions

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.questionnaire.builder.BlockBackEvent
import app.questionnaire.builder.NoErrorAction
import app.questionnaire.builder.QuestionActionListener
import app.questionnaire.builder.QuestionView
import app.questionnaire.builder.R
import app.questionnaire.builder.ResponseChangeListener
import binding.DateQuestionBinding
import com.calnovex.core.view.DateTextView
import com.calnovex.models.questionnaire.RangeValidation
import com.calnovex.models.questionnaire.question.DateOption
import extensions.dismissAllDialogs
import extensions.getString
import app.extensions.setVisible
import app.text3.TextValue
import java.util.UUID

/**
 * Custom view for handling date selection.
 */
class DateQuestionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), QuestionView {

    private val binding =
        DateQuestionBinding.bind(LayoutInflater.from(context).inflate(R.layout.date_question, this, true))

    // State flags
    private var required: Boolean = false
    /**
     * Set by onError and reset in this class only by onColorsReset.
     */
    private var dateError: Boolean = false

    // Current display mode
    private var dateViewMode: DateTextView.DateViewType? = null

    // Callbacks
    override var questionActionListener: QuestionActionListener? = null
    override var responseChangeListener: ResponseChangeListener? = null

    init {
        // The listener is attached once at construction and removed again in onDestroy through
        // detachListeners.
        binding.dateView.dateChangeListener = (object : DateTextView.DateChangeListener {
            override fun onDateChanged() {
                // Each date change both reports the response and re-runs validation.
                submitDate()
            }

            override fun onColorsReset() {
                dateError = false
                binding.errorTv.setVisible(false)
            }

            override fun onError(error: DateTextView.ErrorType) {
                dateError = true
                binding.errorTv.setVisible(true)

                // YEAR_ERROR has formatted text
                if (error.name =="YEAR_ERROR") {
                    // The year error message takes the same 1900 and 2100 bounds that validateDate
                    // checks.
                    binding.errorTv.text = String.format(getString(error.code), 1900, 2100)
                } else {
                    binding.errorTv.text = getString(error.code)
                }
            }

        })
    }

    /**
     * Applies range validations to the date input.
     */
    private fun setupValidations(validations: List<TextValue>?) {
        // Only RangeValidation entries are used; a later one overwrites the flag set by an earlier
        // one.
        validations?.forEach {
            if (it is RangeValidation) {
                // Disallow future dates if "before = tomorrow"
                binding.dateView.disAllowFutureDate = it.before.equals("tomorrow", true)
            }
        }
    }

    /**
     * Validates current date input and triggers appropriate actions.
     */
    private fun validateDate() {
        val selectedDate = binding.dateView.getDate()
        val years = IntRange(1900, 2100)

        // With required set, a missing year counts as invalid, because the let yields null and
        // null != false is true. So a blank date, or a year of 1850, sends BlockBackEvent().
        if (required && (dateError || selectedDate.year?.let { it !in years } != false)) {
            // If date is required but missing or invalid
            questionActionListener?.onRouteEvent(BlockBackEvent())
        } else if (dateError ||
            (selectedDate.month != null && selectedDate.year == null) ||
            (selectedDate.year?.let { it !in years } == true)
        ) {
            // Partial or incorrect date
            questionActionListener?.onRouteEvent(BlockBackEvent(false))
        } else {
            // This is reached only when there is no error flag, no month without a year, and no
            // year outside the range.
            questionActionListener?.onRouteEvent(NoErrorAction)
        }
    }

    /**
     * Reports the entered date to the response listener and validates it.
     */
    fun submitDate() {
        // A blank date clears the response instead of sending an empty DateOption.
        if (binding.dateView.isDateBlank()) {
            // Clear response
            responseChangeListener?.onResponseChanged(null)
        } else {
            val date = binding.dateView.getDate()
            // Each submit creates a fresh random id, so two submits of the same date give options
            // with different ids.
            val uuid = UUID.randomUUID().toString()
            responseChangeListener?.onResponseChanged(
                listOf(
                    DateOption(
                        id = uuid,
                        month = date.month,
                        date = date.day,
                        year = date.year
                    )
                )
            )
        }
        // Validation runs after the response is sent, in both the blank and the filled branches.
        validateDate()
    }

    /**
     * Applies date + mode configuration to the view.
     */
    fun bindQuestion(
        selectedDate: DateTextView.SelectedDate?,
        required: Boolean,
        mode: DateTextView.DateViewType,
        validations: List<TextValue>?,
        disableFocus: Boolean
    ) {
        // Request focus unless it is disabled
        binding.dateView.shouldRequestFocus = !disableFocus
        setupValidations(validations)
        this.required = required
        // Only MONTH_YEAR and YEAR change the view's type; any other mode leaves the date view's
        // own default in place.
        dateViewMode = mode
        binding.dateView.setDate(selectedDate?.day, selectedDate?.month, selectedDate?.year)

        // Configure date layout mode
        when (dateViewMode) {
            DateTextView.DateViewType.MONTH_YEAR ->
                binding.dateView.dateViewType = DateTextView.DateViewType.MONTH_YEAR

            DateTextView.DateViewType.YEAR ->
                binding.dateView.dateViewType = DateTextView.DateViewType.YEAR

            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-validating on resume restores the route state for the date that was bound earlier.
        validateDate()
        binding.dateView.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Listeners are detached before the dialogs are dismissed, so closing a picker cannot
        // reach submitDate. Dialogs are dismissed only when the context is an Activity.
        binding.dateView.detachListeners()
        (context as? Activity)?.dismissAllDialogs()
    }
}
