/*
 * Shows a call error screen whose message comes from the observed error state. Every way out
 * finishes the host activity, and the home button first opens home with a cleared back stack.
 */
package com.calnovex.patient.videocall.ui.error

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.core.app.NotificationManagerCompat
import base.BaseFragment
import callerror.CallErrorViewModel
import callerror.ErrorState
import com.calnovex.patient.videocall.R
import com.calnovex.patient.videocall.databinding.FragmentCallErrorBinding
import navigation.Navigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import f4.viewBinding

class CallErrorFragment : BaseFragment(R.layout.fragment_call_error) {
    private val callErrorViewModel: CallErrorViewModel by viewModel()
    private val navigator: Navigator by inject()
    private val binding by viewBinding(FragmentCallErrorBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.goHomeButton.setOnClickListener {
            navigator.openHome(it.context, clearBackStack = true)
            activity?.finish()
        }

        // Removes the notification posted under id 11 as soon as the error view is built.
        NotificationManagerCompat.from(binding.root.context).cancel(11)

        callErrorViewModel.state.observe(viewLifecycleOwner) {
            if (it is ErrorState) {
                binding.messageText.text =
                    if (it.first.isNullOrEmpty())
                        getString(R.string.call_error_default_message)
                    else
                        getString(R.string.call_error_message).format(it.first)
            }
        }

        // Back press finishes the activity rather than returning to earlier screens.
        requireActivity().onBackPressedDispatcher.addCallback {
            activity?.finish()
        }
    }
}
