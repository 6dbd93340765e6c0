/*
 * Runs an enrollment pager with swiping turned off, so pages change only through button events.
 * Button clicks go to the activity-scoped view model. Its buttonEvents come back to
 * handleViewModelEvent, which moves the pager or calls enrollPatient, and events flagged as
 * disabled are dropped there. setNavigationState rebinds the Next and Submit listeners so they
 * send enabled clicks. enrollState switches the loader and, on PatientFound, returns the patient's
 * name to the caller and finishes the activity.
 */
package com.calnovex.provider.enroll_patient.views

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.viewpager2.widget.ViewPager2
import app.enroll.EnrollFailed
import app.enroll.EnrollLoading
import app.enroll.EnrollPagerAdapter
import app.enroll.EnrollPatientState
import app.enroll.EnrollPatientViewModel
import app.enroll.EnrollPatientViewModel.ButtonClickEvent
import app.enroll.EnrollPatientViewModel.ButtonType
import app.enroll.PatientFound
import app.ui.binding2.OnboardingBinding
import base.BaseFragment
import com.calnovex.provider.R
import f4.viewBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ui.ViewUtils

class EnrollPatientFragment : BaseFragment(R.layout.enroll_patient) {

    private val binding: OnboardingBinding by viewBinding(OnboardingBinding::bind)

    /**
     * Koin scopes this to the activity, so every fragment under the same activity shares this
     * instance.
     */
    private val viewModel: EnrollPatientViewModel by activityViewModel()

    private lateinit var adapter: EnrollPagerAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back presses are caught so they step the pager back one page instead of leaving, unless
        // the first page is showing.
        requireActivity().onBackPressedDispatcher.addCallback(backPressCallback)

        adapter = EnrollPagerAdapter(childFragmentManager, lifecycle)
        // With user swipes disabled, the page changes only through the setCurrentItem calls in
        // this class.
        binding.pager.isUserInputEnabled = false
        binding.pager.registerOnPageChangeCallback(pageChangeCallback)
        binding.pager.adapter = adapter

        // Each page adds 25, so position 0 shows 25 of 75 and position 2 fills the bar.
        binding.progressBar.max = 75

        binding.backButton.setOnClickListener {
            viewModel.onPreviousClicked()
        }

        viewModel.enrollState.observe(viewLifecycleOwner) { homeState ->
            handleHomeState(homeState)
        }

        viewModel.buttonEvents.observe(viewLifecycleOwner) { homeState ->
            handleViewModelEvent(homeState)
        }

