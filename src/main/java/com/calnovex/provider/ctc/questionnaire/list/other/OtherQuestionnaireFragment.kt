/*
 * Lists the questionnaires carried by the activity view model's QuestionnaireLoaded state and
 * reports the tapped one back to that view model. Each QuestionnaireLoaded emission replaces the
 * stored list and gives the adapter one display item per entry; other states leave both unchanged.
 * The stored list and the adapter rows share indices, which the click handler relies on. Back
 * presses go to onOtherQuestionnairesBackPressed.
 */
package com.calnovex.provider.ctc.questionnaire.list.other

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.dashboard.items.QuestionnaireItem
import app.questionnaire2.CtcQuestionnaireItem
import app.list.ItemClickListener
import app.nav.CtcViewModel
import app.nav.QuestionnaireLoaded
import app.questionnaire.QuestionnaireAdapter
import app.ui.binding.RecyclerScreenBinding
import app.view.setScrollPadding
import com.calnovex.provider.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class OtherQuestionnaireFragment : Fragment(), ItemClickListener<CtcQuestionnaireItem> {

    private val viewModel: CtcViewModel by activityViewModel()
    private var binding: RecyclerScreenBinding? = null
    /**
     * Kept in the same order as the adapter rows so a click position can index into it; empty
     * until the first QuestionnaireLoaded arrives.
     */
    private var questionnaires: List<QuestionnaireItem> = emptyList()
    private val adapter: QuestionnaireAdapter by lazy { QuestionnaireAdapter() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = RecyclerScreenBinding.inflate(inflater).also { binding = it }

        // This layout manager is replaced in onViewCreated, where the adapter and scroll padding
        // are also attached.
        with (binding.list) {
            layoutManager = LinearLayoutManager(this@OtherQuestionnaireFragment.context)
        }

        activity?.title = getString(R.string.OTHER_QUESTIONNAIRES)

        adapter.setListener(this)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so it is removed with the view; it is registered enabled.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, true) {
            viewModel.onOtherQuestionnairesBackPressed()
        }

        viewModel.state.observe(viewLifecycleOwner) { state ->
            if (state is QuestionnaireLoaded) {
                questionnaires = state.questionnaires
                // A null name or completed date is shown as empty text, and the third field is
                // always empty.
                adapter.setItems(questionnaires.map { CtcQuestionnaireItem(it.name ?: "", it.completedDate ?: "", "") })
            }
        }

        binding?.list?.run {
            layoutManager = LinearLayoutManager(context)
            adapter = this@OtherQuestionnaireFragment.adapter
            setScrollPadding()
        }
    }

    /**
     * The position maps straight to an index in questionnaires, which holds only while the adapter
     * shows exactly the list mapped from the last loaded state.
     */
    override fun onItemClick(data: CtcQuestionnaireItem, position: Int, view: View?) {
        // The questionnaires shown are passed so the selection is resolved against what is on
        // screen.
        viewModel.selectItem(questionnaires[position], questionnaires)
    }
}
