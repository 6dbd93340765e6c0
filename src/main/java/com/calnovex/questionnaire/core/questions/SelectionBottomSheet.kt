/*
 * Lets the user choose one option from a list of radio buttons in an expanded bottom sheet.
 * newInstance puts the current choice and all options into the arguments, and onCreate reads them
 * back into selectedOption and allOptions. onViewCreated then builds one styled button per option,
 * with a divider between neighbours, and checks the button whose id matches the current choice. A
 * tap on a button passes its SelectionOptionV2 tag to the listener set with setOptionListener and
 * closes the sheet.
 */
package com.calnovex.questionnaire.core.questions

import android.app.Dialog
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
import com.calnovex.models.questionnaire.question.SelectionOptionV2
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.radiobutton.MaterialRadioButton
import app.utils.ContextUtils
import ui.ViewUtils

internal class SelectionBottomSheet : BottomSheetDialogFragment() {

    /**
     * Null outside the view's lifetime, which is why every use goes through safe calls.
     */
    private var binding: RadioGroupBinding? = null
    private var selectedOption: SelectionOptionV2? = null
    private var allOptions = mutableListOf<SelectionOptionV2?>()
    /**
     * Set through setOptionListener; while it is null, a choice still closes the sheet but is
     * reported to no one.
     */
    private var optionListener: OnOptionSelectedListener? = null

    /**
     * Handle observer for new selected item
     * */
    fun interface OnOptionSelectedListener {
        fun onOptionSelected(option: SelectionOptionV2)
    }

    fun setOptionListener(listener: OnOptionSelectedListener?) {
        optionListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing key keeps the default: no preselected option, or an empty list that builds an
        // empty group.
        arguments?.let {
            it.getParcelable<SelectionOptionV2>(KEY_SELECTED_OPTION)?.let { option ->
                selectedOption = option
            }

            it.getParcelableArrayList<SelectionOptionV2>(KEY_ALL_OPTION)?.let { options ->
                allOptions.addAll(options)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        binding = RadioGroupBinding.inflate(inflater, container, false)

        binding?.labelText?.text = getString(R.string.selection_hint)

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        allOptions.forEachIndexed { index, option ->
            // Create Radio button dynamically with options
            val radioButton = MaterialRadioButton(requireContext()).apply {
                val params = RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.MATCH_PARENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT
                )
                val margin = resources.getDimensionPixelOffset(R.dimen.option_margin)
                params.setMargins(margin, 0, margin, 0)
                layoutParams = params

                ViewUtils.applyTextStyle(this, R.font.opensans_regular)
                val textSize = 18F
                // The size is given in dip units, so it does not follow the user's font scale.
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)

                // Removes the standard radio circle and draws the check indicator at the end of
                // the text instead.
                buttonDrawable = null
                setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.radio_check_indicator, 0)

                text = option?.description
                maxLines = 1

                // The tag carries the option, so the group listener can return it without looking
                // it up by index.
                tag = option

                buttonTintList = ColorStateList(
                    arrayOf(
                        intArrayOf(-android.R.attr.state_checked),
                        intArrayOf(android.R.attr.state_checked)
                    ),
                    intArrayOf(Color.DKGRAY, ContextCompat.getColor(requireContext(), R.color.accent))
                )

                // Set before isChecked below, so the preselected button also gets the bold style.
                setOnCheckedChangeListener { button, isChecked -> applyCheckedStyle(button, isChecked) }

                // This runs before the group listener is registered, so checking the current
                // choice neither reports it again nor dismisses the sheet.
                if (selectedOption?.id == option?.id) {
                    isChecked = true
                }
            }

            binding?.radioGroup?.addView(radioButton)

            // Dividers go only between buttons: three options give button, divider, button,
            // divider, button.
            if (index != allOptions.size - 1) {
                binding?.radioGroup?.addView(createDividerView())
            }
        }

        // The buttons get no ids of their own here; RadioGroup gives one to each child added
        // without an id, and checkedId refers to that id.
        binding?.radioGroup?.setOnCheckedChangeListener { _, checkedId ->
            val button = binding?.radioGroup?.findViewById<RadioButton>(checkedId)
            // The tag check skips any checked child that does not carry an option.
            if (button != null && button.tag is SelectionOptionV2) {
                optionListener?.onOptionSelected(button.tag as SelectionOptionV2)
                dismiss()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Makes dialog to deploy the entire available height of the screen.
        (dialog as? BottomSheetDialog)?.behavior?.setState(STATE_EXPANDED)
        return dialog
    }

    private fun createDividerView(): View {

        val divider = android.view.View(requireContext())

        // One dp high across the full width, filled with the divider color.
        divider.layoutParams = RadioGroup.LayoutParams(
            RadioGroup.LayoutParams.MATCH_PARENT,
            ContextUtils.dpToPx(1),
        )
        divider.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.divider))

        return divider
    }

    /**
     * The checked button is bold and the others are regular; when the group unchecks the previous
     * button, this listener sets it back to regular.
     */
    private fun applyCheckedStyle(button: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            ViewUtils.applyTextStyle(button!!, R.font.opensans_bold)
        } else {
            ViewUtils.applyTextStyle(button!!, R.font.opensans_regular)
        }
    }

    companion object Factory {

        private const val KEY_SELECTED_OPTION = "selected_option_key"
        private const val KEY_ALL_OPTION = "all_option_key"

        /**
         * Creates new instance of SelectionBottomSheet
         * @param selected Holds the selected option data
         * @param allOptions Holds list of all options
         * @return instance of SelectionBottomSheet
         * */
        fun newInstance(selected: SelectionOptionV2?, allOptions: List<SelectionOptionV2>): SelectionBottomSheet {
            val sheet = SelectionBottomSheet()
            val args = Bundle()
            // The list is copied into an ArrayList because the Bundle stores parcelable lists only
            // in that type; a null selection is stored as well and reads back as null.
            args.putParcelable(KEY_SELECTED_OPTION, selected)
            args.putParcelableArrayList(KEY_ALL_OPTION, ArrayList(allOptions))
            sheet.arguments = args
            return sheet
        }
    }
}
