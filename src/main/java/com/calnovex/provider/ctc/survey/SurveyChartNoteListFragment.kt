/*
 * Lists chart notes in a RecyclerView from the activity-scoped CtcViewModel's ChartNotesState.
 * When there are no notes, it shows an empty view whose close button finishes the activity. A
 * state without text submits the whole list, while one with text and a position patches a single
 * row. Row clicks either open a note through openChartNote or copy its cleaned result, and back
 * presses go to closeChartNotes.
 */
package com.calnovex.provider.ctc.survey

import adapter.ChartNoteAdapter
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.text.copyToClipboard
import com.calnovex.provider.R
import ctc.ChartNotesState
import app.nav.CtcViewModel
import app.nav.NavState
import databinding.FragmentChartNotesBinding
import app.datetime.DateUtils
import app.list.ItemClickListener
import model.EventSurveyFragmentArgs
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import f4.viewBinding
import app.extensions.setVisible

class SurveyChartNoteListFragment : Fragment(R.layout.fragment_chart_notes),
    Observer<NavState>, ItemClickListener<EventSurveyFragmentArgs> {

    private val chartNoteViewModel: CtcViewModel by activityViewModel()
    private val binding by viewBinding(FragmentChartNotesBinding::bind)
    private val chartService: DateUtils by inject()
    private val chartNoteAdapter by lazy { ChartNoteAdapter(chartService) }

    /**
     * A single enabled instance that lives as long as the fragment, so it can be added for each
     * view and removed in onDestroy.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            chartNoteViewModel.closeChartNotes()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Takes the callback off the dispatcher when the fragment itself is destroyed, in addition
        // to removal with the view lifecycle.
        backCallback.remove()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.setTitle(getString(R.string.chart_notes))
        // Tied to the view's lifecycle, so it is removed with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)

        chartNoteViewModel.observeState().observe(viewLifecycleOwner, this)

        with (binding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = chartNoteAdapter
            // Inside with(recyclerView), a bare this is the RecyclerView, so the fragment is named
            // explicitly as the listener.
            chartNoteAdapter.setOnItemClickListener(this@SurveyChartNoteListFragment)
        }
    }

    override fun onChanged(state: NavState) {
        when (state) {
            is ChartNotesState -> {
                if (!state.chartNotes.isNullOrEmpty()) {
                    // The close button finishes the activity only while the list is empty, so its
                    // listener is cleared here.
                    binding.closeButton.setOnClickListener(null)
                    binding.emptyView.setVisible(false)
                    binding.recyclerView.setVisible(true)

                    // Without text the state carries the full list; with text it describes an edit
                    // to one row.
                    if (state.text == null) {
                        chartNoteAdapter.submitItems(state.chartNotes)
                    } else {
                        // position must index an item already in the adapter. For example,
                        // position 2 replaces currentItems()[2] with a copy whose questionnaire
                        // has its first copy parameter set to state.text, and other rows are left
                        // alone. A null position changes nothing.
                        state.position?.let { index ->
                            chartNoteAdapter
                                .currentItems()[index.toInt()]
                                .let {
                                    it.copy(
                                        it.questionnaire
                                        .copy(
                                            state.text)
                                    )
                                }
                                .let {
                                    chartNoteAdapter.updateItem(it, index.toInt())
                                }
                        }
                    }
                } else {
                    binding.emptyView.setVisible(true)
                    binding.recyclerView.setVisible(false)

                    binding.closeButton.setOnClickListener { activity?.finish() }
                }
            }
        }
    }

    override fun onItemClick(data: EventSurveyFragmentArgs, position: Int, view: View?) {
        when {
            view != null &&
                    view.id == R.id.open_button -> {
                // A questionnaire whose getCleanResult() is null is not opened.
                data.questionnaire.getCleanResult()?.let {
                    chartNoteViewModel.openChartNote(it, position)
                }
            }
            view != null &&
                    view.id == R.id.copy_button -> {
                // With no context, nothing is copied or relabelled; the label changes only when
                // the clicked view is a TextView.
                context?.let { context ->
                    data.questionnaire.getCleanResult()?.let { it.copyToClipboard(context) }
                    (view as? TextView)?.setText(R.string.copied)
                }
            }
        }
    }
}
