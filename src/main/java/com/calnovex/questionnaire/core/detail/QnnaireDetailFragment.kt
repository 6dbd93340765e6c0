/*
 * Runs a paged questionnaire screen. A ViewPager2 shows the unlocked visible questions from the
 * activity-scoped view model, and the footer buttons, allowed swipe direction and progress bar
 * follow the selected page. LiveData observers set up in onViewCreated feed everything else:
 * onChanged rebuilds the page list and may open a welcome sheet, fragment events set the
 * navigation state, and button-click events move the pager or submit. Submission either runs at
 * once or waits for an upload dialog, whose success callback deletes the draft and then submits.
 * The back handler is active only between onResume and onPause.
 */
package com.calnovex.questionnaire.core.detail

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.core.view.get
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.calnovex.models.questionnaire.QnnaireEvent
import com.calnovex.models.questionnaire.QuestionnaireV2
import com.calnovex.questionnaire.core.R
import binding.PagerScreenBinding
import base.BaseFragment
import app.extensions.dismissKeyboard
import app.extensions.setVisible
import app.logging.AppLog
import extensions.fadeIn
import extensions.resetState
import f4.viewBinding
import listeners.UploadListener
import app.questionnaire3.IndexedQuestionResponse
import questionnaire.screens.BaseQuestionnaireState
import questionnaire.screens.FlaggedQuestionnaireState
import screens.QnnaireDetailFragmentArgs
import questionnaire.screens.ScoredQuestionnaireState
import swipe.SwipeTouchDirection
import ui.widget.SwipeTouchListener
import app.tracking.EventTracker
import app.upload.UploadDialogFragment
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Главный экран анкеты: вопросы в ViewPager + кнопки (Previous/Next/Submit), прогресс
 */
class QnnaireDetailFragment : BaseFragment(R.layout.fragment_survey_detail), Observer<BaseQuestionnaireState?>, UploadListener {

    /**
     * Scoped to the activity, so the questionnaire state outlives this fragment's view and is
     * shared with other fragments of the same activity.
     */
    private val viewModel: QnnaireDetailViewModel by activityViewModel()

    private val analytics: EventTracker by inject()

    private val args: QnnaireDetailFragmentArgs by navArgs()

    /**
     * Last scroll state seen by the page callback, kept so that a change from dragging to settling
     * can be detected.
     */
    private var scrollState = 0

    /**
     * Page selected last time, used to skip recomputing the navigation state when the same page is
     * selected again.
     */
    private var currentPosition = 0

    /**
     * Count of unlocked visible questions, set in onChanged before it is used for the progress
     * maximum and the button layout.
     */
    private var questionCount: Int = 0

    private val binding: PagerScreenBinding by viewBinding(PagerScreenBinding::bind)

    private lateinit var adapter: QuestionnairePagerAdapter

    /**
     * Alpha given to dimmed or disabled buttons; the enabled variants restore 1F.
     */
    private val disabledAlpha = 0.3F

    /**
     * Maps one-to-one onto SwipeTouchDirection in showNavigationState, which also picks the button
     * set for each value.
     */
    enum class SwipeDirection {
        ALL,
        LEFT,
        RIGHT,
        NONE
    }

    /**
     * showMandatoryError is read only in the LEFT branch of showNavigationState, where it decides
     * whether pageCountText is shown.
     */
    data class NavigationState(
        val showMandatoryError: Boolean = true,
        val allowedSwipeDirection: SwipeDirection,
    )

