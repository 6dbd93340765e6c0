/*
 * Drives the incoming-call screen: it locks portrait, plays the phone's default ringtone unless
 * the launching intent turns that off, and starts the session on CallViewModel. Tapping the answer
 * button hands the hosting activity to CallManager.answerCall. Back presses follow a double-press
 * rule: the first shows a toast and opens a five-second window, and a second press inside it stops
 * the ringtone, clears notification 11 and finishes the task. The lazily built ringtone is stopped
 * both on dismissal and when the view is destroyed.
 */
package com.calnovex.patient.videocall.ui.ringing

import base.BaseFragment
import session.CallViewModel as SessionViewModel
import app.model.StringPair
import incoming.RingingViewModel
import app.tracking.EventTracker
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.media.Ringtone
import android.media.RingtoneManager
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import com.calnovex.patient.videocall.R
import com.calnovex.patient.videocall.databinding.FragmentVideoCallRingingBinding
import dialog.ConfirmDialogFragment
import app.util.ToastUtils
import f4.viewBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import calls.CallManager
import callstate.CallState

public class VideoCallRingingFragment : BaseFragment(R.layout.fragment_video_call_ringing) {

    private val ringingViewModelLazy = viewModel<RingingViewModel>()
    private val ringingViewModel: RingingViewModel
        get() = ringingViewModelLazy.value

    private val sessionViewModelLazy = viewModel<SessionViewModel>()

    private val sessionViewModel: SessionViewModel by sessionViewModelLazy
    private val callManagerLazy: Lazy<CallManager> = inject()

    private val callManager: CallManager
        get() = callManagerLazy.value

    private var navigator: ConfirmDialogFragment? = null

    private val analyticsLazy: Lazy<EventTracker> = inject()
    private val analytics: EventTracker by analyticsLazy

    private var dismissPending: Boolean = false
    private val callRequestCode = 3

    /**
     * Built on first access, from whichever of startRinging, stopAndFinish or onDestroyView comes first,
     * using the context at that time; null when the system gives no ringtone to play.
     */
    private val ringtoneLazy = lazy { createRingtone() }
    private val ringtone: Ringtone? by ringtoneLazy
    private val callStateLazy: Lazy<CallState> = inject()
    private val callState: CallState by callStateLazy

    private val binding by viewBinding(FragmentVideoCallRingingBinding::bind)

    private fun startRinging() {
        // A null ringtone compares as null rather than false, so nothing plays. A ringtone that is
        // already playing is not restarted.
        if (ringtone?.isPlaying == false) {
            ringtone?.play()
        }
    }

    private fun stopAndFinish() {
        ringtone?.stop()
        cancelNotification()
        // finishAndRemoveTask closes the whole task and drops it from recents, not only this
        // activity.
        activity?.finishAndRemoveTask()
    }

    private fun cancelNotification() {
        // Uses the same notification id 11 that the in-call screen clears on resume.
        NotificationManagerCompat.from(binding.root.context).cancel(11)
    }

    private fun handleDismiss(message: String, context: Context) {
        // A second back press before the timeout runs out dismisses the call
        if (dismissPending) {
            analytics.track("call_dismiss")
            stopAndFinish()
            return
        }

        // Example: a press at 0 s shows the toast. A press at 3 s then dismisses the call, while a
        // press at 6 s comes after the flag was reset and only shows the toast again.
        dismissPending = true

        val timeoutMillis: Long = 5000
        // The coroutine runs in the fragment's lifecycleScope, so it is cancelled if the fragment
        // is destroyed before the delay ends.
        lifecycleScope.launch {
            ToastUtils.showToast(message, context)
            delay(timeoutMillis)
            dismissPending = false
        }
    }

    @Suppress("DuplicatedCode")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == callRequestCode) {
            // callAccepted is null when the fragment is detached, and both null and false lead to
            // a hang-up only if a context exists.
            val callAccepted: Boolean? = context?.let {
                callManager.onActivityResult(requestCode, resultCode, data)
            }

            if (callAccepted == true) {
                navigator?.dismiss()

                sessionViewModel.onSessionStarted()
            } else {
                if (context != null) {
                    callManager.onHangupCall()
                }
            }
        }
    }

    private fun answerCall() {
        // With no attached activity, the tap does nothing.
        activity?.let { activity ->
            callManager.answerCall(activity)
        }
    }

    private fun onCallStateChanged(state: StringPair) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops ringing when the view goes away, even if the task was not finished through the
        // back-press path.
        ringtone?.stop()
    }

    @Suppress("WildcardImport", "MagicNumber")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        binding.answerButton.setOnClickListener {
            onButtonClicked()
        }

        val backPressedDispatcher =
            requireActivity().onBackPressedDispatcher
        // The callback is tied to the view lifecycle, so it is removed with the view. While it is
        // registered, back never closes the activity directly and always goes through
        // handleDismiss.
        backPressedDispatcher.addCallback(viewLifecycleOwner) {
            onBackPressed()
        }

        val should_ring_key = "should_ring_key"
        // A missing extra defaults to true, so the phone rings. A null activity gives null and the
        // screen stays silent.
        val should_ring = activity?.intent?.getBooleanExtra(should_ring_key, true)
        if (should_ring == true) {
            startRinging()
        }

        // Each ringing state is forwarded through observeState to onCallStateChanged.
        ringingViewModel.state
            .observe(viewLifecycleOwner) { state ->
                observeState(state)
            }

        // The session starts while the phone is still ringing. The in-call screen also calls
        // startSession when its own view is created.
        sessionViewModel.startSession()
    }

    private fun createRingtone(): Ringtone? {
        val ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
        // TYPE_RINGTONE picks the user's default phone ringtone rather than a notification or
        // alarm sound.
        return RingtoneManager.getRingtone(context, ringtoneUri)
    }

    private fun observeState(state: StringPair) {
        onCallStateChanged(state)
    }

    private fun onBackPressed() {
        context?.let { context ->
            val message = getString(R.string.back_again_to_dismiss)
            handleDismiss(message, context)
        }
    }

    private fun onButtonClicked() {
        answerCall()
    }
}
