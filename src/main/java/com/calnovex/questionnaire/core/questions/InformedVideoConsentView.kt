/*
 * A question view that shows an informed-consent video and answers the question when playback
 * ends. showQuestion must run first: it sets the question, the prior option and the read-only
 * flag, and prepares the player without autoplay. The player reports back through
 * VideoPlaybackListener. The first time the video starts playing, the start time is stamped; at
 * the end, a new InformedVideoOption is sent to responseChangeListener. After each answer and on
 * resume, the view tells questionActionListener whether back is blocked, which holds while a
 * mandatory question has no option.
 */
package com.calnovex.questionnaire.core.questions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.questionnaire.builder.BlockBackEvent
import app.questionnaire.builder.NoErrorAction
import app.questionnaire.builder.QuestionActionListener
import app.questionnaire.builder.QuestionView
import app.questionnaire.builder.ResponseChangeListener
import binding.VideoPlayerBinding
import com.calnovex.models.questionnaire.question.InformedVideoConsentQuestion
import com.calnovex.models.questionnaire.question.InformedVideoOption
import com.calnovex.models.questionnaire.question.VideoMetadata
import com.calnovex.view.video_player.views.VideoPlayerView
import java.util.UUID

/**
 * Plays an informed-consent video. Watching it to the end answers the question with an
 * InformedVideoOption stamped with the end time and the video's start and end; a read-only page
 * only shows the video. The question page pauses and resumes playback while it records.
 */
class InformedVideoConsentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), QuestionView, VideoPlayerView.VideoPlaybackListener {

    override var questionActionListener: QuestionActionListener? = null
    override var responseChangeListener: ResponseChangeListener? = null

    /**
     * Inflated with attachToRoot true, so the video_question views become children of this
     * ConstraintLayout.
     */
    private val binding: VideoPlayerBinding =
        VideoPlayerBinding.bind(LayoutInflater.from(context).inflate(R.layout.video_question, this, true))
    private var question: InformedVideoConsentQuestion? = null
    private var option: InformedVideoOption? = null
    private var readOnly = false
    /**
     * Null until playback first starts, then kept across pauses.
     */
    private var videoStart: Long? = null
    private var recording = false
    private var playing = false

    init {
        // Registers this view for the player's play, playing-changed and ended callbacks.
        binding.playerView.setIsVideoPlayingListener(this)
    }

    fun showQuestion(question: InformedVideoConsentQuestion, option: InformedVideoOption?, isReadOnly: Boolean, eventId: String) {
        this.question = question
        this.option = option
        readOnly = isReadOnly
        // With shouldPlayAutomatic false, playback starts only through onPlayClicked.
        binding.playerView.setupPlayer(question.prevThumbNail, question.videoUrl, shouldPlayAutomatic = false)
    }

    fun setRecording(recording: Boolean) {
        this.recording = recording
    }

    /** Whether the page lets the video play on (false while the recording is not running). */
    fun setPlaying(enabled: Boolean) {
        playing = enabled
        if (enabled) binding.playerView.resumePlayer() else binding.playerView.pausePlayer()
    }

    fun stopPlayback() = binding.playerView.release()

    fun pausePlayback() = binding.playerView.pausePlayer()

    fun resumePlayback() = binding.playerView.resumePlayer()

    override fun onPlayClicked() = binding.playerView.playVideo()

    override fun onPlayingChanged(isPlaying: Boolean) {
        // Only the first start is kept: play at t=1000, pause, play again at t=5000, and
        // videoStart stays 1000.
        if (isPlaying && videoStart == null) videoStart = System.currentTimeMillis()
    }

    override fun onPlaybackEnded() {
        // A read-only page records no answer, so watching there changes neither the option nor the
        // back state.
        if (readOnly) return
        val end = System.currentTimeMillis()
        // The answer gets a random id and the end time; if the video ended without a start
        // callback, videoStart falls back to the end time, giving a zero-length span.
        val answer = InformedVideoOption(
            UUID.randomUUID().toString(),
            end,
            null,
            VideoMetadata(videoStart = videoStart ?: end, videoEnd = end, videoURL = question?.videoUrl)
        )
        option = answer
        responseChangeListener?.onResponseChanged(listOf(answer))
        // Re-evaluated after the option is set, so a mandatory question stops blocking back once
        // the video has been watched to the end.
        notifyValidationState()
    }

    override fun onResume() {
        // Sent again on resume so the page's back state matches the current option; a mandatory
        // question with no prior option blocks back right away.
        notifyValidationState()
        binding.playerView.onStart()
    }

    override fun onPause() = binding.playerView.release()

    override fun onDestroy() = binding.playerView.release()

    private fun notifyValidationState() {
        // A null question counts as not mandatory, so back is not blocked before showQuestion.
        if (question?.isMandatory == true && option == null) {
            questionActionListener?.onRouteEvent(BlockBackEvent())
        } else {
            questionActionListener?.onRouteEvent(NoErrorAction)
        }
    }
}
