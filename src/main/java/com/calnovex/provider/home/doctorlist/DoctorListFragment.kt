/*
 * Shows a swipe-refreshable list of doctors driven by two Koin view models: an activity-scoped
 * navigation model whose state triggers the first load or a later refresh, and a fragment-scoped
 * list model whose UI state is rendered into the adapter. The fragment itself acts as click
 * listener, state observer, refresh listener and the Runnable posted to a main-thread Handler. As
 * a result, the list reloads on resume, on swipe, and every hour while resumed. Item clicks go
 * back to whichever view model handles that event type.
 */
package com.calnovex.provider.home.doctorlist

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.messaging.HomeViewModel
import app.messaging.ModuleUtils
import app.messaging.NavStateChanged
import com.calnovex.provider.home.R
import app.binding3.FrameListBinding
import app.home.DoctorSelectEvent
import app.home.HomeUIState as ListState
import app.home.HomeUIState.LoadedState
import app.home.HomeUIState.LoadingState
import app.home.HomeViewModel as DoctorListViewModel
import app.home.ListEvent
import app.home.OpenEvent
import app.home.RetryEvent
import app.list.ItemClickListener
import app.extensions.setVisible
import f4.viewBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.concurrent.TimeUnit

class DoctorListFragment : Fragment(R.layout.fragment_doctor_list), ItemClickListener<ListEvent>, Observer<ListState?>,
    SwipeRefreshLayout.OnRefreshListener, Runnable {

    private val navViewModelLazy: Lazy<HomeViewModel> = activityViewModel()
    private val listViewModelLazy: Lazy<DoctorListViewModel> = viewModel()
    private val bindingDelegate = viewBinding(FrameListBinding::bind)
    private val binding by bindingDelegate
    private fun getListViewModel() = listViewModelLazy.value
    private fun createAdapter() = DoctorListAdapter(DoctorItemFactory()).apply {
        setClickListener(this@DoctorListFragment)
    }

    private fun getNavViewModel() = navViewModelLazy.value

    private val adapterLazy = lazy(::createAdapter)
    private fun getAdapter() = adapterLazy.value

    private val handlerLazy = lazy(::createHandler)
    private fun createHandler() = Handler(Looper.getMainLooper())
    private fun getHandler() = handlerLazy.value

    /**
     * Loading hides the list and shows the spinner. A loaded state reverses that, stops the swipe
     * indicator and gives the adapter a new mutable copy of the items.
     */
    private fun renderState(state: ListState) = when (state) {
        LoadingState -> binding.apply {
            progressBar.setVisible(true)
            refreshLayout.setVisible(false)
        }

        is LoadedState -> binding.apply {
            progressBar.setVisible(false)
            refreshLayout.setVisible(true)
            refreshLayout.isRefreshing = false
            getAdapter().submitList(state.items.toMutableList())
        }
    }

    /**
     * One hour. Both onResume and run use it to schedule the next timed reload.
     */
    private var refreshIntervalMillis = TimeUnit.HOURS.toMillis(1)
    private fun handleNavState(navState: ModuleUtils?): Unit = when (navState) {
        is NavStateChanged -> when (getAdapter().itemCount == 0) {
            true -> getListViewModel().loadDoctors(
                refreshing = navState.isUpdateRequired,
                filter = navState.updateInfo,
                hidePatientTabs = navState.isSurveyRequired,
                coroutineScope = viewLifecycleOwner.lifecycleScope
            )

            else -> getListViewModel().refreshItems(viewLifecycleOwner.lifecycleScope, false)
        }

        else -> Unit
    }

    private val navStateObserver = Observer<ModuleUtils?>(::handleNavState)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // even if the fragment itself lives on.
        binding.recyclerView.adapter = getAdapter()
        binding.refreshLayout.setOnRefreshListener(this)
        getNavViewModel().stateLiveData.observe(viewLifecycleOwner, navStateObserver)
        getListViewModel().uiState.observe(viewLifecycleOwner, this)
    }

    override fun onDestroyView() {
        view
            ?.findViewById<RecyclerView>(R.id.z)
            ?.apply {
                adapter = null
            }

        super.onDestroyView()
    }

    private fun refreshData() {
        // A swipe has already set the indicator before onRefresh is called, so it is only turned
        // on here for timed and resume reloads.
        when (binding.refreshLayout.isRefreshing) {
            true -> Unit
            else -> binding.refreshLayout.setRefreshing(true)
        }

        getListViewModel().refreshItems(viewLifecycleOwner.lifecycleScope, false)
    }

    override fun onResume() {
        super.onResume()
        refreshData()
        // The first timed reload comes one interval after resuming. onPause removes the callback
        // so no reload runs while paused.
        getHandler().postDelayed(this, refreshIntervalMillis)
    }

    override fun onPause() {
        super.onPause()
        getHandler().removeCallbacks(this)
    }

    override fun onRefresh() {
        refreshData()
    }

    // Reloads the list and schedules the next reload while the screen is resumed
    override fun run() {
        refreshData()
        getHandler().postDelayed(this, refreshIntervalMillis)
    }

    override fun onChanged(state: ListState?) {
        // Null states are ignored and leave the current view as it is.
        state?.let(::renderState)
    }

    override fun onItemClick(data: ListEvent, position: Int, view: View?) {
        // Event types not listed fall through to Unit and do nothing.
        when (data) {
            is DoctorSelectEvent -> getNavViewModel().showDoctor(data.doctor, data.forceRefresh)
            is RetryEvent -> getListViewModel().removeFilterHeader()
            is OpenEvent -> getNavViewModel().showAppointment(data)
            else -> Unit
        }
    }
}
