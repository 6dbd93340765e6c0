/*
 * Shows a video question in an embedded player and records the moment playback first starts as the
 * answer. bindQuestion stores the question and any prior VideoOption, hides the view when there is
 * no URL and sets up the player without autoplay. The full-screen button routes a
 * StartActivityEvent to the full-screen player, and onActivityResult resumes from the position it
 * returns. Lifecycle callbacks restart the player on start and resume and release it on pause and
 * destroy. notifyValidationState blocks back navigation for a required question until an option
 * exists.
 */
package com.calnovex.questionnaire.core.questions

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.questionnaire.builder.BlockBackEvent
import app.questionnaire.builder.NoErrorAction
import app.questionnaire.builder.QuestionActionListener
import app.questionnaire.builder.QuestionView
import app.questionnaire.builder.ResponseChangeListener
import app.questionnaire.builder.StartActivityEvent
import binding.VideoPlayerBinding
import com.calnovex.models.questionnaire.question.VideoOption
import com.calnovex.models.questionnaire.question.VideoQuestion
import com.calnovex.view.video_player.views.VideoPlayerActivity
import com.calnovex.view.video_player.views.VideoPlayerView
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.datetime.DateUtils
import androidx.core.view.isVisible
import java.util.UUID

internal class VideoQuestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(
    context,
    attrs,
    defStyle
), QuestionView, KoinComponent, VideoPlayerView.VideoPlaybackListener {
    override var questionActionListener: QuestionActionListener? = null
    override var responseChangeListener: ResponseChangeListener? = null
    private lateinit var binding: VideoPlayerBinding
    private val dateUtils by inject<DateUtils>()
    private var videoOption: VideoOption? = null
    private var videoQuestion: VideoQuestion? = null
    private var required: Boolean = false
    /**
     * Identifies the full-screen request, so that onActivityResult only handles its own result.
     */
    private val fullScreenRequestCode = 1001

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.video_question, this, true)
        binding = VideoPlayerBinding.bind(view)
        binding.playerView.setIsVideoPlayingListener(this)
        // Only a true flag launches full screen. The URL, current item and position go along as
        // extras, so the full-screen player can continue where this one is.
        binding.playerView.setFullScreenButtonClickListener {
            if (it) {
                val intent = Intent(context, VideoPlayerActivity::class.java)
                intent.putExtra("key_video_url", videoQuestion?.videoUrl)
                intent.putExtra("key_current_item", binding.playerView.currentItem)
                intent.putExtra("key_position_item", binding.playerView.playbackPosition)
                questionActionListener?.onRouteEvent(StartActivityEvent(intent, fullScreenRequestCode))
            }
        }
    }

    fun bindQuestion(
        questionData: VideoQuestion,
        value: VideoOption?
    ) {
        videoQuestion = questionData
        required = questionData.isMandatory
        videoOption = value
        // A null or blank URL hides the whole view, although the player is still set up below.
        binding.root.isVisible = questionData.videoUrl.isNullOrBlank().not()
        binding.playerView.setupPlayer(
            thumbUrl = questionData.prevThumbNail,
            videoUrl = questionData.videoUrl,
            shouldPlayAutomatic = false
        )
    }

    override fun onPause() {
        super<QuestionView>.onPause()
        // The player is released on pause and started again in onResume.
        binding.playerView.release()
    }

    override fun onPlaybackEnded() {
    }

    override fun onDestroy() {
        super<QuestionView>.onDestroy()
        binding.playerView.release()
    }

    override fun onPlayClicked() {
        binding.playerView.playVideo()
    }

    override fun onPlayingChanged(isPlaying: Boolean) {
        // Only the first start of playback is recorded: a missing option or a value of 0 counts as
        // not yet watched. After that, videoOption holds a timestamp and later plays send nothing.
        if (isPlaying && (videoOption?.value == null || videoOption?.value == 0L)) {
            val option = VideoOption(
                id = UUID.randomUUID().toString(),
                value = dateUtils.toMillis()
            )
            videoOption = option
            responseChangeListener?.onResponseChanged(listOf(option))
            notifyValidationState()
        }
    }

    /** The full-screen player hands back where it stopped; this player goes on from there. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == fullScreenRequestCode && resultCode == android.app.Activity.RESULT_OK && data != null) {
            // Missing extras fall back to item 0 at position 0.
            binding.playerView.currentItem = data.getIntExtra(VideoPlayerActivity.KEY_CURRENT_ITEM, 0)
            binding.playerView.playbackPosition = data.getLongExtra(VideoPlayerActivity.KEY_POSITION_ITEM, 0L)
            binding.playerView.onStart()
        }
    }

    override fun onResume() {
        super<QuestionView>.onResume()
        // The validation state is re-sent on each resume, because the listener may have been reset
        // while the view was away.
        notifyValidationState()
        binding.playerView.onStart()
    }

    override fun onStart() {
        super<QuestionView>.onStart()
        binding.playerView.onStart()
    }

    private fun notifyValidationState() {
        // Only a null option counts as unanswered here, so a bound option whose value is 0 already
        // passes this check.
        if (required && videoOption == null) {
            questionActionListener?.onRouteEvent(BlockBackEvent())
        } else {
            questionActionListener?.onRouteEvent(NoErrorAction)
        }
    }
}
