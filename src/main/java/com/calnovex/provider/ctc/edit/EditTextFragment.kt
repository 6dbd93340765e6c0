/*
 * Lets the user edit a text carried by a navigation state and saves it when back is pressed. The
 * fragment observes the activity-shared CtcViewModel. Both EditCtcNavState and
 * EditCtcFromQuestionnaireListNavState fill the input field with the event's text. On back, the
 * current state's type and the field's text go to saveText.
 */
package com.calnovex.provider.ctc.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import app.nav.CtcViewModel
import app.nav.EditCtcFromQuestionnaireListNavState
import app.nav.EditCtcNavState
import app.nav.NavState
import app.ui.binding.FragmentEditTextBinding
import com.calnovex.provider.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class EditTextFragment : Fragment() {
    private var binding: FragmentEditTextBinding? = null

    private val viewModel: CtcViewModel by activityViewModel()

    /**
     * Any other state leaves the field unchanged.
     */
    private fun handleEditEvent(event: NavState) {
        when (event) {
            is EditCtcNavState -> {
                binding?.inputField?.setText(event.text)
            }
            is EditCtcFromQuestionnaireListNavState -> {
                binding?.inputField?.setText(event.text)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentEditTextBinding.inflate(inflater)

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        activity?.setTitle(getString(R.string.EDIT_TEXT_TITLE))

        // handle ctc events
        viewModel.navState.observe(viewLifecycleOwner) {
            handleEditEvent(it)
        }

        // setup handler for back-pressed
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // The state is read at press time rather than taken from the event that filled the
            // field, so the saved type comes from whatever state is current.
            val event = viewModel.navState.value
            binding?.let { binding ->
                val text = binding.inputField.text.toString()
                // For a null state or any other type, the enabled callback still consumes the back
                // press, and nothing is saved.
                when (event) {
                    is EditCtcNavState -> {
                        viewModel.saveText(text, event.type)
                    }
                    is EditCtcFromQuestionnaireListNavState -> {
                        viewModel.saveText(text, event.type)
                    }
                }
            }
        }
    }
}
