/*
 * Checks camera, microphone, audio-settings and notification access when the shared welcome state
 * asks for permissions, and passes the result to a permission view model scoped to this fragment.
 * The welcome state observer reads the current grants, builds a map keyed by permission name,
 * picks a message and calls updateState. The permission state comes back through onChanged, where
 * a DefaultState makes the call manager continue. Both observers are tied to the view lifecycle,
 * so they run only while the view exists. The header shows the call manager's doctor profile.
 */
package com.calnovex.patient.videocall.permissions.welcome

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import base.BaseFragment
import calls.CallManager
import com.calnovex.patient.videocall.permissions.R
import com.calnovex.patient.videocall.permissions.databinding.FragmentWelcomeBinding
import config.ConfigStore
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.permission.state.DefaultState
import app.permission.state.PermissionState
import app.permission.state.PermissionViewModel
import app.tracking.EventTracker
import util.areNotificationsEnabled
import util.isChannelEnabled
import f4.viewBinding
import welcome.PermissionsRequired
import welcome.WelcomeState
import welcome.WelcomeViewModel

class WelcomeFragment :
    BaseFragment(R.layout.fragment_welcome),
    Observer<PermissionState> {

    private val welcomeViewModel: WelcomeViewModel by sharedViewModel()
    private val permissionViewModel: PermissionViewModel by viewModel()
    private val configStore: ConfigStore by inject()
    private val binding by viewBinding(FragmentWelcomeBinding::bind)
    private val analytics: EventTracker by inject()
    private val callManager: CallManager by inject()

    /**
     * Held in a field so one observer instance is registered per view; it acts only on
     * PermissionsRequired and ignores every other welcome state.
     */
    private val stateObserver = Observer<WelcomeState> { handlePermissionState(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        welcomeViewModel.state.observe(viewLifecycleOwner, stateObserver)
        permissionViewModel.state.observe(viewLifecycleOwner, this)
        analytics.setScreen("welcome/home")
        setupView()
    }

    private fun handlePermissionState(welcomeState: WelcomeState) {
        (welcomeState as? PermissionsRequired)?.let { state ->
            activity?.let { hostActivity ->
                val cameraResult =
                    ContextCompat.checkSelfPermission(hostActivity, Manifest.permission.CAMERA)
                val recordAudioResult =
                    ContextCompat.checkSelfPermission(hostActivity, Manifest.permission.RECORD_AUDIO)
                val audioSettingsResult =
                    ContextCompat.checkSelfPermission(hostActivity, Manifest.permission.MODIFY_AUDIO_SETTINGS)
                // Both values are null when the fragment has no context, and the == true checks
                // below then treat null the same as disabled.
                val notificationsEnabled = context?.areNotificationsEnabled()
                val callChannelEnabled = context?.isChannelEnabled(CALL_CHANNEL_ID)

                // Notifications count as granted only when both the app and the call channel allow them
                val permissions = mapOf(
                    Manifest.permission.CAMERA to cameraResult,
                    Manifest.permission.RECORD_AUDIO to recordAudioResult,
                    Manifest.permission.MODIFY_AUDIO_SETTINGS to audioSettingsResult,
                    if (notificationsEnabled == true && callChannelEnabled == true) {
                        NOTIFICATION_PERMISSION_KEY to PackageManager.PERMISSION_GRANTED
                    } else {
                        NOTIFICATION_PERMISSION_KEY to PackageManager.PERMISSION_DENIED
                    }
                )

                // Enters this branch when notifications are fully on or none of the three runtime
                // permissions is denied; only the case where both fail falls to the else. Example:
                // notifications on with camera denied gives the call message, notifications off
                // with all three granted gives the notifications text, and notifications off with
                // microphone denied gives the missing-permissions text.
                if (notificationsEnabled == true && callChannelEnabled == true ||
                    cameraResult != PackageManager.PERMISSION_DENIED &&
                    recordAudioResult != PackageManager.PERMISSION_DENIED &&
                    audioSettingsResult != PackageManager.PERMISSION_DENIED
                ) {
                    // The notifications text is used when the app or the call channel does not
                    // report enabled; the call ID fills its format slot.
                    val message = if (notificationsEnabled != true || callChannelEnabled != true) {
                        getString(R.string.notifications_disabled_message)
                            .format(state.request.callId())
                            .toString()
                    } else {
                        if (cameraResult != PackageManager.PERMISSION_DENIED &&
                            recordAudioResult != PackageManager.PERMISSION_DENIED &&
                            audioSettingsResult != PackageManager.PERMISSION_DENIED
                        ) {
                            // All access is present, so no message is passed on.
                            null
                        } else {
                            callMessage
                        }
                    }

                    permissionViewModel.updateState(
                        state.request,
                        message,
                        permissions
                    )
                } else {
                    permissionViewModel.updateState(
                        state.request,
                        getString(R.string.permissions_missing_message).format(state.request.callId()),
                        permissions
                    )
                }
            }
        }
    }

    /**
     * Only DefaultState acts, telling the call manager to continue; other permission states are
     * ignored here.
     */
    override fun onChanged(state: PermissionState) {
        when (state) {
            is DefaultState -> callManager.onLongFormWelcomeClicked()
            else -> return
        }
    }

    private fun setupView() {
        binding.run {
            doctorProfileHeader.run {
                doctorInfo = callManager.doctorProfile
            }
        }
    }

    /**
     * Recomputed on each read; the doctor's first and last name are joined inside square brackets
     * and placed into the call text.
     */
    private val callMessage
        get() = getString(
            R.string.call_message,
            "[${callManager.doctorProfile?.fname} ${callManager.doctorProfile?.lname}]"
        )

    companion object {
        // The channel whose enabled flag is combined with the app-wide notification setting.
        private const val CALL_CHANNEL_ID = "voip_calls4"
        // Map key for the combined notification result, stored with the same granted or denied
        // constants that the real permissions use.
        private const val NOTIFICATION_PERMISSION_KEY = "permission_notification"
    }
}
