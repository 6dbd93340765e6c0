/*
 * Shows a recommendation in a Compose App screen, finding it by the "id" argument through the
 * shared PatientDetailViewModel. Both the system back press and the screen's own back action
 * restore the view model's previous nav state, but only while the current state is a
 * ConsiderationNavState. Only the system back press also signals a refresh. The back callback is
 * registered in onResume and removed in onPause, so it acts only while the fragment is resumed.
 */
package com.calnovex.provider.patient.detail.consideration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.async
import app.recommendation.mapping.convertRecommendation
import app.navstate.ConsiderationNavState
import app.navstate.PatientDetailViewModel
import app.navstate.NavState
import app.ui.main.App
import app.viewmodel.viewModelForFragment

class ConsiderationFragment : Fragment() {
  /**
   * With LazyThreadSafetyMode.NONE there is no locking, so the view model must be first accessed
   * from a single thread, here the main thread in onCreateView.
   */
  private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
    viewModelForFragment(null, PatientDetailViewModel::class, null) as PatientDetailViewModel
  }

  private val backPressedCallback = object : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
      // When the state is null or of another type, this callback still takes the back press and
      // changes nothing.
      viewModel.state.value?.let {
        if (it is ConsiderationNavState) {
          viewModel.setState(it.prevState)
          viewModel.signalRefresh()
        }
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val context = requireContext()

    return ComposeView(context).also {
      it.setContent {
        App(
          enabled = false,
          userName = viewModel.sharedStore.patient?.fullName ?: "",
          userEmail = viewModel.sharedStore.patient?.email ?: "",
          user = null,
          onNavigateBack = {
            viewModel.state.value?.let {
              if (it is ConsiderationNavState) {
                viewModel.setState(it.prevState)
              }
            }
          },
          onGetData = suspend {
            // The lookup runs in the view lifecycle scope, so destroying the view cancels it, and
            // the arguments are read inside it from the "id" key.
            viewLifecycleOwner.lifecycleScope.async {
              val args = ConsiderationFragmentArgs.fromBundle(requireArguments())
              viewModel.findRecommendation(args.id)
            }.await()?.run {
              convertRecommendation()
            }
          },
          onFeedBackChange = { id, feedBackMap ->
            viewModel.submitFeedback(id, feedBackMap)
          }
        )
      }
    }
  }

  override fun onResume() {
    super.onResume()
    // Adding the callback here and removing it in onPause keeps at most one registration, even
    // across repeated resumes.
    requireActivity().onBackPressedDispatcher.addCallback(backPressedCallback)
  }

  override fun onPause() {
    super.onPause()
    backPressedCallback.remove()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed, even if
    // the fragment itself remains.
    viewModel.state.observe(viewLifecycleOwner, ::onNavStateChanged)
  }

  private fun onNavStateChanged(navState: NavState?) {
    if (navState is ConsiderationNavState) {
    }
  }
}
