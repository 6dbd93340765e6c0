/*
 * Runs the in-call screen. When its view is created, it keeps the screen on, lets the user rotate
 * freely and starts the session on CallViewModel. While the fragment is resumed, it watches that
 * view model's state and ends the session once SessionEnded arrives. Activity results with request
 * code 3 go to CallManager, whose answer decides whether the session is marked started or the call
 * is hung up. The orientation at creation is reported to EventTracker.
 */
package com.calnovex.patient.videocall.ui.incall

import base.BaseFragment
import session.CallViewModel
import session.SessionEnded
import session.SessionState
import incoming.RingingViewModel
import app.tracking.EventTracker
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import com.calnovex.patient.videocall.R
import com.calnovex.patient.videocall.databinding.FragmentInCallBinding
import dialog.ConfirmDialogFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import f4.viewBinding
import calls.CallManager
import callstate.CallState

public class InCallFragment : BaseFragment(R.layout.fragment_in_call),
    Observer<SessionState> {

    private val sessionViewModelLazy = viewModel<CallViewModel>()

    private val sessionViewModel: CallViewModel by sessionViewModelLazy

    private val ringingViewModelLazy = viewModel<RingingViewModel>()

    private val ringingViewModel: RingingViewModel by ringingViewModelLazy
    private var navigator: ConfirmDialogFragment? = null

    private val callRequestCode = 3
    private val timeoutMillis: Long = 5000

    private val analyticsLazy: Lazy<EventTracker> = inject()
    private val analytics: EventTracker
        get() = analyticsLazy.value

    private val callManagerLazy: Lazy<CallManager> = inject()

    private val callManager: CallManager
        get() = callManagerLazy.value

    private val callStateLazy: Lazy<CallState> = inject()
    private val callState: CallState by callStateLazy

    private val binding by viewBinding(FragmentInCallBinding::bind)

    private fun endCall() {
        sessionViewModel.onEndSession()
    }

    @Suppress("DuplicatedCode")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == callRequestCode) {
            // callAccepted is null when the fragment is detached, because CallManager is then not
            // asked at all. Both null and false take the hang-up branch.
            val callAccepted: Boolean? = context?.let {
                callManager.onActivityResult(requestCode, resultCode, data)
            }

            if (callAccepted == true) {
                navigator?.dismiss()

                sessionViewModel.onSessionStarted()
            } else {
                // Checks the context again, so a detached fragment neither starts the session nor
                // hangs up.
                if (context != null) {
                    callManager.onHangupCall()
                }
            }
        }
    }

    @Suppress("WildcardImport", "MagicNumber")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Any orientation other than landscape, including undefined, is tracked as portrait.
        val orientation = resources.configuration.orientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            analytics.track("call_rotate", "landscape")
        } else {
            analytics.track("call_rotate", "portrait")
        }
    }

    override fun onPause() {
        super.onPause()
        // Removing the observer here and adding it back in onResume means SessionEnded is acted on
        // only while resumed. A value set while paused still reaches onChanged on the next resume,
        // because LiveData gives a new observer its latest value.
        sessionViewModel.state.removeObserver(this)
    }

    override fun onResume() {
        super.onResume()
        // Clears notification 11 each time the screen comes back to the front. The ringing screen
        // cancels the same id.
        NotificationManagerCompat.from(binding.root.context).cancel(11)
        sessionViewModel.state.observe(viewLifecycleOwner, this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // FULL_USER follows the sensor within the user's rotation-lock setting, unlike the ringing
        // screen, which locks portrait.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        sessionViewModel.startSession()
    }

    /**
     * Every state other than SessionEnded is ignored here.
     */
    override fun onChanged(state: SessionState) {
        when (state) {
            SessionEnded -> endCall()
            else ->
                Unit
        }
    }
}