    /**
     * Обработчик системной кнопки «назад»
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Branches are checked in order, so shouldWelcomeOnBack wins when both flags are set.
            // Only the last branch leaves the screen through navigation; the first resets and
            // restores the previous state in place.
            when {
                args.shouldWelcomeOnBack -> {
                    viewModel.triggerReset()
                    viewModel.restoreLastState()
                }

                args.shouldFinishOnBack -> {
                    requireActivity().finish()
                }

                else -> {
                    viewModel.triggerReset()
                    view?.let(Navigation::findNavController)?.navigateUp()
                }

            }
        }
    }

    /**
     * Обработчик смены страниц в ViewPager
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {

        override fun onPageScrollStateChanged(state: Int) {
            // Only a user drag released into a settle counts as a swipe. Button-driven
            // setCurrentItem calls reach settling without a drag, and handleNavigationEvent tracks
            // those separately.
            if (scrollState == ViewPager2.SCROLL_STATE_DRAGGING && state == ViewPager2.SCROLL_STATE_SETTLING) {
                analytics.track("questionnaire_swipe")
            }
            scrollState = state
        }

        override fun onPageSelected(position: Int) {
            updateButtonsForPosition(position)
            // Progress moves in steps of 25 to match the maximum set in onChanged. With 4
            // questions the maximum is 100, so selecting position 1 animates to 50.
            ObjectAnimator.ofInt(
                binding.progressBar,
                "progress",
                (position + 1) * 25
            ).apply {
                interpolator = DecelerateInterpolator()
            }.start()

            // если есть вопросы и позиция корректна
            if (adapter.itemCount > 0 && position < adapter.itemCount && position != currentPosition) {
                val item = adapter.getQuestion(position)
                val responses =
                    viewModel.getResponseOf(item.question.id, item.parentQuestionId)

                // A mandatory question with a null or empty response list allows only the LEFT
                // state, which dims Next and Submit. Anything else unlocks all directions.
                val navigationState = if (
                    item.question.isMandatory && responses.isNullOrEmpty()
                ) {
                    NavigationState(allowedSwipeDirection = SwipeDirection.LEFT)
                } else {
                    NavigationState(allowedSwipeDirection = SwipeDirection.ALL)
                }
                showNavigationState(navigationState)
            }

            // Updated after the comparison above, so the next selection compares against this
            // page.
            currentPosition = position
        }

    }

    /**
     * Created on first access in onViewCreated and attached to the pager's inner RecyclerView;
     * showNavigationState changes its direction.
     */
    private val decoration: SwipeTouchListener by lazy {
        SwipeTouchListener()
    }

    override fun onChanged(state: BaseQuestionnaireState?) {

        // Only the flagged state rebuilds the pages. The scored state can only open the welcome
        // sheet, and other states or null do nothing.
        if (state is FlaggedQuestionnaireState) {

            val questions = ArrayList<IndexedQuestionResponse>()

            viewModel.visibleQuestions().forEach {
                if (it.isNotLocked) {
                    questions += it
                }
            }
            // Must be set before onPageSelected below so that the button layout and progress use
            // the new count.
            questionCount = questions.size

            // каждый вопрос занимает 25 делений прогресса
            binding.progressBar.max = questionCount * 25

            // Refreshes buttons and progress for the current page without a real page change.
            // Because position equals currentPosition, the mandatory check is skipped.
            pageChangeCallback.onPageSelected(currentPosition)
            // Set before submitQuestions so that the adapter has the query when it receives the
            // new list.
            adapter.searchQuery = state.brandName
            adapter.submitQuestions(questions)

            if (state.flagged) {
                // The limit (or 0 when null) goes to the sheet as leftEventQnnaires.
                launchWelcomeSheet(
                    questionnaire = state.questionnaire,
                    event = state.event,
                    position = state.limit ?: 0
                )
            }
        } else if (state is ScoredQuestionnaireState) {
            if (state.active)
                // maxCount (or 0 when null) goes to the sheet as leftEventQnnaires.
                launchWelcomeSheet(
                    questionnaire = state.questionnaire,
                    event = state.event,
                    position = state.maxCount ?: 0
                )
        }
    }

    /**
     * Переключает видимость кнопок в зависимости от позиции страницы
     */
    private fun updateButtonsForPosition(position: Int) {
        // Order matters. A single question shows only Submit, even though position 0 would also
        // match the later cases. With questionCount 0, position 0 is >= -1, so the last-page
        // buttons are chosen.
        when {
            questionCount == 1 -> {
                setSubmitOnlyButtons()
            }

            position >= questionCount - 1 -> {
                setLastPageButtons()
            }

            position <= 0 -> {
                setFirstPageButtons()
            }

            else -> {
                setMiddleButtons()
            }
        }
    }

    /**
     * Changes only alpha and listeners, not visibility. Next and Submit stay clickable in their
     * validating variants, while Previous loses its listener.
     */
    private fun hideAllButtons() {
        disablePreviousButton()
        dimNextButton()
        dimSubmitButton()
    }

    private fun dimNextButton() {
        with(binding.nextButton) {
            setOnClickListener {
                // isFooter = true marks the press as coming from the dimmed state, unlike
                // enableNextButton.
                viewModel.goToNext(isFooter = true)
            }
            alpha = disabledAlpha
        }
    }

