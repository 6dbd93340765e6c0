/*
 * Shows the camera and microphone permission screen and records its screen name with the event
 * tracker. Once the view exists, it observes camera state from CameraStateViewModel for the
 * lifetime of the view and passes each value on to PermissionViewModel. The PermissionState
 * observer callbacks hand values to onStateUpdated.
 */
package com.calnovex.patient.videocall.permissions.cameraaudio

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import base.BaseFragment
import ui.binding.ScrollLoaderBinding as FragmentCameraMicrophonePermissionBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import permissions.CameraState
import permissions.CameraStateViewModel
import permissions.R
import app.permission.state.PermissionState
import permissionstate.PermissionViewModel
import services.ConsentService
import services.PermissionService
import session.SessionService
import app.tracking.EventTracker
import f4.viewBinding

internal class CameraMicrophonePermissionFragment :
    BaseFragment(R.layout.fragment_camera_microphone_permission), Observer<PermissionState> {

    private val permissionViewModel: PermissionViewModel by viewModel()
    private val cameraStateViewModel: CameraStateViewModel by viewModel()

    private val sessionService: SessionService by inject()
    private val analyticsTracker: EventTracker by inject()
    private val permissionService: PermissionService by inject()
    private val consentService: ConsentService by inject()

    /**
     * Takes the fragment as a parameter rather than using this, so the lambda in stateObserver can
     * route through it unchanged.
     */
    private fun onStateChanged(fragment: CameraMicrophonePermissionFragment, state: CameraState) {
        fragment.permissionViewModel.onCameraStateChanged(state)
    }

    /**
     * Kept as one field so every view creation registers the same observer instance rather than a
     * new lambda each time.
     */
    private val stateObserver = Observer<CameraState> { state -> onStateChanged(this, state) }

    private val binding: FragmentCameraMicrophonePermissionBinding by viewBinding(FragmentCameraMicrophonePermissionBinding::bind)



    @Suppress("UNUSED_PARAMETER")
    fun onStateUpdated(state: PermissionState) {

    }

    override fun onChanged(value: PermissionState) {
        onStateUpdated(value)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner, LiveData drops this registration when the view is
        // destroyed, so a recreated view can register stateObserver again without it being
        // attached twice.
        cameraStateViewModel.cameraState()
            .observe(viewLifecycleOwner, stateObserver)

        // Reported on every onViewCreated, so returning to this screen after its view is recreated
        // logs the screen again.
        analyticsTracker.setScreen("welcome/camera_microphone")

    }

}
