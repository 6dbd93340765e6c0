/*
 * Asks the user for the notification posting permission and then moves the permission flow on. A
 * button launches the runtime request through a launcher registered when the fragment is built.
 * The answer comes back either through that launcher or through the older onActivityResult path
 * with request code 1. Either way it lands in onPermissionResult, which creates the notification
 * channels and then calls navigateToPermissions on permissionViewModel. Separately, navigation
 * states from the StreamStateListener view model are passed on to permissionViewModel for as long
 * as the view exists.
 */
package com.calnovex.patient.videocall.permissions.notification

import app.tracking.EventTracker as AnalyticsService
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import base.BaseFragment
import com.calnovex.patient.videocall.permissions.R
import ui.binding.ScrollFormBinding as FragmentNotificationPermissionBinding
import navigation.NavState
import navigation.StreamStateListener
import notificationpermission.PermissionUiState
import permissionstate.PermissionViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import permission.PermissionChecker
import preferences.PreferenceStore
import preferences.SettingsService
import utils.createNotificationChannel
import utils.createNotificationChannels
import f4.viewBinding

class NotificationPermissionFragment :
    BaseFragment(R.layout.fragment_notification_permission),
    Observer<PermissionUiState> {
    private val permissionViewModel: PermissionViewModel by viewModel()
    private val stateViewModel: StreamStateListener by viewModel()
    /**
     * Matched in onActivityResult so that only results for this request reach onPermissionResult.
     */
    private val notificationRequestCode = 1

    private val settingsService: SettingsService by inject()
    private val preferenceStore: PreferenceStore by inject()
    private val analyticsService: AnalyticsService by inject()
    private val permissionChecker: PermissionChecker by inject()

    private val binding: FragmentNotificationPermissionBinding by viewBinding(FragmentNotificationPermissionBinding::bind)

    /**
     * Registered in a property initializer, so it runs while the fragment is being constructed,
     * before it is created. Registering only later, for example in a click handler, would fail at
     * runtime.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { result ->
            onPermissionResult(result)
        }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // is not added twice when the view is rebuilt.
        stateViewModel.navState().observe(viewLifecycleOwner, stateObserver)
        binding.loadButton.setOnClickListener {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    override fun onChanged(state: PermissionUiState) {

    }

    private fun handleState(state: NavState) {
        permissionViewModel.onNavState(state)
    }

    /**
     * Declared below onViewCreated, but property initializers run at construction, so it is
     * already set when onViewCreated uses it.
     */
    private val stateObserver =
        Observer<NavState> { state ->
            handleState(state)
        }

    private fun onPermissionResult(granted: Boolean) {
        // granted is ignored. Without a context the channels are skipped, but navigation still
        // runs.
        context?.let { it.createNotificationChannels() }
        // Creates one more channel by this id, after the bulk call above has run.
        context?.let { createNotificationChannel(it, "voip_calls4") }
        permissionViewModel.navigateToPermissions()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes only go to super. Any result code other than RESULT_OK, such as
        // RESULT_CANCELED, gives false.
        if (requestCode == notificationRequestCode) {
            onPermissionResult(resultCode == Activity.RESULT_OK)
        }
    }
}
