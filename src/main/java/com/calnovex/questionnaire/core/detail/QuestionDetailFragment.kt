/*
 * Shows one questionnaire question and routes everything that question does. The question's id and
 * parent id come from the fragment arguments. They are used to look it up in the view model shared
 * with the host activity, and the factory builds a view that goes in at child index 2 of
 * bottomLayout. The view sends answers through responseChangeListener to viewModel.answerQuestion,
 * and sends everything else through onRouteEvent. onRouteEvent turns these into navigation state,
 * signals, activity launches or stream control. Lifecycle callbacks are passed on to the current
 * question view. For informed video consent questions a StreamLifecycleController runs streaming
 * and its permission requests, and multi-question screens show a scroll hint until the user
 * scrolls or taps it.
 */
package com.calnovex.questionnaire.core.detail

import android.Manifest
import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import base.BaseFragment
import binding.CameraScreenBinding
import com.calnovex.core.view.DbScrollView
import com.calnovex.models.questionnaire.question.SelectionOptionV2
import com.calnovex.questionnaire.core.detail.QnnaireDetailFragment.NavigationState
import com.calnovex.questionnaire.core.detail.QnnaireDetailFragment.SwipeDirection
import com.calnovex.questionnaire.core.detail.QnnaireDetailViewModel.ButtonType
import com.calnovex.questionnaire.core.detail.QnnaireDetailViewModel.HelperText
import com.calnovex.questionnaire.core.detail.QnnaireDetailViewModel.RetryHint
import com.calnovex.questionnaire.core.questions.ImageUploadQuestionView
import com.calnovex.questionnaire.core.questions.InformedVideoConsentView
import com.calnovex.questionnaire.core.questions.QuestionnaireView
import com.calnovex.questionnaire.core.questions.SignatureQuestionView
import app.questionnaire3.IndexedQuestionResponse
import app.logging.AppLog
import media.SheetController
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.questionnaire.builder.BlockBackEvent
import app.questionnaire.builder.IdleAction
import app.questionnaire.builder.LaunchIntentEvent
import app.questionnaire.builder.NoErrorAction
import app.questionnaire.builder.QuestionActionListener
import app.questionnaire.builder.QuestionView
import questionnaire.R
import app.questionnaire.builder.ReloadAction
import app.questionnaire.builder.ResponseChangeListener
import app.questionnaire.builder.RouteEvent
import app.questionnaire.builder.ShowErrorAction
import app.questionnaire.builder.StartActivityEvent
import app.questionnaire.builder.StartChooserEvent
import app.questionnaire.builder.StopStreamingAction
import app.questionnaire.builder.StreamRequestAction
import app.questionnaire.builder.UploadSuccessAction
import app.questionnaire.builder.UploadingAction
import app.questionnaire.builder.ViewRouteEvent
import app.scan.PermissionDialog
import app.scan.StreamLifecycleController
import questionnaire.screens.QuestionViewFactory
import app.tracking.EventTracker
import app.text3.QuestionType
import app.extensions.setVisible
import app.util.ToastUtils
import java.util.UUID

class QuestionDetailFragment : BaseFragment(), QuestionActionListener {

    /**
     * Read lazily from the arguments set by newInstance; the !! throws on first access if the
     * fragment was created without a question id.
     */
    private val questionId by lazy { arguments?.getString(KEY_QUESTION_ID)!! }
    /**
     * May be null; together with questionId it is the lookup key, so a null value matches only
     * entries whose parentQuestionId is also null.
     */
    private val parentQuestionId by lazy { arguments?.getString(KEY_PARENT_QUESTION_ID) }
    private val brandName by lazy { arguments?.getString(KEY_BRAND_NAME) }

    private val questionViewFactory: QuestionViewFactory by inject()
    /**
     * Activity-scoped, so answers and the LiveData signals written here are seen by the host
     * activity and other fragments using the same view model.
     */
    private val viewModel: QnnaireDetailViewModel by activityViewModel()
    private val analytics: EventTracker by inject()

