/*
 * Shows the units as a radio list in a bottom sheet and reports the one the user checks.
 * newInstance stores the initial unit and the full list in the arguments bundle, and onCreate
 * reads them back, so both come back when the sheet is re-created. The listener lives only in a
 * field, so it must be set again after re-creation, which UnitQuestionView does. Checking a radio
 * button reports the unit stored in its tag and dismisses the sheet.
 */
package com.calnovex.questionnaire.core.questions

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import binding.RadioGroupBinding
import com.calnovex.models.questionnaire.question.UnitOption
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.radiobutton.MaterialRadioButton
import extensions.applyStyle
import extensions.getColor

class UnitSelectionSheet : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the views are not held once destroyed.
     */
    private var binding: RadioGroupBinding? = null

    companion object {
        fun newInstance(
            initial: UnitOption?,
            allUnits: List<UnitOption>
            ): UnitSelectionSheet {
            return UnitSelectionSheet().apply {
                arguments = Bundle().apply {
                    putParcelable("selected_unit_key", initial)
                    putParcelableArrayList("all_unit_key", ArrayList(allUnits))
                }
            }
        }
    }

    interface UnitSelectedListener {
        fun onUnitSelected(unit: UnitOption)
    }

    /**
     * Kept out of the bundle, so it is null after re-creation until set again; a pick is then
     * dismissed-free and unreported.
     */
    private var unitListener: UnitSelectedListener? = null
    private var selectedUnit: UnitOption? = null

    private val allUnits = mutableListOf<UnitOption>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getParcelable<UnitOption>("selected_unit_key")?.let {
            selectedUnit = it
        }

        arguments?.getParcelableArrayList<UnitOption>("all_unit_key")?.let {
            allUnits.addAll(it)
        }
    }

    fun setUnitSelectedListener(listener: UnitSelectedListener?) {
        this.unitListener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
        ): View {
        return RadioGroupBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each unit gets a button and every unit but the last a divider: three units give three
        // buttons and two dividers.
        allUnits.forEachIndexed { index, unit ->
            val radioButton = MaterialRadioButton(requireContext()).apply {
                layoutParams = RadioGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                    val vertical = this@UnitSelectionSheet.resources.getDimensionPixelOffset(R.dimen.radio_margin_vertical)
                    val horizontal = this@UnitSelectionSheet.resources.getDimensionPixelOffset(R.dimen.radio_margin_horizontal)
                    setMargins(horizontal, vertical, horizontal, vertical)
                }
                // RTL places the radio circle on the right of the text.
                layoutDirection = View.LAYOUT_DIRECTION_RTL
                applyStyle(R.style.UnitNormal)
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                text = unit.displayText
                maxLines = 1
                // The tag carries the whole UnitOption so the group listener can turn a checked id
                // back into a unit.
                tag = unit
                buttonTintList = ColorStateList(
                    arrayOf(
                        intArrayOf(-android.R.attr.state_checked),
                        intArrayOf(android.R.attr.state_checked)
                        ),
                    intArrayOf(Color.DKGRAY, view.getColor(R.color.radio_tint))
                    )
                // Attached before the pre-check below, so the initially checked button also gets
                // the UnitSelected style.
                setOnCheckedChangeListener { buttonView, isChecked ->
                    updateCheckedStyle(buttonView, isChecked)
                }
                // Matching by id works even though the stored selection is a copy carrying the
                // typed answer.
                if (selectedUnit?.id == unit.id) {
                    isChecked = true
                }
            }
            // RadioGroup gives an added RadioButton without an id a generated one, which is the
            // checkedId the group listener receives.
            binding?.radioGroup?.addView(radioButton)
            if (index != allUnits.size - 1) {
                binding?.radioGroup?.addView(createDivider())
            }
        }

        // Set only after all buttons exist, so the pre-check does not report or dismiss; tapping
        // the already checked unit causes no change event.
        binding?.radioGroup?.setOnCheckedChangeListener { _, checkedId ->
            val selectedRadio = binding?.radioGroup?.findViewById<RadioButton>(checkedId)
            val selectedUnit = selectedRadio?.tag as? UnitOption
            if (selectedUnit != null) {
                unitListener?.onUnitSelected(selectedUnit)
                dismiss()
            }
        }
    }

    private fun updateCheckedStyle(
        button: CompoundButton,
        checked: Boolean
        ) {
        if (checked) {
            button.applyStyle(R.style.UnitSelected)
        } else {
            button.applyStyle(R.style.UnitNormal)
        }
    }

    private fun createDivider(): View {
        return View(requireContext()).apply {
            // One dp in pixels, truncated: density 2.625 gives 2 px.
            val height = (1 * this@UnitSelectionSheet.resources.displayMetrics.density).toInt()
            layoutParams = RadioGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height
            )
            setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.divider
                    )
            )
        }
    }
}
