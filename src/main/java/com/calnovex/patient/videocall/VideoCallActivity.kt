/*
 * Hosts the video-call screens in a NavHostFragment and moves it by the navigation states that the
 * Koin-provided view model publishes. A NavTo navigates to its destination id, and NavClose
 * finishes the activity.
 */
package com.calnovex.patient.videocall

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import navigation.NavClose
import navigation.NavTo
import navigation.StreamStateListener
import org.koin.androidx.viewmodel.ext.android.viewModel

/** Host of the video-call flow (graph video_call): shows each step the flow's NavState names, closes when it ends. */
class VideoCallActivity : AppCompatActivity() {
    private val stateViewModel: StreamStateListener by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_call)
        // The cast throws when video_call_nav_host is missing from the layout or is not a
        // NavHostFragment.
        val navController =
            (supportFragmentManager.findFragmentById(R.id.video_call_nav_host) as NavHostFragment).navController
        // States that arrive after finish was requested are dropped, so no navigation starts on a
        // closing host. Any state other than these two is ignored.
        stateViewModel.navState().observe(this) { state ->
            if (isFinishing) return@observe
            when (state) {
                is NavTo -> navController.navigate(state.destination)
                NavClose -> finish()
            }
        }
    }
}
