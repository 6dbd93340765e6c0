/*
 * Builds a question that takes typed text plus a unit picked from a list. setUnits restores any
 * earlier answer, stores the unit list and attaches the listeners, so edits are tracked only after
 * it has run. Each text change or unit pick updates selectedUnit, sends it through
 * responseChangeListener, refreshes the error label and reports a block or no-error event to
 * questionActionListener. Units are picked in a UnitSelectionSheet shown under the tag "unit",
 * which calls back onUnitSelected.
 */
package com.calnovex.questionnaire.core.questions

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import binding.EditTextFormBinding
import app.questionnaire.builder.BlockBackEvent
import app.questionnaire.builder.NoErrorAction
import app.questionnaire.builder.QuestionActionListener
import app.questionnaire.builder.QuestionView
import app.questionnaire.builder.ResponseChangeListener
import com.calnovex.models.questionnaire.question.UnitOption
import extensions.applyStyle
import extensions.applyTextStyle
import extensions.getColor
import extensions.show
import java.util.UUID

class UnitQuestionView constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
    ) : LinearLayout(context, attrs, defStyleAttr), QuestionView,
    UnitSelectionSheet.UnitSelectedListener {

    override var questionActionListener: QuestionActionListener? = null

    override var responseChangeListener: ResponseChangeListener? = null

    /**
     * These are the units offered in the sheet, filled by setUnits; exactly one unit turns the
     * picker into a fixed label.
     */
    private val allUnits = mutableListOf<UnitOption>()
    private var binding: EditTextFormBinding
    private var required = false

    /**
     * typedText mirrors the edit box, while selectedUnit is the answer model: the chosen unit with
     * typedText copied into its answer.
     */
    private var typedText: String? = null
    private var selectedUnit: UnitOption? = null

    init {
        orientation = VERTICAL

        binding = EditTextFormBinding.bind(
            LayoutInflater.from(context)
                .inflate(R.layout.edit_text_form, this, true)
            )

    }

    // Blocks leaving the question while the answer or its unit is incomplete
    private fun validate() {
        // Example: not required, unit value null, text "5" takes the second branch, blocking and
        // showing the select-unit message; blank text falls through to NoErrorAction.
        when {
            required && (selectedUnit?.value.isNullOrBlank() || typedText.isNullOrBlank()) -> {
                questionActionListener?.onRouteEvent(BlockBackEvent())
            }

            selectedUnit?.value.isNullOrBlank() && !typedText.isNullOrBlank() -> {
                questionActionListener?.onRouteEvent(BlockBackEvent())
                updateErrorText()
            }

            else -> {
                questionActionListener?.onRouteEvent(NoErrorAction)
            }
        }
    }


    private fun bindListeners() {

        binding.unitSelectionTv.setOnClickListener {
            openUnitPicker(it)
        }

        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                typedText = s.toString()

                // update model
                selectedUnit = selectedUnit?.copy(answer = typedText) ?: UnitOption(
                    id = UUID.randomUUID().toString(),
                    value = null,
                    displayText = null,
                    answer = typedText
                    )

                // Non-blank text takes the UnitError styles and sends the answer; blank text
                // restores the normal styles and sends an empty response.
                when (typedText.isNullOrBlank()) {
                    false -> {
                        applyErrorStyle()
                        sendResponse(false)
                    }

                    true -> {
                        applyNormalStyle()
                        sendResponse(true)
                    }
                }
                updateErrorText()
                validate()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
                ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
                ) {
            }

        })

    }

    private fun openUnitPicker(anchor: View) {
        // The current selection lets the sheet pre-check the unit with the same id; the tag must
        // match the one onAttachedToWindow looks up.
        val sheet = UnitSelectionSheet.newInstance(selectedUnit, allUnits)
        val activity = context as AppCompatActivity
        sheet.setUnitSelectedListener(this)
        sheet.show(activity.supportFragmentManager, "unit")

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A sheet re-created with its activity has lost its listener; the re-created view takes it back.
        ((context as? AppCompatActivity)?.supportFragmentManager?.findFragmentByTag("unit") as? UnitSelectionSheet)
            ?.setUnitSelectedListener(this)
    }

    private fun sendResponse(isBlank: Boolean) {
        // Once any text has changed, selectedUnit is non-null, so isBlank alone picks between a
        // one-element list and an empty one.
        if (!isBlank && selectedUnit != null) {
            responseChangeListener?.onResponseChanged(listOf(selectedUnit!!))
        } else {
            responseChangeListener?.onResponseChanged(listOf())
        }
    }

    private fun applyNormalStyle() {
        binding.editText.apply {
            applyStyle(R.style.UnitNormal)
            applyTextStyle(R.style.UnitTextNormal)
        }
    }

    private fun applyErrorStyle() {
        binding.editText.apply {
            applyStyle(R.style.UnitError)
            applyTextStyle(R.style.UnitTextError)
        }
    }

    private fun updateErrorText() {
        // showError starts from required and is forced on when text exists without a unit value;
        // not required with blank text sets the required message but keeps it hidden.
        var showError = required
        binding.errorTv.apply {
            when {
                typedText.isNullOrBlank() -> {
                    text = context.getString(R.string.error_required)
                }

                selectedUnit?.value.isNullOrBlank() -> {
                    text = context.getString(R.string.error_select_unit)
                    showError = true
                }
            }
            show(
                showError && (typedText.isNullOrBlank() || selectedUnit?.value.isNullOrBlank())
            )
        }
    }

    override fun onUnitSelected(unit: UnitOption) {

        // Merging the typed text into the picked unit keeps the answer across a unit change; with
        // no text, nothing is sent here.
        if (!typedText.isNullOrBlank()) {
            selectedUnit = unit.copy(answer = typedText)
            sendResponse(false)
        } else {
            selectedUnit = unit
        }
        unit.displayText?.let {
            showSelectedUnit(it)
        }
        updateErrorText()
        validate()
    }

    override fun onResume() {
        super.onResume()
        validate()
    }

    /**
     * The text colour is set after the styles so unit_text overrides whatever colour UnitTextError
     * gives.
     */
    fun showSelectedUnit(unit: String) {
        binding.unitSelectionTv.apply {
            applyStyle(R.style.UnitError)
            applyTextStyle(R.style.UnitTextError)
            setTextColor(getColor(R.color.unit_text))
            text = unit
        }
    }

    fun setUnits(list: List<*>?, allUnits: List<UnitOption>, required: Boolean) {
        // Only the first element of an earlier response counts, and only if it is a UnitOption;
        // its label falls back from displayText to value.
        val added = list?.let {
            val unitOption = it.firstOrNull() as? UnitOption
            unitOption
        }
        val unit = added?.displayText ?: added?.value
        if (!unit.isNullOrEmpty()) {
            selectedUnit = added
            showSelectedUnit(unit)
        }

        if (allUnits.isNotEmpty()) {
            this.allUnits.addAll(allUnits)
        }
        // The text is restored before bindListeners runs at the end, so on the first call setText
        // reaches no TextWatcher and sends no response.
        if (!added?.answer.isNullOrBlank()) {
            typedText = added?.answer
            binding.editText.setText(added?.answer)
            applyErrorStyle()
        }

        // A single unit is selected outright and shown as fixed text, replacing any selection
        // restored above.
        if (this.allUnits.size == 1) {
            selectedUnit = this.allUnits[0]
            binding.unitTv.text = this.allUnits[0].displayText
            binding.unitSelectionTv.show(false)
            binding.unitTv.show(true)
            binding.infoTv.show(false)
        }
        this.required = required
        bindListeners()
    }

}
