/*
 * A bottom sheet that picks one QueryOption, either from a searchable list or from a custom
 * "other" entry. newInstance stores its inputs in the arguments, and onCreate reads them back.
 * onCreateView wires up the list and the other view. onViewCreated turns the options into adapter
 * rows with the selected one marked, submits them, scrolls to that row and connects the search box
 * to the adapter filter. Both paths end by passing a fresh QueryOption to the SelectionListener
 * and dismissing. The listener is held only in a field, so setSelectionListener must be called on
 * each instance.
 */
package query

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.list.ItemClickListener
import com.calnovex.provider.R
import binding.OptionsFormBinding
import com.calnovex.core.view.OtherOptionView
import com.calnovex.models.questionnaire.question.QueryOption
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import extensions.addDivider
import app.extensions.setVisible
import java.util.UUID

class QueryOptionSheet : BottomSheetDialogFragment(), ItemClickListener<QueryAdapterData> {
    private var binding: OptionsFormBinding? = null
    private var listener: SelectionListener? = null
    private var selectedOption: QueryOption? = null
    /**
     * Entries may be null; those are skipped when rows are built.
     */
    private var allOptions = mutableListOf<QueryOption?>()
    private var otherOptionEnabled = false

    /**
     * Created on first use in onCreateView. Its count callback reads whatever binding is current
     * at call time.
     */
    private val adapter: QueryAdapter by lazy { createAdapter() }

    companion object Factory {
        fun newInstance(
            selectedOption: QueryOption?,
            allOptions: List<QueryOption?>,
            otherOptionEnabled: Boolean
        ) = QueryOptionSheet().apply {
            // These keys must match the ones read back in onCreate.
            arguments = Bundle().apply {
                putParcelable("selected_option_key", selectedOption)
                putParcelableArrayList("all_option_key", ArrayList(allOptions))
                putBoolean("other_option_key", otherOptionEnabled)
            }
        }
    }

    interface SelectionListener {
        fun onOptionSelected(option: QueryOption)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)

        arguments?.getParcelable<QueryOption>("selected_option_key")?.let {
            selectedOption = it
        }

        // When the list key is missing, allOptions stays empty even if a selected option exists.
        // The elvis branch runs only when selectedOption is null, since addAll never returns null.
        arguments?.getParcelableArrayList<QueryOption>("all_option_key")?.let {
            // Adds the selected option to the list, dropping duplicates
            selectedOption?.let { selected ->
                allOptions.addAll((it + selected).distinctBy { option -> listOf(option?.value, option?.id, option?.cid) })
            } ?: allOptions.addAll(it)
        }

        // getBoolean returns false for a missing key, so only null arguments skip this.
        arguments?.getBoolean("other_option_key")?.let {
            otherOptionEnabled = it
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = OptionsFormBinding.inflate(inflater, container, false).apply {
            listView.layoutManager = LinearLayoutManager(requireContext())
            listView.adapter = adapter
            listView.addDivider(R.color.divider)

            // Row clicks reach the sheet through onItemClick.
            adapter.listener = this@QueryOptionSheet

            clear.setOnClickListener {
                // Clearing the text fires afterTextChanged, which hides the button and refilters
                // with an empty constraint, so every row is shown again.
                binding?.edtSearch?.text?.clear()
            }

            otherView.setTextGravity(android.view.Gravity.CENTER)
            otherView.setIconGravity(2)
            otherView.setOnClickListener {
                otherView.isSelected = !otherView.isSelected
            }

            otherView.setTextAddedListener(OtherOptionView.TextAddedListener(::submitOtherOption))

            // The list is hidden while the other box is active.
            otherView.otherBoxActivatedListner = OtherOptionView.OtherBoxActivatedListener {
                listView.setVisible(!it)
            }

            otherView.setVisible(otherOptionEnabled)
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * The listener receives a new QueryOption built from the row's fields before the sheet
     * dismisses. The refresh is posted only if binding is still set, and it redraws rows whose
     * flags selectOnly changed.
     */
    override fun onItemClick(data: QueryAdapterData, position: Int, view: View?) {
        listener?.onOptionSelected(
            QueryOption(
                id = data.id,
                value = data.value,
                description = data.description,
                questionnaire = data.questionnaire,
                cid = data.cid
            )
        )
        dismiss()
        binding?.listView?.post {
            adapter.notifyDataSetChanged()
        }
    }

    fun setSelectionListener(selectionListener: SelectionListener?) {
        listener = selectionListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A row is marked selected only when both id and cid equal the selected option's. With no
        // selected option, every row starts unselected.
        val items = allOptions.mapNotNull { option ->
            if (option != null) {
                QueryAdapterData(
                    id = option.id,
                    value = option.value,
                    description = option.description,
                    questionnaire = option.questionnaire,
                    cid = option.cid,
                    isSelected = selectedOption?.id == option.id && selectedOption?.cid == option.cid
                )
            } else null
        }

        adapter.submitList(items)

        binding?.run {

            // indexOfFirst returns -1 when no row matches.
            val selectedIndex = adapter.currentList.indexOfFirst {
                it.id == selectedOption?.id && it.cid == selectedOption?.cid
            }

            (listView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(selectedIndex, 0)

            edtSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Each edit shows the clear button only for non-blank text. Constraints shorter
                // than two characters leave the full list in place.
                override fun afterTextChanged(s: Editable?) {
                    clear.setVisible(s.toString().isNotBlank())
                    adapter.filter.filter(s.toString())
                }
            })
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        (dialog as? BottomSheetDialog)?.behavior?.apply {
            // The behaviour state is set when the dialog is created, before it is shown.
            state = 3
        }

        return dialog
    }

    /**
     * The title view is shown only while the list is empty. If binding is null, the callback does
     * nothing.
     */
    private fun createAdapter(): QueryAdapter {
        return QueryAdapter(
            queryDiffCallback = QueryDiffCallback(),
            itemCountChangeListener = { _, currentList ->
                binding?.apply {
                    titleView?.setVisible(currentList.isEmpty())

                }
            })
    }

    private fun submitOtherOption(input: String) {
        // Blank or whitespace-only input is ignored. For "  Foo ", value and description both
        // become "Foo", and id and cid share one fresh random UUID.
        if (input.trim().isNotBlank()) {
            // Builds a custom option from the typed text
            val optionId = UUID.randomUUID().toString()
            val option = QueryOption(
                id = optionId,
                value = input.trim(),
                description = input.trim(),
                questionnaire = null,
                cid = optionId
            )
            // selectedOption is updated before the listener receives a separate copy and the sheet
            // dismisses.
            selectedOption = option

            // Send the response to the selection listener
            listener?.onOptionSelected(
                QueryOption(
                    id = option.id,
                    value = option.value,
                    description = option.description,
                    questionnaire = option.questionnaire,
                    cid = option.cid
                )
            )

            dismiss()
        }
    }
}
