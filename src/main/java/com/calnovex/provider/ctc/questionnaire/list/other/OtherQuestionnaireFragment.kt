package com.calnovex.provider.ctc.questionnaire.list.other

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.dashboard.items.QuestionnaireItem
import app.list.ItemClickListener
import app.nav.CtcViewModel
import app.nav.QuestionnaireLoaded
import app.nav.StringIds
import app.questionnaire.QuestionnaireAdapter
import app.ui.binding.OtherQuestionnaireBinding
import app.view.setScrollPadding
import app.viewmodel.viewModel

class OtherQuestionnaireFragment : Fragment(), ItemClickListener<QuestionnaireItem> {

    private val viewModel: CtcViewModel by viewModel()
    private var binding: OtherQuestionnaireBinding? = null
    private val adapter: QuestionnaireAdapter by lazy { QuestionnaireAdapter() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = OtherQuestionnaireBinding.inflate(inflater).also { binding = it }

        with (binding.list) {
            layoutManager = LinearLayoutManager(this@OtherQuestionnaireFragment.context)
        }

        activity?.title = getString(StringIds.OTHER_QUESTIONNAIRES)

        adapter.setListener(this)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so it is removed with the view; it is registered disabled.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, false) {
            viewModel.onOtherQuestionnairesBackPressed()
        }

        // Only QuestionnaireLoaded states replace the list; other states leave the current items
        // shown.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            if (state is QuestionnaireLoaded) {
                adapter.submitList(state.questionnaires.toMutableList())
            }
        }

        // Binding was set in onCreateView, so it is non-null here.
        binding?.list?.run {
            layoutManager = LinearLayoutManager(context)
            adapter = this@OtherQuestionnaireFragment.adapter
            setScrollPadding()
        }
    }

    override fun onItemClick(data: QuestionnaireItem, position: Int, view: View?) {
        // The adapter's current items are passed so the selection is resolved against what is on
        // screen.
        viewModel.selectItem(data, adapter.items)
    }
}
