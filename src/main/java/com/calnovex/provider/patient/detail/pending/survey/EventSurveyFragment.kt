/*
 * Shows one patient's pending surveys inside the patient-detail flow, using two view models. The
 * activity-shared PatientDetailViewModel's navigation state decides when to load. Entering a
 * PendingSurveyNavState copies its contentId into SurveyViewModel, starts an uncached load and
 * fills the header from the state's shared store. SurveyViewModel's surveys LiveData then switches
 * between the progress bar, the list and an error toast. Tapping a row launches the survey screen
 * for a result, and its return reloads from cache. An empty result or a back press restores the
 * previous navigation state and signals a refresh.
 */
package com.calnovex.provider.patient.detail.pending.survey

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseFragment
import app.dashboard.items.DetailItem
import app.dashboard.items.ItemType
import app.dashboard.items.PendingSurveyItem
import com.calnovex.provider.R
import com.calnovex.provider.models.QnnaireProgress.QnnaireStatus
import app.navstate.PatientDetailViewModel
import app.navstate.NavState as PatientNavState
import app.navstate.PendingSurveyNavState
import app.binding.ConstraintListBinding as FragmentSurveylistBinding
import app.provider.DateFormatter
import kotlinx.coroutines.launch
import app.list.ItemClickListener
import navigation.Navigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.extensions.addDivider
import ui.ViewUtils.resolveColor
import app.extensions.setVisible
import app.util.ToastUtils.showToast
import f4.viewBinding
import survey.ui.*

class EventSurveyFragment constructor() : BaseFragment(R.layout.survey_list), ItemClickListener<DetailItem> {

    private val binding by viewBinding(FragmentSurveylistBinding::bind)
    // Shared with the activity, so the navigation state and refresh signal are seen by the other
    // patient-detail screens.
    private val patientDetailViewModel by sharedViewModel<PatientDetailViewModel>()
    private val surveyViewModel by viewModel<SurveyViewModel>()
    private val navigator by inject<Navigator>()

    // Lazy because fragment arguments cannot be read while the field initialisers run at
    // construction.
    private val args by lazy { EventSurveyFragmentArgs.fromBundle(requireArguments()) }

    // Registered as a field so it exists before the fragment starts. The callback ignores the
    // result code, so a finished or a cancelled survey both trigger a cached reload.
    private val surveyLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {
        surveyViewModel.loadPatientDetails(args.providerId, args.patientId, cache = true)
    }

    private val surveyAdapter by lazy {
        SurveyAdapter(SurveyDiffCallback()).apply {
            listener = this@EventSurveyFragment
        }
    }

