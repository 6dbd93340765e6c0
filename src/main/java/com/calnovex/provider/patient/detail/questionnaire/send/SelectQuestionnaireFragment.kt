/*
 * Lists questionnaires filtered for the patient open in the shared patient-detail flow, and passes
 * a tapped one back to that flow. The activity-scoped PatientDetailViewModel's state drives the
 * list. A SelectQuestionnaireNavState with a provider id and a previous PatientDetailNavState
 * holding patient detail makes QuestionnaireViewModel filter. Its filteredQuestionnaires LiveData
 * then reaches the adapter through onChanged. Back press is taken over to restore the loaded
 * state.
 */
package com.calnovex.provider.patient.detail.questionnaire.send

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RecyclerListBinding
import com.calnovex.models.questionnaire.QuestionnaireV2
import app.list.ItemClickListener
import app.navstate.NavState
import app.navstate.PatientDetailNavState
import app.navstate.PatientDetailViewModel
import app.navstate.SelectQuestionnaireNavState
import com.calnovex.provider.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import questionnaire.QuestionnaireAdapter
import questionnaire.QuestionnaireViewModel
import f4.viewBinding

class SelectQuestionnaireFragment : Fragment(R.layout.questionnaire_list_view),
    Observer<List<QuestionnaireV2>>, ItemClickListener<QuestionnaireV2> {
    private val binding: RecyclerListBinding by viewBinding(RecyclerListBinding::bind)
    /**
     * Lazy, so one adapter is built per fragment instance and reused if the view is recreated.
     */
    private val adapter: QuestionnaireAdapter by lazy(::createAdapter)
    /**
     * Obtained with Koin's sharedViewModel, so it holds the navigation state that other screens in
     * the flow also see.
     */
    private val viewModel: PatientDetailViewModel by sharedViewModel()
    /**
     * Obtained with viewModel(), so despite its name it is scoped to this fragment alone.
     */
    private val sharedViewModel: QuestionnaireViewModel by viewModel()

    private fun createAdapter(): QuestionnaireAdapter {
        return QuestionnaireAdapter()
    }

    private fun handleSelection(state: NavState?) {
        when (state) {
            is SelectQuestionnaireNavState -> state.sharedStore.providerId?.let { providerId ->
                val prevState = state.prevState as? PatientDetailNavState
                val patientDetail = prevState?.patientDetail
                // Without patient detail from the previous state no filtering is requested, and
                // the list keeps whatever it last showed.
                if (patientDetail != null) {
                    sharedViewModel.filterQuestionnaires(
                        providerId,
                        state.sharedStore.doctor?.profile,
                        patientDetail
                    )
                }
                Unit
            }
            else -> Unit
        }
    }

    private fun handleBackPress() {
        viewModel.restoreLoadedState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.title = getString(R.string.select_questionnaire_title)
        sharedViewModel.filteredQuestionnaires.observe(viewLifecycleOwner, this)
        viewModel.state.observe(viewLifecycleOwner, ::handleSelection)
        // Bound to the view lifecycle, so it is removed with the view; while registered it
        // consumes back presses instead of the default navigation.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            handleBackPress()
        }
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(this@SelectQuestionnaireFragment.context)
            adapter = this@SelectQuestionnaireFragment.adapter
        }
        // Taps on rows arrive at onItemClick below.
        adapter.setListener(this)
    }

    override fun onChanged(questionnaires: List<QuestionnaireV2>) {
        // setItems takes a mutable list, so the observed list is copied rather than handed over.
        adapter.setItems(questionnaires.toMutableList())
    }

    override fun onItemClick(
        data: QuestionnaireV2,
        position: Int,
        view: View?,
    ) {
        // The shared view model decides which navigation state follows the selection.
        viewModel.showQuestionnaire(data)
    }
}
