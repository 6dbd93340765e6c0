/*
 * Wraps a StyledPlayerView and a thumbnail group in one layout and owns the ExoPlayer behind it.
 * setupPlayer stores the URL and autoplay flag, builds and prepares a player, and chooses whether
 * the thumbnail or the player is shown. Each release saves the index, position and play-when-ready
 * flag into the public fields, and each build seeks back to them, so hosts call onStart and
 * release from their own lifecycle. Player events and controller, fullscreen and thumbnail actions
 * go to three optional host listeners.
 */
package com.calnovex.view.video_player.views

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.withStyledAttributes
import com.calnovex.provider.R
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import app.util.ImageLoader
import ui.ViewUtils
import databinding.ViewVideoPlayerBinding
import timber.log.Timber

class VideoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    fun interface FullscreenButtonClickListener {
        fun onFullscreenChanged(isFullscreen: Boolean)
    }

    interface ControllerVisibilityListener {
        fun onVisibilityChanged(visibility: Boolean)
    }

    /**
     * onPlayClicked only reports a tap on the thumbnail, and the host decides whether to call
     * playVideo. onPlaybackEnded fires on each change into the ended state.
     */
    interface VideoPlaybackListener {
        fun onPlayClicked()
        fun onPlayingChanged(isPlaying: Boolean)
        fun onPlaybackEnded()
    }

    private val binding: ViewVideoPlayerBinding =
        ViewVideoPlayerBinding.inflate(LayoutInflater.from(context), this, true)

    private var player: ExoPlayer? = null
    /**
     * These three are both input and output: hosts may set them before setupPlayer or onStart to
     * choose where playback starts, and releasePlayer overwrites them with the live player's
     * state.
     */
    var playWhenReady = false
    var currentItem = 0
    var playbackPosition = 0L
    private var videoUrl: String? = null

    private var isVideoPlayingListener: VideoPlaybackListener? = null
    private var fullScreenButtonClickListener: FullscreenButtonClickListener? = null
    private var controllerVisibilityListener: ControllerVisibilityListener? = null

    init {
        context.withStyledAttributes(
            attrs,
            R.styleable.VideoPlayerView,
            defStyleAttr,
            0
        ) {
            // The attributes are obtained and recycled without reading any value.
        }
    }

    private val analyticsListener: AnalyticsListener = object : AnalyticsListener {
        override fun onIsPlayingChanged(eventTime: AnalyticsListener.EventTime, isPlaying: Boolean) {
            super.onIsPlayingChanged(eventTime, isPlaying)
            isVideoPlayingListener?.onPlayingChanged(isPlaying)

        }
    }
    /**
     * Only the ended state reaches the host; every state is logged.
     */
    private val playerListener: Player.Listener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            var stateString: String
            when (playbackState) {
                ExoPlayer.STATE_IDLE -> stateString = "ExoPlayer.STATE_IDLE      -"
                ExoPlayer.STATE_BUFFERING -> stateString = "ExoPlayer.STATE_BUFFERING -"
                ExoPlayer.STATE_READY -> stateString = "ExoPlayer.STATE_READY     -"
                ExoPlayer.STATE_ENDED -> {
                    stateString = "ExoPlayer.STATE_ENDED     -"
                    isVideoPlayingListener?.onPlaybackEnded()
                }
                else -> stateString = "UNKNOWN_STATE             -"
            }
            Timber.d("videoPlayer state changed to $stateString")
        }
    }

    /**
     * A null URL yields no media item, so initializePlayer then prepares a player with nothing to
     * play.
     */
    private fun createMediaItem(url: String?): MediaItem? {
        return url?.let {
            MediaItem.fromUri(it)
        }
    }

    private fun initializePlayer() {
        // Releasing any previous player first keeps repeated calls, such as onStart then onResume,
        // from leaving two players alive, and the state it saves becomes the seek target below.
        releasePlayer()
        val playerBuilder = ExoPlayer.Builder(context)
        player = playerBuilder.build()
        binding.playerView.player = player
        createMediaItem(videoUrl)?.let { player?.setMediaItem(it) }
        player?.addListener(playerListener)
        player?.addAnalyticsListener(analyticsListener)
        player?.playWhenReady = playWhenReady
        // Seeking before prepare makes loading start at the saved point; with the default fields
        // both are 0, so playback starts at the beginning of item 0.
        player?.seekTo(currentItem, playbackPosition)
        player?.prepare()
    }

    private fun releasePlayer() {
        // The null check makes extra calls no-ops, so a second release keeps the fields saved by
        // the first instead of resetting them.
        if (player != null) {
            // State is read while the player is still live; player is set to null below, so it
            // cannot be read afterwards.
            playbackPosition = player?.currentPosition ?: 0
            playWhenReady = player?.playWhenReady ?: false
            currentItem = player?.currentMediaItemIndex ?: 0
            player?.removeListener(playerListener)
            player?.removeAnalyticsListener(analyticsListener)
            player?.release()
            player = null
        }
    }

    fun showThumbnail() {
        ViewUtils.setVisible(binding.playerView, false)
        ViewUtils.setVisible(binding.thumbnailGroup, true)

    }

    fun pausePlayer() {
        binding.playerView.player?.pause()
    }

    fun resumePlayer() {
        binding.playerView.player?.play()
    }

    fun setupPlayer(
        thumbUrl: String?,
        videoUrl: String?,
        shouldPlayAutomatic: Boolean
    ) {
        this.videoUrl = videoUrl
        // With autoplay off, the player is still built and prepared but waits behind the thumbnail
        // until playVideo sets play-when-ready.
        this.playWhenReady = shouldPlayAutomatic
        initializePlayer()
        ViewUtils.setVisible(binding.thumbnailGroup, !shouldPlayAutomatic)
        ViewUtils.setVisible(binding.playerView, shouldPlayAutomatic)

        ImageLoader.loadToView(binding.prevIv,
            thumbUrl,
            R.drawable.image_placeholder,
            false,
            R.drawable.image_error
        )

        with(binding.playerView) {
            setShowPreviousButton(false)
            setShowNextButton(false)
            setShowRewindButton(true)
            setAspectRatio(AspectRatioFrameLayout.RESIZE_MODE_FIT)
            // Converts the controller's View visibility constant to a Boolean; the host listener
            // is read per event, so it may be set after this call.
            setControllerVisibilityListener(StyledPlayerView.ControllerVisibilityListener { visibility ->
                controllerVisibilityListener?.onVisibilityChanged(visibility == View.VISIBLE)
            })
            // Entering fullscreen zooms to fill; leaving it fits in landscape and keeps a fixed
            // width otherwise. If the context is not an AppCompatActivity, the orientation comes
            // out null, which does not equal landscape, so fixed width is used.
            setFullscreenButtonClickListener { isFullscreen: Boolean ->
                if (isFullscreen) {
                    setAspectRatio(AspectRatioFrameLayout.RESIZE_MODE_ZOOM)
                } else {
                    val isLandscape = (this@VideoPlayerView.context as? AppCompatActivity)
                        ?.resources
                        ?.configuration
                        ?.orientation == Configuration.ORIENTATION_LANDSCAPE

                    if (isLandscape) {
                        setAspectRatio(AspectRatioFrameLayout.RESIZE_MODE_FIT)
                    } else {
                        setAspectRatio(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH)
                    }
                }
                fullScreenButtonClickListener?.onFullscreenChanged(isFullscreen)

            }
        }

        // A tap only notifies the host; nothing here starts playback or hides the thumbnail.
        binding.thumbnailOverlay.setOnClickListener {
            isVideoPlayingListener?.onPlayClicked()
        }
    }

    fun showPlayer() {
        ViewUtils.setVisible(binding.playerView, true)
        ViewUtils.setVisible(binding.thumbnailGroup, false)
    }

    fun playVideo() {
        showPlayer()
        // Comparing with false skips both a null player and one that is already playing.
        if (binding.playerView.player?.isPlaying == false) {
            binding.playerView.player?.playWhenReady = true
        }
    }

    fun release() {
        releasePlayer()
    }

    /**
     * Only landscape forces fit; turning back to portrait leaves whatever mode was last set.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        newConfig?.let {
            if(it.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setAspectRatio(AspectRatioFrameLayout.RESIZE_MODE_FIT)
            }
        }
    }

    /**
     * Rebuilds the player from the saved fields; without an earlier setupPlayer the URL is null
     * and the player gets no media item.
     */
    fun onStart() {
        initializePlayer()
    }

    fun setAspectRatio(aspectRatio: Int){
        binding.playerView.setResizeMode(aspectRatio)
    }

    fun setControllerVisibilityListener(listener: ControllerVisibilityListener) {
        controllerVisibilityListener = listener
    }

    fun setFullScreenButtonClickListener(listener: FullscreenButtonClickListener?) {
        fullScreenButtonClickListener = listener
    }

    fun setIsVideoPlayingListener(listener: VideoPlaybackListener) {
        isVideoPlayingListener = listener
    }


}