        bindListeners()
    }

    /**
     * PREVIOUS always moves back, while NEXT and SUBMIT act only when the event was sent as
     * enabled.
     */
    private fun handleViewModelEvent(event: ButtonClickEvent) {
        when (event.type) {
            ButtonType.NEXT -> {
                if (!event.isDisabled) {
                    // ViewPager2 clamps the index to the adapter's range, so a Next on the last
                    // page leaves it in place.
                    binding.pager.setCurrentItem(binding.pager.currentItem + 1, true)
                }
            }
            ButtonType.PREVIOUS -> {
                binding.pager.setCurrentItem(binding.pager.currentItem - 1, true)
                // The page reached was already passed once, so Next sends enabled clicks again.
                showNextState()
            }
            ButtonType.SUBMIT -> {
                if (!event.isDisabled) {
                    viewModel.enrollPatient()
                }
            }
        }
    }

    private fun handleHomeState(homeState: EnrollPatientState?) {
        when (homeState) {
            EnrollLoading -> {
                binding.loaderButton.setLoading(true)
            }
            is PatientFound -> {
                binding.loaderButton.setLoading(false)
                requireActivity().apply {
                    setResult(Activity.RESULT_OK, Intent().apply {
                        // This is the first patient's name, or a null extra if the list is empty.
                        putExtra("name", homeState.patientDetail.firstOrNull()?.name)
                    })
                    finish()
                }
            }
            is EnrollFailed -> {
                binding.loaderButton.setLoading(false)
            }
            // A null state, which the LiveData can deliver, changes nothing.
            null -> {}
        }
    }

    private val pageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateButtons(position)

                // The animation runs from the current progress, so going back from position 2 to 1
                // animates 75 down to 50.
                ObjectAnimator.ofInt(
                    binding.progressBar,
                    "progress",
                    (position + 1) * 25
                )
                    .apply {
                        interpolator = DecelerateInterpolator()
                        start()
                    }

            }
        }

    private val backPressCallback = object : OnBackPressedCallback(
        true
    ) {
        override fun handleOnBackPressed() {
            // On the first page the activity finishes without a result, so the caller receives the
            // default RESULT_CANCELED.
            if (binding.pager.currentItem == 0) requireActivity().finish()
            else {
                binding.pager.setCurrentItem(binding.pager.currentItem - 1, true)
                // The page stepped back to was passed once, so Next moves on again.
                showNextState()
            }
        }
    }

    private fun showLastPageButtons() {
        ViewUtils.setVisible(binding.nextButton, false)
        ViewUtils.setVisible(binding.backButton, true)
        ViewUtils.setVisible(binding.loaderButton, true)
    }

    private fun showFirstPageButtons() {
        ViewUtils.setVisible(binding.nextButton, true)
        ViewUtils.setVisible(binding.backButton, false)
        ViewUtils.setVisible(binding.loaderButton, false)
    }

    /**
     * Only position 2 gets Back and Submit, and every other position, including 1, shows Next
     * alone with Back hidden.
     */
    private fun updateButtons(position: Int) {
        when (position) {
            2 -> {
                showLastPageButtons()
            }
            else -> {
                showFirstPageButtons()
            }
        }
    }

    /**
     * Both buttons are reset to send disabled clicks, which handleViewModelEvent ignores.
     */
    private fun bindListeners() {
        bindNextButton()
        bindSubmitButton()
    }


    private fun bindNextButton() {
        binding.nextButton.setOnClickListener {
            // Next does nothing until setNavigationState reports NEXT or SUBMIT, or back steps to a
            // page already passed, and rebinds it with false.
            viewModel.onNextClicked(isDisabled = true)
        }
    }

    private fun bindSubmitButton() {
        binding.loaderButton.setOnClickListener {
            viewModel.onSubmitClicked(isDisabled = true)
        }
        // Submit stays dimmed until enableSubmit sets the alpha back to 1.
        binding.loaderButton.alpha = 0.3f
    }

    /**
     * NONE re-disables both buttons and dims Submit again, so a page can withdraw an earlier NEXT
     * or SUBMIT.
     */
    fun setNavigationState(state: NavigationState) {
        when (state.allowedSwipeDirection) {
            NavigationAction.NEXT -> {
                showNextState()
            }
            NavigationAction.SUBMIT -> {
                showSubmitState()
            }
            NavigationAction.NONE -> {
                bindListeners()
            }
        }
    }

    private fun showNextState() {
        binding.nextButton.isClickable = true
        binding.nextButton.setOnClickListener {
            viewModel.onNextClicked(false)
        }
    }

    private fun showSubmitState() {
        // A page that allows Submit also enables Next, so the Next listener stays in its enabled
        // form.
        showNextState()
        enableSubmit()
    }

    private fun enableSubmit() {
        binding.loaderButton.isClickable = true
        binding.loaderButton.alpha = 1f
        binding.loaderButton.setOnClickListener {
            viewModel.onSubmitClicked(false)
        }
    }

    enum class NavigationAction {
        NEXT,
        SUBMIT,
        NONE
    }

    /**
     * This wraps the single action that setNavigationState uses to pick which buttons send enabled
     * clicks.
     */
    data class NavigationState(
        val allowedSwipeDirection: NavigationAction
    )

    companion object
}
