/*
 * Shows the permission response screen and sends the user on after a grant. onViewCreated fills
 * the title by putting the patient name into the response title and rendering it as HTML. It then
 * watches the view model state and asks the checker to check all permissions. When a granted state
 * arrives, the button is wired to open the granted destination class or, without one, to close the
 * activity.
 */
package com.calnovex.patient.videocall.permissions

import app.tracking.EventTracker
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import base.BaseFragment
import ui.binding.ButtonTextBinding as FragmentPermissionResponseBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import permission.PermissionGranted
import permission.PermissionState
import permission.PermissionViewModel
import permission.R
import permission.PermissionChecker
import app.text.toSpannedHtml
import f4.viewBinding

class PermissionResponseFragment : BaseFragment(R.layout.fragment_permission_response)
{
    private val permissionViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<PermissionViewModel>()
    }

    private val analyticsTracker by inject<EventTracker>()

    private val permissionChecker by inject<PermissionChecker>()

    /**
     * The observer is kept in a field so the same instance is registered on each view lifecycle.
     */
    private val stateObserver = Observer<PermissionState> {
        handleState(it)
    }

    private val binding:FragmentPermissionResponseBinding by viewBinding(
        FragmentPermissionResponseBinding::bind
    )

    /**
     * Only PermissionGranted is handled, and any other state leaves the button as it was.
     */
    private fun handleState(state:PermissionState)
    {
        when (state)
        {
            is PermissionGranted ->
            {
                binding.loadButton.setOnClickListener {
                    state.destination.className.let {
                        // A null or blank class name falls through to finishing the activity, so
                        // the user still leaves this screen.
                        if (it.isNullOrBlank().not())
                        {
                            proceedTo(it ?: "")
                        } else
                        {
                            activity?.finish()
                        }
                    }
                }
            }
        }
    }

    private fun proceedTo(destinationClass:String)
    {
        // If the fragment is not attached, nothing is started.
        context?.let {
            startActivity(Intent().setClassName(it,destinationClass))
            // The slide animation is applied just before finish, so both the entering and the
            // closing screen use it.
            activity?.overridePendingTransition(R.anim.enter_slide, R.anim.exit_slide)
            activity?.finish()
        }
    }

    override fun onViewCreated(view:View,savedInstanceState:Bundle?)
    {
        super.onViewCreated(view,savedInstanceState)
        binding.labelText.text = String.format(
            getString(R.string.permission_response_title),
            getString(R.string.patient_name)
        ).toSpannedHtml()
        // Tying the observation to viewLifecycleOwner stops updates once the view is destroyed, so
        // binding is never touched after that.
        permissionViewModel.getState().observe(viewLifecycleOwner,stateObserver)
        analyticsTracker.setScreen("welcome/camera_microphone/thatsok")

        // The check runs only after the observer is registered.
        permissionChecker.checkAll()
    }
}
