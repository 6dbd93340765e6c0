/*
 * Drives the contact step of patient enrollment. It copies a text field and a country-code phone
 * input into the form of the activity-scoped view model. After each edit, validity change or NEXT
 * button event, it asks the parent enrollment fragment to SUBMIT, NEXT or do nothing. Edits and
 * validity callbacks only update navigation, while a NEXT event can also show the error and hint
 * texts. The button observer is attached in onResume and removed in onDestroyView.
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
import com.calnovex.core.view.CountryCodePhoneInputText
import app.ui.binding2.ProfileFormBinding
import com.calnovex.provider.enroll_patient.views.EnrollPatientFragment
import com.calnovex.provider.enroll_patient.views.EnrollPatientFragment.NavigationAction
import com.calnovex.provider.enroll_patient.views.EnrollPatientFragment.NavigationState
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ContactDetailFormFragment : BaseFragment(R.layout.enroll_contact_detail_form),
    CountryCodePhoneInputText.OnPhoneNumberValidityChangeListener {

    private val binding by viewBinding(ProfileFormBinding::bind)
    private val viewModel: EnrollPatientViewModel by activityViewModel()
    /**
     * Null when the parent is not an EnrollPatientFragment, and then every setNavigationState call
     * below is skipped. It is lazy so requireParentFragment runs only after the fragment is
     * attached.
     */
    private val enrollFragment by lazy {
        requireParentFragment() as? EnrollPatientFragment
    }
    /**
     * False until the first NEXT event, so the email error stays hidden on the first press; it is
     * reset when the view is destroyed.
     */
    private var emailEdited = false


    /**
     * Kept as one instance so removeObserver in onDestroyView detaches the same object that
     * onResume registered.
     */
    private val eventObserver = Observer<ButtonClickEvent> {
        onViewModelEvent(it)
    }

    private fun onViewModelEvent(event: ButtonClickEvent) {
        // Unlike onValidityChanged, a number of 5 characters or fewer leaves the form's previous
        // phone in place rather than clearing it; for example, "12345" keeps whatever was stored
        // before.
        val phone = binding.countryCodeInput.getUnformattedNumber().orEmpty()
        if (phone.length > 5) {
            viewModel.form.phone = phone
        }

        when (event.type) {
            ButtonType.NEXT -> {
                // If the whole form is valid, the flow goes to SUBMIT; if only email and phone
                // pass, it advances with NEXT; otherwise it is held at NONE.
                if (viewModel.isFormValid()) {
                    binding.errorText.setVisible(false)
                    binding.hintText.setVisible(false)
                    enrollFragment?.setNavigationState(
                        NavigationState(
                            NavigationAction.SUBMIT
                        )
                    )
                } else if (viewModel.isEmailValid() && viewModel.isPhoneValid()) {
                    binding.errorText.setVisible(false)
                    binding.hintText.setVisible(false)

                    enrollFragment?.setNavigationState(
                        NavigationState(
                            NavigationAction.NEXT
                        )
                    )
                } else {
                    // The email error appears only from the second NEXT press on, while the phone
                    // hint can appear on the first.
                    if (emailEdited && !viewModel.isEmailValid()) {
                        binding.errorText.setVisible(true)
                    }
                    if (!viewModel.isPhoneValid()) {
                        binding.hintText.setVisible(true)
                    }
                    enrollFragment?.setNavigationState(
                        NavigationState(
                            NavigationAction.NONE
                        )
                    )
                }
                // Set after the checks, so it changes the outcome of the next press, not this one.
                emailEdited = true
            }
            else -> {
                // Do Nothing is default
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.buttonEvents.removeObserver(eventObserver)
        emailEdited = false

    }

    override fun onResume() {
        super.onResume()
        // Registered again on each resume against the view's lifecycle, so button events are
        // handled only while the view exists.
        viewModel.buttonEvents.observe(viewLifecycleOwner, eventObserver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.phoneInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
                Unit

            override fun afterTextChanged(s: Editable?) {
                // The text of phoneInput is stored as the form's email, and navigation is then
                // recomputed without showing the hint.
                viewModel.form.email = s.toString()
                if (viewModel.isEmailValid() && viewModel.isPhoneValid()) {
                    if (viewModel.isFormValid()) {
                        enrollFragment?.setNavigationState(
                            NavigationState(
                                NavigationAction.SUBMIT
                            )
                        )
                    } else {
                        enrollFragment?.setNavigationState(
                            NavigationState(
                                NavigationAction.NEXT
                            )
                        )
                    }
                    // Only the email error is cleared here; the phone hint is left to
                    // onValidityChanged and to NEXT events.
                    binding.errorText.setVisible(false)
                } else {
                    enrollFragment?.setNavigationState(
                        NavigationState(
                            NavigationAction.NONE
                        )
                    )
                }
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        // Routes the phone input's validity changes to onValidityChanged below.
        binding.countryCodeInput.phoneNumberValidityChangeListener = this
    }

    override fun onValidityChanged(isValid: Boolean) {
        // The form follows the number as it is typed; 5 characters or fewer count as none.
        viewModel.form.phone = binding.countryCodeInput.getUnformattedNumber()?.takeIf { it.length > 5 }
        // A valid number gives SUBMIT when the full form passes, NEXT when the email also passes,
        // and NONE otherwise, and the hint is hidden in each of these cases. An invalid number
        // gives NONE and leaves the hint as it is.
        if (isValid) {
            if(viewModel.isFormValid()){
                enrollFragment?.setNavigationState(
                    NavigationState(
                        NavigationAction.SUBMIT
                    )
                )
            } else if (viewModel.isEmailValid()) {
                enrollFragment?.setNavigationState(
                    NavigationState(
                        NavigationAction.NEXT
                    )
                )
            } else {
                enrollFragment?.setNavigationState(
                    NavigationState(
                        NavigationAction.NONE
                    )
                )
            }
            binding.hintText.setVisible(false)
        }
        else {
            enrollFragment?.setNavigationState(
                NavigationState(
                    NavigationAction.NONE
                )
            )
        }
    }

}
