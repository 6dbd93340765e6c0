/*
 * Shows the thanks message, reports the screen to the tracker each time the view is created, and
 * on the done button logs an action and closes the hosting activity.
 */
package com.calnovex.provider.support

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.tracking.EventTracker
import com.calnovex.provider.R
import com.calnovex.provider.support.databinding.FragmentThankYouBinding
import org.koin.android.ext.android.inject
import f4.viewBinding

class ThankYouFragment : Fragment(R.layout.fragment_thank_you) {

    private val binding by viewBinding(FragmentThankYouBinding::bind)
    private val analytics by inject<EventTracker>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analytics.setScreen("profile/home/support/thanks")
        binding.message.text = getString(R.string.thanksMessage)
        binding.doneButton.setOnClickListener { view ->
            analytics.logAction("thanks_done")
            // activity is null when the fragment is detached, so the click then only logs.
            activity?.finish()
        }
    }
}
