/*
 * Shows the questionnaires of a selected chip as a list of charting texts, with a header for the
 * bucket's name, date and doctor. A ChipView nav state with no charting data loads the list
 * through QuestionnaireViewModel, whose results reach onChanged and fill the adapter. A ChipView
 * carrying charting data and a position instead replaces that one row's text. A title click opens
 * the questionnaire with its row position, a status click copies its text, and back clears the
 * shared list.
 */
package com.calnovex.provider.ctc.questionnaire.list.scheduled

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.state.ChartNotesLoaded
import app.text.copyToClipboard
import com.calnovex.provider.ctc.databinding.FragmentCtcQuestionnaireListBinding
import app.questionnaire2.CtcQuestionnaireItem as CtcQuestionnaireAdapterItem
import ctc.ChipView
import app.nav.CtcViewModel
import ctc.R
import app.datetime.DateUtils
import navigation.CtcType
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.questionnaire.QuestionnaireAdapter
import app.questionnaire.QuestionnaireViewModel
import app.list.ItemClickListener
import f4.viewBinding

class CtcQuestionnaireListFragment : Fragment(R.layout.fragment_ctc_questionnaire_list),
    ItemClickListener<CtcQuestionnaireAdapterItem>,
    Observer<List<CtcQuestionnaireAdapterItem>?> {

    private val ctcViewModel: CtcViewModel by activityViewModel()
    private val questionnaireViewModel: QuestionnaireViewModel by viewModel()
    private val binding by viewBinding(FragmentCtcQuestionnaireListBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            // The qualifier is needed because inside apply a bare adapter would resolve to the
            // RecyclerView's own property instead of the fragment's lazy adapter.
            adapter = this@CtcQuestionnaireListFragment.adapter
        }
        adapter.setListener(this)
        questionnaireViewModel.results.observe(viewLifecycleOwner, this)
        ctcViewModel.navState.observe(viewLifecycleOwner) { navState ->
            val patient = ctcViewModel.patientDetail.value
            // All three conditions must hold, otherwise the emission changes nothing.
            if (context != null && patient != null && navState is ChipView) {
                activity?.title = navState.bucketItem?.name
                binding.titleText.text = navState.bucketItem?.name
                binding.subtitleText.text =
                    getString(R.string.subtitleFormat).format(
                        navState.bucketItem?.time?.toLong()?.let { dateUtils.formatDate(it, "MMM d, yyyy") },
                        navState.bucketItem?.docName,
                        navState.bucketItem?.docProfile,
                    )
                // Null charting data means the list is being entered afresh and must be loaded.
                // Non-null data carries one row's updated text back.
                if (navState.chartingData == null) {
                    val questionnaires = navState.questionnaires
                    // Stored even when chart notes are not loaded, in which case no load starts.
                    ctcViewModel.questionnaireList.value = questionnaires
                    val chartingState = ctcViewModel.charting.value as? ChartNotesLoaded
                    if (chartingState != null) {
                        questionnaireViewModel.loadQuestionnaires(
                            patient,
                            questionnaires,
                            chartingState.questionnaires
                        )
                    }
                } else {
                    val position = navState.position
                    if (position != null) {
                        val questionnaireItem = adapter.items[position] as CtcQuestionnaireAdapterItem
                        // copy keeps every other field of the row and swaps only chartingData at
                        // that position.
                        adapter.setItem(
                            questionnaireItem.copy(chartingData = navState.chartingData),
                            position
                        )
                    }
                }
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            ctcViewModel.questionnaireList.value = null
            ctcViewModel.resetList()
        }
    }

    override fun onChanged(adapterItems: List<CtcQuestionnaireAdapterItem>?) {
        // Replaces the adapter's contents with the whole list on each emission.
        adapter.setItems(adapterItems as MutableList<CtcQuestionnaireAdapterItem>)
    }

    override fun onItemClick(data: CtcQuestionnaireAdapterItem, position: Int, view: View?) {
        // Clicks are dispatched by the clicked child's id, and any other id or a null view is
        // ignored.
        when {
            view?.id == R.id.TITLE_TEXT -> {
                // The position is passed along so the returning nav state can target the same row.
                ctcViewModel.openQuestionnaire(
                    data.chartingData,
                    CtcType.CTC_QUESTIONNAIRE_LIST,
                    position
                )
            }
            view?.id == R.id.STATUS_TEXT -> {
                context?.let {
                    // Copies the row's stored text, which after an edit is the value set by
                    // setItem above.
                    data.chartingData.copyToClipboard(it)
                    (view as? TextView)?.setText(R.string.copied)
                }
            }
        }
    }

    /**
     * Held by the fragment instance, so it survives view recreation and keeps its items.
     */
    private val adapter: QuestionnaireAdapter by lazy { QuestionnaireAdapter() }
    private val dateUtils: DateUtils by inject()
}
