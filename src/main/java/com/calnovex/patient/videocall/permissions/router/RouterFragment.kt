/*
 * Shows a progress layout while RouteViewModel works out where to go. When the view is created, it
 * subscribes to navigation states from StreamStateListener and starts routing. When a result comes
 * back for request code 2, the fragment saves pendingRoute through PreferenceStore, but only if
 * the fragment is still attached and the route has text.
 */
package com.calnovex.patient.videocall.permissions.router

import app.tracking.EventTracker as AnalyticsService
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import com.calnovex.patient.videocall.permissions.R
import ui.binding.ProgressBinding as FragmentRouterBinding
import navigation.NavState
import navigation.StreamStateListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import preferences.PreferenceStore
import routing.RouteViewModel
import f4.viewBinding

class RouterFragment : Fragment(R.layout.fragment_router) {
    private val binding: FragmentRouterBinding by viewBinding(FragmentRouterBinding::bind)

    private val stateViewModel: StreamStateListener by viewModel()
    private val routeViewModel: RouteViewModel by viewModel()

    private val analyticsService: AnalyticsService by inject()
    private val preferenceStore: PreferenceStore by inject()
    private val routerRequestCode = 2
    /**
     * Stays null unless something assigns it. While it is null, a returning result saves nothing.
     */
    private var pendingRoute: String? = null


    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        stateViewModel.navState().observe(viewLifecycleOwner, ::onNavState)
        // Runs each time the view is created, so routing starts again when the fragment's view is
        // rebuilt.
        routeViewModel.startRouting()
    }

    private fun onNavState(navState: NavState) {
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == routerRequestCode) {
            // A null context means the fragment is detached, and then the route is not saved.
            context?.let {
                val route = pendingRoute
                // isNullOrBlank rejects null, "" and whitespace such as "  ", so only a route with
                // visible characters is stored.
                if (!route.isNullOrBlank()) {
                    preferenceStore.saveRoute(route)
                }
            }
        }
    }

}