    private val scrollIndicatorAnimation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.slide_horizontal)
    }
    private val sheetController by lazy { SheetController(requireActivity()) }
    /**
     * Set only when the bound view is an InformedVideoConsentView during onCreateView; every other
     * use goes through ?. and does nothing for other question types.
     */
    private var streamController: StreamLifecycleController? = null

    private var binding: CameraScreenBinding? = null
    /**
     * Saved state kept so that bindQuestion can hand it to an ImageUploadQuestionView once that
     * view has been added.
     */
    private var restoredState: Bundle? = null
    private var questionType: QuestionType? = null
    /**
     * Gates the sheet observer: the hint can reappear after a sheet closes only while this is
     * true, and dismissing the hint sets it back to false.
     */
    private var scrollIndicatorEnabled = false

    /**
     * Results of activities started through LaunchIntentEvent are not handled here.
     */
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    private val screenStreamLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val data = it.data
            if (data != null && it.resultCode == Activity.RESULT_OK) {
                // The stream target is the endpoint followed by "eventId/questionId"; for example,
                // event "e1" and question "q7" append "e1/q7".
                val path = "${viewModel.getCurrentEvent()?.id}/${questionId}"
                val question = viewModel.getStreamEndpoint().endpoint + path
                streamController?.onActivityResult(question, it.resultCode, data)
            } else {
                // A cancelled result, or an OK result with no data, does not start streaming.
                ToastUtils.showToast("No permissions available", requireContext())
            }
        }

    private val permissionsLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            var allGranted = true
            // Only permissions listed by StreamLifecycleController.permissions() are checked; any
            // other key in the result is ignored.
            result.forEach {
                if (it.key in StreamLifecycleController.permissions() && !it.value) {
                    allGranted = false
                }
            }
            if (allGranted.not()) {
                // A single refused streaming permission shows the settings dialog instead of
                // starting the service.
                PermissionDialog.newInstance(true).show(requireActivity().supportFragmentManager, "setting")
            } else {
                streamController?.startStreamService()
            }
        }

    /**
     * Attached to every QuestionView in bindQuestion, and also called directly for ViewRouteEvent,
     * so both paths store the answer and log it the same way.
     */
    private val responseChangeListener = ResponseChangeListener {
        viewModel.answerQuestion(questionId, parentQuestionId, it)
        analytics.logAction("questionnaire_answer")
        AppLog.log("questionnaire_answer $parentQuestionId:$questionId:${it.toString()}")
    }

    /**
     * The hint is shown only when the sheet is closed, the hint is still enabled and the scroll
     * view cannot scroll up, which means it is at the top; in any other case it is hidden.
     */
    private val sheetStatusObserver: Observer<SheetController.Status> = Observer { status ->
        binding?.let { binding ->
            if (status == SheetController.Status.CLOSED && scrollIndicatorEnabled && !binding.scrollView.canScrollVertically(-1)) {
                showScrollIndicator()
            } else {
                hideScrollIndicator()
            }
        }
    }

    /**
     * Carries results of the startActivityForResult calls made in onRouteEvent back to the
     * question view that asked for them.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        currentQuestionView()?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding must exist before bindQuestion runs, because bindQuestion does nothing while
        // binding is null.
        binding = CameraScreenBinding.bind(inflater.inflate(R.layout.camera_screen, container, false))
        // Kept before binding so that an image upload view can restore its state as soon as it is
        // added.
        savedInstanceState?.let { restoredState = it }
        bindQuestion(brandName.orEmpty())
        binding?.let { binding ->
            withInformedVideoView {
                streamController = StreamLifecycleController(
                    context = requireContext(),
                    draftKey = viewModel.buildDraftKey(),
                    questionActionListener = this@QuestionDetailFragment,
                    previewView = binding.previewView,
                    screenStreamLauncher = screenStreamLauncher,
                    setVideoRecordingStatus = { recording ->
                        withInformedVideoView { it.setRecording(recording) }
                    },
                    stopStreaming = {
                        withInformedVideoView { it.stopPlayback() }
                    },
                    setVideoPlayerStatus = { focused -> setVideoFocused(focused) },
                    setNextButtonState = { enabled ->
                        withInformedVideoView { it.setPlaying(enabled) }
                    }
                ).also(lifecycle::addObserver)
            }
        }
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // After onDestroyView has cleared binding, this finds no question view and does nothing.
        currentQuestionView()?.onDestroy()
    }

    override fun onDestroyView() {
        // Called before the binding is cleared, while the question view can still be reached.
        currentQuestionView()?.onDestroy()
        super.onDestroyView()
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only image upload questions save state; their bundle is merged into the top level of
        // outState.
        if (questionType == QuestionType.IMAGE_UPLOAD) {
            val state = currentQuestionView()?.savedState
            if (state != null) {
                outState.putAll(state)
            }
        }
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        currentQuestionView()?.onStart()
    }

    override fun onPause() {
        super.onPause()
        currentQuestionView()?.onPause()
    }

    override fun onStop() {
        super.onStop()
        currentQuestionView()?.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (questionType == QuestionType.IMAGE_UPLOAD && savedInstanceState != null) {
            restoredState = savedInstanceState
        }
        // Observed with viewLifecycleOwner, so it stops when the view is destroyed; only NEXT and
        // SUBMIT events enable or disable the question's button.
        viewModel.getButtonClicks().observe(viewLifecycleOwner) { event ->
            when (event.type) {
                ButtonType.NEXT, ButtonType.SUBMIT -> {
                    currentQuestionView()?.setButtonDisabled(event.isDisabled)
                }
                else -> {}
            }
        }
        // Only multi-question screens watch the sheet, and only they start with the hint enabled.
        if (questionType == QuestionType.MULTI_QUESTION) {
            scrollIndicatorEnabled = true
            sheetController.observe(viewLifecycleOwner, sheetStatusObserver)
        }
    }

    // The question view is always kept at index 2 of bottomLayout.
    private fun currentQuestionView(): QuestionView? = binding?.bottomLayout?.getChildAt(2) as? QuestionView

    /**
     * Fills in the title and subtitle, then replaces the question view at index 2 with a new one
     * built by the factory. It does this only when the response, the question and its type are all
     * found.
     */
    private fun bindQuestion(brandName: String) {
        binding?.let { binding ->
            val response = viewModel.getQuestions().find {
                it.question.id == questionId && it.parentQuestionId == parentQuestionId
            }
            val question = response?.question
            binding.titleText.text = getString(R.string.question_prefix, response?.index, question?.question)
            binding.subtitleText.text = question?.subheader
            binding.subtitleText.setVisible(question?.subheader.isNullOrBlank().not())
            val type = question?.type
            if (response != null && question != null && type != null) {
                // Removes any earlier question view so that rebinding replaces the view at index 2
                // instead of stacking another one below it.
                if (binding.bottomLayout.childCount > 2) {
                    binding.bottomLayout.removeViewAt(2)
                }
                questionType = type
                // Section questions hide the title and subtitle and show only their own view.
                if (type == QuestionType.SECTION) {
                    binding.titleText.setVisible(false)
                    binding.subtitleText.setVisible(false)
                }
                val questionView = questionViewFactory.createView(
                    question,
                    response.response,
                    this,
                    brandName,
                    requireContext(),
                    viewModel.getProviderAuthorisation()?.auth,
                    viewModel.getProviderAuthorisation()?.handoffToken,
                    isReadOnly = false,
                    eventId = viewModel.getCurrentEvent()?.id.orEmpty()
                )
                // Only views that implement QuestionView report answers; other views are added
                // without a listener.
                val viewWithParams = questionView as? QuestionView
                viewWithParams?.responseChangeListener = responseChangeListener
                // Signature views fill the whole height; all others wrap their content.
                val params = if (questionView is SignatureQuestionView) {
                    LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                } else {
                    LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                }
                // For example, if xl is 8 px the top margin is 32 px and each side margin is 24
                // px; QuestionnaireView gets no side margins.
                val margin = resources.getDimension(R.dimen.xl).toInt()
                params.topMargin = margin * 4
                if (questionView !is QuestionnaireView) {
                    params.marginStart = margin * 3
                    params.marginEnd = margin * 3
                }
                questionView?.layoutParams = params
                binding.bottomLayout.addView(questionView)
                // Restored after addView so that the view is already attached when it gets its
                // state back.
                if (questionView is ImageUploadQuestionView && restoredState != null) {
                    questionView.restoreState(restoredState!!)
                }
            }
        }
    }

    override fun onRouteEvent(action: RouteEvent) {
        // Upload, idle and error events become swipe permissions: LEFT while uploading and ALL
        // otherwise. Error and reload events go out as HelperText and RetryHint signals, and the
        // other events start activities, control streaming or record an answer.
        when (action) {
            is UploadingAction -> viewModel.getFragmentEvents().value = NavigationState(allowedSwipeDirection = SwipeDirection.LEFT)
            is UploadSuccessAction, is IdleAction -> viewModel.getFragmentEvents().value = NavigationState(allowedSwipeDirection = SwipeDirection.ALL)
            is StartChooserEvent -> startActivityForResult(action.chooserIntent, action.requestCode)
            is BlockBackEvent -> viewModel.getFragmentEvents().value = NavigationState(
                action.shouldBlockBack,
                SwipeDirection.LEFT
            )
            is ShowErrorAction -> viewModel.getReloadSignal().value = HelperText(action.show, action.message)
            is ReloadAction -> viewModel.getRetrySignal().value = RetryHint(action.reloadComplete)
            is StreamRequestAction -> {
                // Streaming starts only while the fragment has a view, since the preview and
                // question view live in the binding.
                if (action.shouldStream && view != null) {
                    if (streamController?.hasPermissions() == true) {
                        streamController?.bindStreamIfPermitted()
                    } else {
                        startOrRequestStream()
                    }
                }
            }
            // StopStreamingAction is matched as a single object, not by type.
            StopStreamingAction -> {
                streamController?.stopStreaming()
            }
            is NoErrorAction -> viewModel.getFragmentEvents().value = NavigationState(allowedSwipeDirection = SwipeDirection.ALL)
            is StartActivityEvent -> {
                // The custom enter and exit animations are passed to the launch as an options
                // bundle.
                val options = ActivityOptions.makeCustomAnimation(
                    activity,
                    R.anim.activity_in,
                    R.anim.activity_out
                ).toBundle()
                startActivityForResult(action.intent, action.requestCode, options)
            }
            is LaunchIntentEvent -> activityLauncher.launch(action.intent)
            is ViewRouteEvent -> {
                // The event's request code and message are turned into one selection option with a
                // random id. The option then goes through the normal answer path, so it is saved
                // and logged like a user answer.
                responseChangeListener.onResponseChanged(
                    listOf(
                        SelectionOptionV2(
                            UUID.randomUUID().toString(),
                            action.requestCode.toString(),
                            action.message
                        )
                    )
                )
            }
        }
    }

    /**
     * Runs the action only when the view at index 2 is an informed video consent view; otherwise
     * it does nothing.
     */
    private fun withInformedVideoView(action: (InformedVideoConsentView) -> Unit) {
        binding?.bottomLayout?.getChildAt(2)?.let {
            if (it is InformedVideoConsentView) {
                action(it)
            }
        }
    }

    /**
     * The video is paused while the stream preview has focus and resumed when the preview loses
     * it.
     */
    private fun setVideoFocused(focused: Boolean) {
        withInformedVideoView { view ->
            if (focused) view.pausePlayback() else view.resumePlayback()
        }
    }

    /**
     * Binds the stream if permissions are already granted. Otherwise it shows the explanation
     * dialog when Android says a rationale is due, or asks for the permissions; the callback of
     * that request starts the service.
     */
    private fun startOrRequestStream() {
        if (streamController?.hasPermissions() == true) {
            streamController?.bindStreamIfPermitted()
        } else {
            // Android returns true here when camera permission was refused before but "don't ask
            // again" was not chosen.
            if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.CAMERA)) {
                PermissionDialog.newInstance().show(requireActivity().supportFragmentManager, "cameraPermission")
            } else {
                permissionsLauncher.launch(StreamLifecycleController.permissions())
            }
        }
    }

    private fun showScrollIndicator() {
        binding?.let {
            it.closeIcon.setVisible(true)
            // Opacity is reset to full before the slide animation starts.
            it.closeIcon.alpha = 1.0f
            it.closeIcon.startAnimation(scrollIndicatorAnimation)
        }
    }

    private fun hideScrollIndicator() {
        binding?.let { binding -> binding.closeIcon.clearAnimation(); binding.closeIcon.setVisible(false) }
    }

    /**
     * For example, a 1000 px scroll view with a 1100 px child and no padding has scrollable
     * content; with a 900 px child it does not.
     */
    private fun hasScrollableContent(scrollView: NestedScrollView): Boolean {
        val child = scrollView.getChildAt(0)
        return child != null && scrollView.height < child.height + scrollView.paddingTop + scrollView.paddingBottom
    }

    override fun onResume() {
        super.onResume()
        currentQuestionView()?.onResume()
        binding?.let { binding ->
            binding.scrollView.scrollTo(0, 0)
            // The check is posted 20 ms later on the scroll view's queue, so the heights read in
            // hasScrollableContent come from that later point.
            binding.scrollView.postDelayed({
                if (questionType == QuestionType.MULTI_QUESTION && hasScrollableContent(binding.scrollView) && binding.scrollView.scrollY == 0) {
                    scrollIndicatorEnabled = true
                    showScrollIndicator()
                    // Local to this resume, so each resume can show the hint again and hide it
                    // once.
                    var dismissed = false
                    binding.closeIcon.setOnClickListener {
                        // Tapping the hint scrolls smoothly to 600 px and turns the hint off until
                        // the next resume.
                        binding.scrollView.smoothScrollTo(0, 600)
                        dismissed = true
                        scrollIndicatorEnabled = false
                        binding.closeIcon.setVisible(false)
                    }
                    // The first scroll while the hint is visible hides it; later scrolls do
                    // nothing because dismissed stays true.
                    binding.scrollView.onScrollChangedListener = object : DbScrollView.OnScrollChangedListener {
                        override fun onScrollChanged2(l: Int, t: Int, oldl: Int, oldt: Int) {
                            if (binding.closeIcon.visibility == View.VISIBLE && !dismissed) {
                                dismissed = true
                                scrollIndicatorEnabled = false
                                binding.closeIcon.setVisible(false)
                            }
                        }
                    }
                } else {
                    scrollIndicatorEnabled = false
                    hideScrollIndicator()
                }
            }, 20)
            // A signature view gets the event metadata, all questions and its own response again
            // on every resume.
            val signatureQuestionView = binding.bottomLayout.getChildAt(2) as? SignatureQuestionView
            signatureQuestionView?.bindQuestionResponses(viewModel.getCurrentEvent()?.metaData, viewModel.getQuestions(), viewModel.getQuestions().find {
                it.question.id == questionId && it.parentQuestionId == parentQuestionId
            })
        }
    }

    companion object {
        private const val KEY_PARENT_QUESTION_ID = "KEY_PARENT_QUESTION_ID"
        private const val KEY_QUESTION_ID = "KEY_QUESTION_ID"
        private const val KEY_BRAND_NAME = "KEY_BRAND_NAME"

        /**
         * The arguments written here are the ones the lazy properties read, so a fragment must be
         * built through this method for questionId to be present.
         */
        fun newInstance(question: IndexedQuestionResponse, brandName: String): QuestionDetailFragment {
            return QuestionDetailFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_QUESTION_ID, question.question.id)
                    putString(KEY_PARENT_QUESTION_ID, question.parentQuestionId)
                    putString(KEY_BRAND_NAME, brandName)
                }
            }
        }
    }
}
