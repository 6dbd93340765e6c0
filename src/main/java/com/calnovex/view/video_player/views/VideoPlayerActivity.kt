/*
 * Plays one video full screen: it reads a URL, a media item index and a position from its
 * launching intent, hands them to a VideoPlayerView that plays at once, and returns the index and
 * position reached when it finishes. Lifecycle callbacks drive the view's player. onStart and
 * onResume rebuild it, and onPause and onStop release it. Each release saves the position inside
 * the view, so the next rebuild seeks back there.
 */
package com.calnovex.view.video_player.views

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import databinding.ActivityVideoPlayerBinding
import ui.ViewUtils

class VideoPlayerActivity : AppCompatActivity(),  VideoPlayerView.ControllerVisibilityListener {

    private lateinit var binding: ActivityVideoPlayerBinding
    /**
     * Read once, on first use; null when the extra is absent, and then the player gets no media
     * item.
     */
    private val videoUrl: String? by lazy {
        this.intent?.getStringExtra(KEY_VIDEO_URL)
    }

    /**
     * The typed getters fall back to 0 or 0L when the extra is missing, so these are null only
     * without an intent.
     */
    private val currentItem: Int? by lazy {
        this.intent?.getIntExtra(KEY_CURRENT_ITEM, 0)
    }
    private val playbackPosition: Long? by lazy {
        this.intent?.getLongExtra(KEY_POSITION_ITEM, 0L)
    }
    private lateinit var windowInsetsController: WindowInsetsControllerCompat


    private fun showSystemBars(){
        windowInsetsController
            .show(WindowInsetsCompat.Type.systemBars())
    }
    private fun hideSystemBars(){
        windowInsetsController
            .hide(WindowInsetsCompat.Type.systemBars())
    }

    /**
     * A visible controller shows the app bar and the system bars. A hidden controller hides both,
     * so the video plays full screen.
     */
    override fun onVisibilityChanged(visibility: Boolean) {
         ViewUtils.setVisible(binding.appBar, visibility)
         if (visibility)
             showSystemBars()
         else
             hideSystemBars()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityVideoPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.toolbar.setNavigationOnClickListener { finish() }

        windowInsetsController = WindowCompat.getInsetsController(
            window, window.decorView
        )
        // A swipe from the edge shows hidden bars only transiently, while the controller stays
        // hidden.
        windowInsetsController.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        showSystemBars()

        // Playback continues where the question's player was.
        binding.playerView.currentItem = currentItem ?: 0
        binding.playerView.playbackPosition = playbackPosition ?: 0L
        binding.playerView.setupPlayer(
            thumbUrl = "",
            videoUrl = videoUrl,
            shouldPlayAutomatic = true
        )
        binding.playerView.setAspectRatio(AspectRatioFrameLayout.RESIZE_MODE_FIT)

        // Registering after setupPlayer still works, because the view looks this listener up on
        // each controller visibility event.
        binding.playerView.setControllerVisibilityListener(this)
    }
    override fun onPause() {
        super.onPause()
        binding.playerView.release()
    }

    /**
     * On a fresh start this rebuilds the player a second time after onStart; that call first
     * releases the earlier player and saves its position, so playback continues from the same
     * point.
     */
    override fun onResume() {
        super.onResume()
        binding.playerView.onStart()
    }
    override fun onStart() {
        super.onStart()
        binding.playerView.onStart()
    }

    override fun onStop() {
        super.onStop()
        binding.playerView.release()
    }



    /** Hands the position reached back to the question's player. */
    override fun finish() {
        // Releasing first copies the live player's index and position into the view's fields read
        // just below; if onPause already released, the fields keep what that release saved.
        binding.playerView.release()
        setResult(
            RESULT_OK,
            Intent()
                .putExtra(KEY_CURRENT_ITEM, binding.playerView.currentItem)
                .putExtra(KEY_POSITION_ITEM, binding.playerView.playbackPosition)
        )
        super.finish()
    }

    companion object {
        const val KEY_VIDEO_URL = "key_video_url"
        const val KEY_CURRENT_ITEM = "key_current_item"
        const val KEY_POSITION_ITEM = "key_position_item"
    }
}
