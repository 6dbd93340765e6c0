/*
 * Shows a bottom sheet of single-choice options built from fragment arguments. newInstance packs
 * the preselected option, the full list and a title into a Bundle, and onCreate unpacks the
 * options into fields. onCreateView inflates the binding and sets the title, then onViewCreated
 * adds one styled radio button per option, with dividers between them. Checking a button passes
 * its tagged option to the listener and dismisses the sheet.
 */
package app.provider

import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import com.calnovex.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.radiobutton.MaterialRadioButton
import app.utils.ContextUtils
import ui.ViewUtils
import databinding.OptionSheetBinding

class ProviderSelectionSheet : BottomSheetDialogFragment() {
    /**
     * Held only in memory and null until setOnOptionSelectedListener is called; while null, a
     * selection only dismisses the sheet.
     */
    private var listener: OnOptionSelectedListener? = null
    private var selectedOption: SelectionOptionData? = null
    /**
     * Filled in onCreate; onViewCreated creates one button per entry, in this order.
     */
    private val allOptions: MutableList<SelectionOptionData?> = ArrayList()
    private var binding: OptionSheetBinding? = null

    fun setOnOptionSelectedListener(listener: OnOptionSelectedListener?) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = this.arguments
        // Read only when present, so a missing entry leaves selectedOption null.
        if (args != null && args.getParcelable<Parcelable?>(SELECTED_OPTION_KEY) != null) {
            selectedOption = args.getParcelable(SELECTED_OPTION_KEY)
        }
        // Without this key the list stays empty and onViewCreated adds no buttons.
        if (args != null && args.getParcelableArrayList<Parcelable?>(ALL_OPTION_KEY) != null) {
            allOptions.addAll(
                args.getParcelableArrayList<SelectionOptionData>(ALL_OPTION_KEY)!!
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container; the root is returned below.
        binding = OptionSheetBinding.inflate(inflater, container, false)


        val args = this.arguments
        if (args != null) {
            // The "title" key matches the literal used in newInstance; when it is absent, the
            // layout's own title text stays.
            val title = args.getString("title")
            if (title != null)
                binding?.titleView?.text = title
        }

        return binding?.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so nothing holds the destroyed view hierarchy; every later use goes
        // through the null-safe binding?.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val size = allOptions.size
        // Three options give button, divider, button, divider, button, because a divider follows
        // every button except the last (i != size - 1).
        for (i in 0..<size) {
            val go = allOptions[i]
            val radioButton = MaterialRadioButton(
                requireContext()
            )
            val params = RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.MATCH_PARENT,
                RadioGroup.LayoutParams.WRAP_CONTENT
            )


            val margin = resources.getDimensionPixelOffset(R.dimen.option_margin)
            params.setMargins(margin, 0, margin, 0)

            radioButton.setLayoutParams(params)
            ViewUtils.setTextAppearance(radioButton, R.style.OptionUnchecked)
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
            // The default radio circle is removed, so the ic_selected drawable at the end and the
            // text style show the state.
            radioButton.setButtonDrawable(null)
            radioButton.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_selected,
                0
            )
            // The button shows the option's value and keeps the whole option as its tag, which
            // handleOptionChecked reads back.
            radioButton.setText(go?.getValue())
            radioButton.setMaxLines(1)
            radioButton.setTag(go)

            // ColorStateList uses the first state set that matches: unchecked buttons get dark
            // gray and checked ones get option_checked.
            val colorStateList = ColorStateList(
                arrayOf<IntArray>(
                    intArrayOf(-android.R.attr.state_checked),
                    intArrayOf(android.R.attr.state_checked)
                ),
                intArrayOf(
                    Color.DKGRAY,
                    ContextCompat.getColor(this.requireContext(), R.color.option_checked)
                )
            )
            radioButton.setButtonTintList(colorStateList)


            // The listener is set before setChecked below, so a preselected button also gets the
            // checked text appearance.
            radioButton.setOnCheckedChangeListener { buttonView, isChecked ->
                updateButtonTint(
                    buttonView,
                    isChecked
                )
            }

            // Options are matched by id, not by whole-object equality.
            if (selectedOption?.getId() == go?.getId()) {
                radioButton.setChecked(true)
            }

            // RadioGroup gives each added child without an id a generated one, and checkedId in
            // handleOptionChecked refers to that id.
            binding?.optionsGroup?.addView(radioButton)


            if (i != size - 1) {
                binding?.optionsGroup?.addView(this.createDividerView())
            }
        }

        // The group listener is attached only after the loop, so the preselection above does not
        // report a choice or dismiss the sheet.
        binding?.optionsGroup?.setOnCheckedChangeListener { group: RadioGroup?, checkedId: Int ->
            this.handleOptionChecked(
                this,
                group,
                checkedId
            )
        }
    }

    /**
     * Builds a full-width line in R.color.divider, used only between buttons.
     */
    private fun createDividerView(): View {
        val divider = View(requireContext())
        val params = RadioGroup.LayoutParams(
            RadioGroup.LayoutParams.MATCH_PARENT,
            ContextUtils.getSpacerIcon(1)
        ) // 1dp height
        divider.setLayoutParams(params)
        divider.setBackgroundColor(
            ContextCompat.getColor(
                this.requireContext(),
                R.color.divider
            )
        )
        return divider
    }

    /**
     * Only the text appearance changes here; the end drawable and the tint stay as set in
     * onViewCreated.
     */
    private fun updateButtonTint(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            ViewUtils.setTextAppearance(buttonView, R.style.OptionChecked)
        } else {
            ViewUtils.setTextAppearance(buttonView, R.style.OptionUnchecked)
        }
    }

    /**
     * Looks up the checked button by id and reads its tag. The listener is notified and the sheet
     * dismissed only when the tag is a SelectionOptionData; a missing button or any other tag does
     * nothing.
     */
    private fun handleOptionChecked(
        sheet: ProviderSelectionSheet,
        group: RadioGroup?,
        checkedId: Int
    ) {
        val checkedRadioButton =
            sheet.binding?.optionsGroup?.findViewById<RadioButton?>(checkedId)
        if (checkedRadioButton != null) {
            val selectedOption = checkedRadioButton.tag

            if (selectedOption is SelectionOptionData) {
                sheet.listener?.onOptionSelected(selectedOption)
                sheet.dismiss()
            }
        }
    }

    /**
     * As a fun interface it accepts a lambda; the sheet itself always passes a non-null option.
     */
    fun interface OnOptionSelectedListener {
        fun onOptionSelected(option: SelectionOptionData?)
    }

    /**
     * Opens fully expanded instead of at the peek height; any other dialog type is returned
     * unchanged.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        if (dialog is BottomSheetDialog) {
            val behavior: BottomSheetBehavior<FrameLayout?>? = dialog.behavior
            if (behavior != null) {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    companion object {
        private const val SELECTED_OPTION_KEY: String = "selected_option_key"
        private const val ALL_OPTION_KEY: String = "all_option_key"

        /**
         * Options go into fragment arguments, so they are available again when the fragment is
         * recreated. The list is copied into an ArrayList because putParcelableArrayList requires
         * one.
         */
        fun newInstance(
            selectedOption: SelectionOptionData?, allOptions: List<SelectionOptionData>,
            title: String
        ): ProviderSelectionSheet {
            val fragment = ProviderSelectionSheet()

            val args = Bundle()
            args.putParcelable(SELECTED_OPTION_KEY, selectedOption)
            args.putParcelableArrayList(ALL_OPTION_KEY, ArrayList(allOptions))
            args.putString("title", title)
            fragment.arguments = args
            return fragment
        }
    }
}
