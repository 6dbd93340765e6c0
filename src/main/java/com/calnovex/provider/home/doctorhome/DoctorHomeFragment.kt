/*
 * Shows a doctor's home list and reloads it on resume, on pull-to-refresh and once per interval
 * while resumed. The activity-scoped HomeViewModel supplies a DoctorState, which
 * DoctorHomeViewModel turns into loading or list states, selection events and message ids that
 * this fragment renders. The fragment is its own refresh listener, click listener and Runnable, so
 * a single main-thread handler callback drives the timed reload. onResume starts that cycle and
 * onPause cancels it. Selected patient rows go back into HomeViewModel through applyFilteredData.
 */
package com.calnovex.provider.home.doctorhome

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding3.ListRefreshBinding
import app.dashboard.items.UserType
import app.home.items.AdapterItemList
import app.home.items.DocHomeAdapter
import app.home.items.DocHomeAdapterItem
import app.home.items.HomeItemType
import app.home.items.HomeLoadingState
import app.home.items.ListItemBase
import app.list.ItemClickListener
import app.messaging.DoctorState
import app.messaging.HomeViewModel
import app.messaging.ModuleUtils
import app.provider.ProviderSession
import app.util.ToastUtils
import app.util.ViewUtils
import com.calnovex.provider.R
import f4.viewBinding
import timber.log.Timber
import java.util.concurrent.TimeUnit
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class DoctorHomeFragment : Fragment(
    R.layout.fragment_doctor_home
), ItemClickListener<DocHomeAdapterItem>, SwipeRefreshLayout.OnRefreshListener, Runnable {

    /**
     * Scoped to the host activity, so its nav state outlives this fragment's view.
     */
    private val homeViewModel: HomeViewModel by activityViewModel()

    private val doctorViewModel: DoctorHomeViewModel by viewModel()

    private val sessionManager: ProviderSession by inject()

    /**
     * Created once per fragment instance and reused when the view is recreated, so applyNavState's
     * itemCount check can see items from an earlier view.
     */
    private val adapter: DocHomeAdapter by lazy {
        DocHomeAdapter().apply {
            setListener(this@DoctorHomeFragment)
        }
    }

    private val binding: ListRefreshBinding by viewBinding(ListRefreshBinding::bind)

    /**
     * Bound to the main looper, so run() and the onRefresh it calls touch views on the UI thread.
     */
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    // Delay between automatic reloads while the fragment is resumed
    private var refreshIntervalMillis = TimeUnit.HOURS.toMillis(1)

    /**
     * Registered against viewLifecycleOwner in onViewCreated, so back navigates up the nav graph
     * only while the view exists.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            findNavController().navigateUp()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backCallback
        )
        // Observers are added before setupUi attaches the adapter, but LiveData delivers values
        // only once the view lifecycle is started, and by then setupUi has run.
        setupObservers()
        setupUi()
    }

    private fun setupUi() {
        with(binding) {
            refreshLayout.setOnRefreshListener(this@DoctorHomeFragment)
            recyclerView.adapter = adapter
        }
    }

    private fun setupObservers() {
        homeViewModel.stateLiveData.observe(viewLifecycleOwner) { applyNavState(it) }
        doctorViewModel.stateLiveData.observe(viewLifecycleOwner) { renderHomeState(it) }
        doctorViewModel.selectionEvent.observe(viewLifecycleOwner) { onDoctorSelected(it) }
        doctorViewModel.messageEvent.observe(viewLifecycleOwner) { showStringToast(it) }
    }

    private fun onDoctorSelected(it: DoctorHomeViewModel.PatientSelection) {
        homeViewModel.applyFilteredData(it.patientRow, it.patients)
    }

    /**
     * Called by a swipe, by onResume and by run(). The spinner is forced on so that programmatic
     * reloads also show it, and renderHomeState clears it when a list arrives.
     */
    override fun onRefresh() {
        if (!binding.refreshLayout.isRefreshing) {
            binding.refreshLayout.isRefreshing = true
        }
        // Only a DoctorState carries the doctor and the update and survey flags that loadDoctor
        // needs. Any other state only logs a warning.
        when(val state = homeViewModel.stateLiveData.value) {
            is DoctorState -> doctorViewModel.loadDoctor(
                state.doctor,
                state.isUpdateRequired, state.updateInfo, state.isSurveyRequired
            )
            else -> Timber.w("illegal nav state")
        }
    }

    override fun onItemClick(
        item: DocHomeAdapterItem,
        position: Int,
        view: View?
    ) {
        // Tapping a MESSAGE row, for example, calls selectPatientRow. Its selectionEvent then
        // reaches onDoctorSelected and HomeViewModel.applyFilteredData.
        when(item.type) {
            HomeItemType.PATIENT_COUNT, HomeItemType.MESSAGE -> {
                doctorViewModel.selectPatientRow(item)
            }
            HomeItemType.UPDATE_CARD -> {
                // Only a click on the child view with id UPDATE_CARD dismisses the card, and other
                // taps on the card are ignored.
                if (view?.id == R.id.UPDATE_CARD) {
                    doctorViewModel.removeUpdateCard()
                }
            }
            else -> Unit
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads at once on every resume, then schedules the first timed reload one interval
        // later, which is an hour by default.
        onRefresh()
        handler.postDelayed(this, refreshIntervalMillis)
    }

    override fun onPause() {
        super.onPause()
        // Drops the pending reload so none runs while paused.
        handler.removeCallbacks(this)
    }

    // Reloads the data and schedules the next reload
    override fun run() {
        onRefresh()
        // Reposting itself repeats the reload every interval until onPause removes it.
        handler.postDelayed(this, refreshIntervalMillis)
    }

    override fun onDestroyView() {
        view?.findViewById<RecyclerView>(R.id.f0)?.adapter = null
        super.onDestroyView()
        backCallback.remove()
    }

    private fun applyNavState(navState: ModuleUtils?) {
        when (navState) {
            is DoctorState -> {
                // Loads only when the adapter is empty, so repeated nav-state emissions don't
                // reload a list already shown. Later reloads go through onRefresh.
                if (adapter.itemCount == 0) {
                    doctorViewModel.loadDoctor(
                        navState.doctor, navState.isUpdateRequired,
                        navState.updateInfo, navState.isSurveyRequired
                    )
                }
                // A doctor whose profile is null counts as size 0, so the title is left unchanged
                // for that doctor.
                val user = sessionManager.getProviderUser()
                // Title shows the doctor's name only for assistants and doctors with several entries
                if (user?.type == UserType.MEDICAL_ASSISTANT ||
                    (user?.type == UserType.DOCTOR && (user.profile?.size ?: 0) > 1)
                ) {
                    activity?.title = navState.doctor.name ?: ""
                }
            }
            else -> Unit
        }
    }

    private fun renderHomeState(homeState: ListItemBase?) {
        when (homeState) {
            // While loading, the list and the refresh layout are both hidden and only the progress
            // bar shows.
            HomeLoadingState -> {
                ViewUtils.setVisible(binding.recyclerView, false)
                ViewUtils.setVisible(binding.progressBar, true)
                ViewUtils.setVisible(binding.refreshLayout, false)
            }
            is AdapterItemList -> {
                ViewUtils.setVisible(binding.recyclerView, true)
                ViewUtils.setVisible(binding.progressBar, false)
                ViewUtils.setVisible(binding.refreshLayout, true)
                binding.refreshLayout.isRefreshing = false
                // The items are copied into a new mutable list before the adapter receives them.
                adapter.setItems(homeState.adapterItems.toMutableList())
            }
            null -> Unit
        }
    }

    /**
     * messageId is a string resource id. Nothing is shown when the fragment has no context.
     */
    private fun showStringToast(messageId: Int) {
        context?.let {
            ToastUtils.showToast(getString(messageId), it)
        }
    }
}
