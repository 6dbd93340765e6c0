/*
 * Handles the name step of patient enrollment. Each edit of the search input is written to the
 * shared form's fullName, and the parent enrollment fragment is told NEXT or NONE according to
 * isNameValid. A NEXT button event repeats the check and is the only path that shows the error
 * text. The button observer is attached in onResume and removed in onDestroyView.
 */
package app.garlazo

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import base.BaseFragment
import app.extensions.setVisible
import com.calnovex.provider.R
import f4.viewBinding
import app.enroll.EnrollPatientViewModel
import app.enroll.EnrollPatientViewModel.ButtonClickEvent
import app.enroll.EnrollPatientViewModel.ButtonType
import app.ui.binding2.SearchFieldBinding
import com.calnovex.provider.enroll_patient.views.EnrollPatientFragment
import com.calnovex.provider.enroll_patient.views.EnrollPatientFragment.NavigationAction
import com.calnovex.provider.enroll_patient.views.EnrollPatientFragment.NavigationState
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class InputFormFragment : BaseFragment(R.layout.enroll_input_form) {
    private val binding by viewBinding(SearchFieldBinding::bind)
    private val viewModel: EnrollPatientViewModel by activityViewModel()
    /**
     * Null if the parent is another fragment type, and navigation updates are then dropped.
     */
    private val enrollFragment by lazy {
        requireParentFragment() as? EnrollPatientFragment
    }

    /**
     * The same instance goes to observe and to removeObserver, so detaching removes it.
     */
    private val eventObserver = Observer<ButtonClickEvent> {
        onViewModelEvent(it)
    }

    private fun onViewModelEvent(event: ButtonClickEvent) {
        when (event.type) {
            ButtonType.NEXT -> {
                // On NEXT the name is checked again, and a failure shows the error and holds
                // navigation at NONE.
                if(viewModel.isNameValid()){
                    binding.errorText.setVisible(false)
                    enrollFragment?.setNavigationState(NavigationState(NavigationAction.NEXT))
                } else {
                    binding.errorText.setVisible(true)
                    enrollFragment?.setNavigationState(NavigationState(NavigationAction.NONE))
                }
            }
            else -> {
                // Do Nothing is default
            }

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.buttonEvents.removeObserver(eventObserver)
    }

    override fun onResume() {
        super.onResume()
        // Attached on each resume against the view's lifecycle.
        viewModel.buttonEvents.observe(viewLifecycleOwner, eventObserver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            // Typing hides the error when the name is valid but never shows it, so the error
            // appears only after a NEXT press.
            override fun afterTextChanged(s: Editable?) {
                viewModel.form.fullName = s.toString()
                if(viewModel.isNameValid()){
                    binding.errorText.setVisible(false)
                    enrollFragment?.setNavigationState(NavigationState(NavigationAction.NEXT))
                } else {
                    enrollFragment?.setNavigationState(NavigationState(NavigationAction.NONE))
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }
}