    private fun disablePreviousButton() {
        with(binding.previousButton) {
            setOnClickListener(null)
            isClickable = false
            alpha = disabledAlpha
        }
    }

    private fun dimSubmitButton() {
        with(binding.loaderButton) {
            setOnClickListener {
                // validate = true in the dimmed state, whereas enableSubmitButton passes false.
                viewModel.submitAll(validate = true)
            }
            alpha = disabledAlpha
        }
    }

    /**
     * Активация всех кнопок
     */
    private fun enableAllButtons() {
        enablePreviousButton()
        enableNextButton()
        enableSubmitButton()
    }

    /**
     * Button Next
     */
    private fun enableNextButton() {
        with(binding.nextButton) {
            setOnClickListener {
                viewModel.goToNext(isFooter = false)
            }
            alpha = 1F
        }
    }

    /**
     * Button Previous
     */
    private fun enablePreviousButton() {
        with(binding.previousButton) {
            setOnClickListener {
                viewModel.goToPrevious()
            }
            alpha = 1F
        }
    }

    /**
     * Button Submit
     */
    private fun enableSubmitButton() {
        with(binding.loaderButton) {
            setOnClickListener {
                viewModel.submitAll(validate = false)
            }
            alpha = 1F
        }
    }

    override fun onResume() {
        super.onResume()
        // "когда пользователь нажимает системную кнопку обратно"
        requireActivity().onBackPressedDispatcher.addCallback(backCallback)
    }

    override fun onPause() {
        super.onPause()
        // удаляем обработчик, чтобы не сработал лишний раз
        backCallback.remove()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding.pager[0] as? RecyclerView)?.addOnItemTouchListener(decoration)

        viewModel.startPolling()

        // Created before the observers below are registered, because onChanged and onPageSelected
        // use this lateinit adapter.
        adapter = QuestionnairePagerAdapter(
            childFragmentManager,
            lifecycle
        )

        with(binding.pager) {
            adapter = this@QnnaireDetailFragment.adapter
            registerOnPageChangeCallback(pageChangeCallback)
        }

        analytics.setScreen("questionnaire/home/welcome/detail")

        // Starting state before any navigation event arrives: all three buttons are active.
        enableAllButtons()

        viewModel.getUiState().observe(viewLifecycleOwner, this)

        viewModel.getFragmentEvents().observe(viewLifecycleOwner) { event: NavigationState ->
            showNavigationState(event)
        }

        viewModel.getReloadSignal().observe(viewLifecycleOwner) { event ->
            binding.headerText.setVisible(event.visible)
            // A null or blank text keeps the previous header text and changes only its visibility.
            if (!event.text.isNullOrBlank()) {
                binding.headerText.text = event.text
            }
        }

        viewModel.getRetrySignal().observe(viewLifecycleOwner) { event ->
            if (event.show) binding.headerText.fadeIn()
        }

