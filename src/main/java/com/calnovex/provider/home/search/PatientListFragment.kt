/*
 * Shows a searchable, sortable patient list with sticky section headers and opens a patient's
 * message screen when a patient row is tapped. Search-field events either send the query to
 * PatientListViewModel.search or call reapplySort, and the sort caption opens SortBottomSheet,
 * whose choice goes to sortBy. The view model's itemsLiveData then emits ListState, and only
 * FilteredListState values reach the adapter. The activity-scoped HomeViewModel sends FilteredList
 * states, which are loaded into the list view model and also set the activity title. The binding
 * exists only between onCreateView and onDestroyView.
 */
package com.calnovex.provider.home.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.lifecycle.Observer
import base.BaseFragment
import com.calnovex.core.view.DbSearchView
import com.calnovex.provider.models.QnnaireProgress
import com.google.android.material.appbar.AppBarLayout
import app.messaging.FilteredList
import app.messaging.HomeViewModel
import app.messaging.ModuleUtils
import app.binding3.SearchListBinding
import app.provider.DateFormatter
import app.list.ItemClickListener
import app.list.StickyHeaderDecoration
import navigation.Navigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.patientlist.FilteredListState
import app.patientlist.ListItem
import app.patientlist.ListItemType
import app.patientlist.ListState
import app.patientlist.PatientItem
import app.patientlist.PatientListAdapter
import app.patientlist.ActiveTimeFormatter
import app.patientlist.PatientListViewModel
import app.patientlist.SortMethod
import app.tracking.EventTracker
import app.util.ViewUtils

class PatientListFragment : BaseFragment(),
    Observer<ListState>,
    ItemClickListener<ListItem>,
    DbSearchView.OnTextChangeListener,
    DbSearchView.OnTextClearedListener,
    DbSearchView.OnCancelListener,
    View.OnFocusChangeListener,
    SortBottomSheet.SortListener {

    private val repository: ActiveTimeFormatter by inject()

    /**
     * Lazy, so the adapter is built when onViewCreated first attaches it. It is a fragment field,
     * so the same instance is reattached each time the view is recreated. Its click listener is
     * this fragment, which routes taps to onItemClick.
     */
    private val adapter: PatientListAdapter by lazy {
        PatientListAdapter(trackingHelper, repository).apply {
            setListener(this@PatientListFragment)
        }
    }

    private val viewModel: PatientListViewModel by viewModel()

    private val navViewModel: HomeViewModel by activityViewModel()

    /**
     * Non-null only while the view exists, which is why the callbacks use safe calls.
     */
    private var binding: SearchListBinding? = null

    private val trackingHelper: DateFormatter by inject()

    private val analytics: EventTracker by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SearchListBinding.inflate(inflater, container, false)
        binding?.apply {
            searchView.onTextChangeListener = this@PatientListFragment
            searchView.onTextClearedListener = this@PatientListFragment
            searchView.onCancelListener = this@PatientListFragment
            searchView.focusChangeListener = this@PatientListFragment
            captionText.setOnClickListener {
                // Reads the sort from the last emitted state so the sheet opens with that option
                // checked. Before anything is emitted this is null, and the sheet then defaults to
                // appointment-time sort.
                val selected = viewModel.itemsLiveData.value?.sortMethod
                val sheet = SortBottomSheet.newInstance(selected)
                sheet.setSortListener(this@PatientListFragment)
                fragmentManager?.let { sheet.show(it, "") }
            }
        }

        // The callback is bound to viewLifecycleOwner, so it is removed with the view. While the
        // view exists it is enabled and handles back presses by calling restoreUnfilteredState.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            true
        ) { navViewModel.restoreUnfilteredState() }

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onSortMethodSelected(sortMethod: SortMethod) {
        viewModel.sortBy(sortMethod)
    }

    override fun onTextCleared() {
        // Clearing the query returns the list to its sorted, unsearched order.
        viewModel.reapplySort()
        analytics.track("clear_patient_search")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.itemsLiveData.observe(viewLifecycleOwner, this)
        navViewModel.stateLiveData.observe(viewLifecycleOwner) { state -> handleNavState(state) }
        binding?.apply {
            recyclerView.adapter = adapter
            // Header positions are found by comparing the view type with HEADER.ordinal, so the
            // adapter's view types must be ListItemType ordinals.
            val decoration = StickyHeaderDecoration(recyclerView) { position ->
                adapter.getItemViewType(position) == ListItemType.HEADER.ordinal
            }
            recyclerView.addItemDecoration(decoration)
        }
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // While the search field has focus, the sort caption is hidden and the cancel action is
        // enabled. Losing focus reverses both.
        binding?.captionText?.let {
            ViewUtils.setVisible(it, !hasFocus)
        }
        binding?.searchView?.setCancelActionEnabled(hasFocus)
    }

    override fun onCancel() {
        viewModel.reapplySort()
        analytics.track("cancel_patient_search")
    }

    override fun onTextChange(text: CharSequence?) {
        // The params are changed in place and then assigned back at the end so the new scroll
        // flags take effect.
        val layoutParams = binding?.containerLayout?.layoutParams as AppBarLayout.LayoutParams

        // With no query, the container scrolls away, comes back on any downward scroll and snaps.
        // With a query, flags of 0 pin it so the search field stays visible over the results.
        if (text.isNullOrEmpty()) {
            layoutParams.scrollFlags = (AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
                    or AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP_MARGINS
                    or AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL)
            viewModel.reapplySort()
        } else {
            layoutParams.scrollFlags = 0
            // The string template turns the CharSequence into a String for both tracking and
            // search.
            analytics.track("search_patient", "${text}")
            viewModel.search("$text")
        }

        binding?.containerLayout?.layoutParams = layoutParams
    }

    /**
     * Only FilteredListState updates the list; other states are ignored. setItems copies the list
     * into the adapter.
     */
    override fun onChanged(value: ListState) {
        when (value) {
            is FilteredListState -> {
                adapter.setItems(value.currentPatientList)
            }
        }
    }

    override fun onItemClick(data: ListItem, position: Int, view: View?) {
        when (view?.id) {
            else -> {
                // Only patient rows navigate; taps on other item types do nothing.
                if (data is PatientItem && context != null) {
                    val patient = data.patientWithProvider.patient
                    val doctor = data.patientWithProvider.provider
                    // Progress is passed as an enum ordinal. A missing progress or status falls
                    // back to the ordinal of NA.
                    val progressValue: Int = patient.progress?.status?.ordinal
                        ?: QnnaireProgress.QnnaireStatus.NA.ordinal
                    Navigator.openPatientMessage(
                        context = requireContext(),
                        provider = doctor,
                        patientId = patient.id,
                        qNnaireKey = patient.nextSchedule,
                        questionnaireProgressKey = progressValue
                    )
                }
            }
        }
    }

    private fun handleNavState(state: ModuleUtils?) {
        // Any other navigation state is ignored.
        if (state is FilteredList) {
            viewModel.loadNavState(state)
            activity?.title = state.title
        }
    }
}