    // Enabled from construction but only attached between onResume and onPause. It is also called
    // directly when a loaded list comes back empty, so both paths restore prevState and request a
    // refresh.
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val state = patientDetailViewModel.state.value
            if (state !is PendingSurveyNavState)
                return
            patientDetailViewModel.setState(state.prevState)
            patientDetailViewModel.signalRefresh()
        }
    }


    // Non-pending states, including null, are ignored, so leaving this screen does not trigger
    // another load.
    private fun onNavStateChanged(state: PatientNavState?) {
        if (state is PendingSurveyNavState) {
            surveyViewModel.selectedPatientId = state.contentId
            // Uses cache = false so that entering the screen always fetches fresh data, unlike the
            // cached reload after a survey returns.
            surveyViewModel.loadPatientDetails(args.providerId, args.patientId, cache = false)

            bindHeader(state)
        }
    }

    private fun onStateChanged(state: PendingSurveyState) {
        when (state) {
            SurveyErrorState -> {
                binding.recyclerView.setVisible(false)
                binding.progressBar.setVisible(false)
                context?.let {
                    showToast(getString(R.string.loadError), it)
                }
            }

            SurveyLoadingState -> {
                binding.recyclerView.setVisible(false)
                binding.progressBar.setVisible(true)
            }

            is SurveyLoadedState -> {
                binding.progressBar.setVisible(false)
                binding.recyclerView.setVisible(true)

                val items = state.items
                // A null list and an empty list are handled the same way: the screen steps back,
                // as a back press would.
                if (items == null || items.isEmpty()) {
                    // No pending surveys left: leave this screen
                    backCallback.handleOnBackPressed()
                } else {
                    surveyAdapter.submitList(items)
                }
            }
        }.let { }
    }

    override fun onItemClick(data: DetailItem, position: Int, view: View?) {
        handleItemClick(data, position, view)
    }

    override fun onResume() {
        super.onResume()
        // Added on every resume and removed on every pause, so only one registration of the
        // callback is active while this fragment is resumed.
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(
                backCallback,
            )
    }

    override fun onPause() {
        super.onPause()
        backCallback.remove()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.setTitle(getString(R.string.surveysTitle))

        // Observed with viewLifecycleOwner so the observers stop when the view is destroyed, even
        // if the fragment instance stays.
        patientDetailViewModel.state.observe(viewLifecycleOwner) {
            onNavStateChanged(it)
        }

        surveyViewModel.surveys.observe(viewLifecycleOwner) {
            onStateChanged(it)
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = surveyAdapter
        binding.recyclerView.addDivider(R.color.divider)
    }

    private val dateFormatter by inject<DateFormatter>()

    private fun bindHeader(state: PendingSurveyNavState) {
        // With no patient, the subtitle becomes blank instead of showing stale text.
        val subtitle = state.sharedStore.patient?.fullName ?: ""
        binding.subtitleText.text = subtitle

        val status = state.sharedStore.qnnaireStatus
        // A null schedule is mapped to 0, and 0 hides both the title and the status icon.
        val time = state.sharedStore.nextSchedule ?: 0L

        if (time != 0L) {
            binding.titleText.setVisible(true)

            if (status == QnnaireStatus.NA) {
                binding.iconImage.setVisible(false)
            } else {
                binding.iconImage.setVisible(true)
                // mutate() gives this view its own drawable state, so the tint does not spread to
                // other uses of the same resource.
                val drawable = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_qnnaire_status)
                    ?.mutate()
                drawable?.setTint(resolveColor(binding.root, status.colorRes))
                binding.iconImage.setImageDrawable(drawable)
            }

            // This shadows the outer Long with the formatted date string, which is then placed
            // into the appointmentDate template with String.format.
            val time = dateFormatter.formatDate(time)
            binding.titleText.text =
                getString(R.string.appointmentDate).format(time)
        } else {
            binding.titleText.setVisible(false)
            binding.iconImage.setVisible(false)
        }
    }


    fun handleItemClick(data: DetailItem, position: Int, view: View?) {
        when (data.type) {
            ItemType.SURVEY -> {
                // A tap on the badge opens the info dialog; a tap anywhere else on the row
                // launches the survey.
                if (view != null && view.id == R.id.badgeImage) {
                    showSurveyInfo(data.patientDetail as PendingSurveyItem)
                } else {

                    val sharedItem = data.patientDetail as PendingSurveyItem
                    val patientId = args.patientId
                    val providerId = args.providerId
                    val profileId = args.profileId
                    // If any of the three ids is empty, the tap does nothing.
                    if (patientId.isNotEmpty() && providerId.isNotEmpty() && profileId.isNotEmpty()) {
                        val intent =
                            navigator.createSurveyIntent(
                                requireActivity(),
                                patientId,
                                providerId,
                                sharedItem.contentId,
                                profileId,
                                sharedItem.refEventId,
                                sharedItem.patientName ?: "",
                            )
                        surveyLauncher.launch(intent)
                    }
                }
            }

            else -> Unit
        }
    }

    private fun showSurveyInfo(item: PendingSurveyItem) {
        lifecycleScope.launch {
            // The dialog waits until the lifecycle is resumed, so a click delivered while paused
            // shows the dialog on return instead of using the fragment manager while stopped.
            lifecycle.whenResumed {
                QuestionDetailFragment
                    .newInstance(item)
                    .show(requireActivity().supportFragmentManager, "survey-info")
            }
        }
    }
}