        viewModel.getButtonClicks().observe(viewLifecycleOwner, ::handleNavigationEvent)

    }

    private fun handleNavigationEvent(event: QnnaireDetailViewModel.ButtonClickEvent) {
        when (event.type) {
            QnnaireDetailViewModel.ButtonType.PREVIOUS -> {
                // Only NEXT and SUBMIT check isDisabled; Previous always moves back one page.
                binding.pager.setCurrentItem(
                    binding.pager.currentItem - 1,
                    true
                )

                activity?.dismissKeyboard()

                analytics.track("questionnaire_previous")
                return
            }

            QnnaireDetailViewModel.ButtonType.NEXT -> {
                // A disabled Next keeps the pager where it is and only shows the mandatory
                // message.
                if (event.isDisabled) {
                    showMandatoryError()
                } else {
                    binding.pager.setCurrentItem(
                        binding.pager.currentItem + 1,
                        true
                    )

                    activity?.dismissKeyboard()

                    analytics.track("questionnaire_next")
                }
                return
            }

            QnnaireDetailViewModel.ButtonType.SUBMIT -> {
                if (event.isDisabled) {
                    showMandatoryError()
                } else {
                    // With a draft file, submission waits for the upload dialog and continues in
                    // onUploadSucceeded, which deletes the draft first. The submit event below is
                    // logged in both branches, before any confirmation.
                    if (viewModel.hasDraftFile()) {
                        UploadDialogFragment.show(fragmentManager = childFragmentManager,
                            title = viewModel.getProviderAuthorisation()?.auth,
                            description = viewModel.getProviderAuthorisation()?.handoffToken,
                            fileName = viewModel.buildDraftKey(),
                            listener = this)
                    } else {
                        submitQuestionnaire()
                    }
                    analytics.logAction("questionnaire_submit")
                    AppLog.log("questionnaire_submit")
                }
                return
            }
        }
    }

    private fun showNavigationState(event: NavigationState) {

        when (event.allowedSwipeDirection) {
            SwipeDirection.ALL -> {
                // The visibility change is posted to the view's queue, so it runs on a later pass
                // of the UI loop rather than inline.
                binding.pageCountText.post {
                    binding.pageCountText.visibility = View.INVISIBLE
                }
                enableAllButtons()
                decoration.setDirection(SwipeTouchDirection.ALL)
            }

            SwipeDirection.NONE -> {
                // Unlike the other branches, this leaves pageCountText as it is.
                hideAllButtons()
                decoration.setDirection(SwipeTouchDirection.NONE)
            }

            SwipeDirection.LEFT -> {
                binding.pageCountText.post {
                    binding.pageCountText.visibility =
                        if (event.showMandatoryError) View.VISIBLE
                        else View.INVISIBLE
                }
                dimNextButton()
                dimSubmitButton()
                enablePreviousButton()
                decoration.setDirection(SwipeTouchDirection.LEFT)
            }

            SwipeDirection.RIGHT -> {
                // Back navigation is cut off, and both forward actions run without validation.
                disablePreviousButton()
                enableSubmitButton()
                enableNextButton()
                decoration.setDirection(SwipeTouchDirection.RIGHT)
            }
        }

    }

    private fun showMandatoryError() {
        // The label string is passed as the format argument of the error string.
        binding.pageCountText.text =
            String.format(
                getString(R.string.mandatory_field_error),
                getString(R.string.mandatory_field_label),
            )
        binding.pageCountText.fadeIn()
    }


    private fun setMiddleButtons() {
        binding.nextButton.setVisible(true)
        binding.previousButton.setVisible(true)
        binding.loaderButton.setVisible(false)
    }

    private fun setFirstPageButtons() {
        binding.nextButton.setVisible(true)
        binding.previousButton.setVisible(false)
        binding.loaderButton.setVisible(false)
    }

    private fun setSubmitOnlyButtons() {
        binding.nextButton.setVisible(false)
        binding.previousButton.setVisible(false)
        binding.loaderButton.setVisible(true)
    }

    private fun setLastPageButtons() {
        binding.nextButton.setVisible(false)
        binding.previousButton.setVisible(true)
        binding.loaderButton.setVisible(true)
    }


    /**
     * position becomes leftEventQnnaires in the sheet, and a null welcome header becomes an empty
     * title.
     */
    private fun launchWelcomeSheet(
        position: Int,
        questionnaire: QuestionnaireV2,
        event: QnnaireEvent<Any>?,
    ) {
        lifecycleScope.launch {
            // Defers showing the sheet until the fragment is resumed, so a state that arrives
            // while paused is shown on return. The sheet is attached to the activity's fragment
            // manager under the tag "welcome-sheet".
            lifecycle.whenResumed {
                WelcomeDialogFragment.newInstance(
                    welcomeArgs = WelcomeDialogFragment.WelcomeArguments(
                        leftEventQnnaires = position,
                        title = questionnaire.welcomeHeader.orEmpty(),
                        subtitle = questionnaire.welcomeSubHeader,
                        image = questionnaire.welcomeImage,
                        scheduleTime = event?.scheduleTime,
                    )
                ).show(requireActivity().supportFragmentManager, "welcome-sheet")
            }
        }
    }

    override fun onUploadSucceeded() {
        // The draft is removed before submitting, so the submission runs with no draft file left.
        viewModel.deleteDraftFile()
        submitQuestionnaire()
    }

    override fun onUploadStarted() {
    }

    override fun onUploadFailed() {
    }

    override fun onRetryClicked() {
    }

    /**
     * Puts the loader button into a non-clickable loading state before asking the view model to
     * complete, passing the provider auth (null when there is no authorisation).
     */
    private fun submitQuestionnaire() {
        binding.loaderButton.resetState()
        binding.loaderButton.setLoading(true)
        binding.loaderButton.isClickable = false
        viewModel.completeQuestionnaire(viewModel.getProviderAuthorisation()?.auth)
        activity?.dismissKeyboard()
    }

    companion object {

    }

}
