/*
 * Sends the contact-support text for the signed-in user through the activity-scoped
 * SupportViewModel. The send button passes the stored user id and the typed text. contactResult
 * drives the button spinner, and SUCCESS sets the shared navState to SurveyNavStateDone for the
 * activity to act on.
 */
package com.calnovex.provider.support

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import app.media.StoredInfoProvider
import app.support.ContactResult
import app.support.SupportViewModel
import app.support.SurveyNavStateDone
import com.calnovex.core.view.LoaderButton
import com.calnovex.provider.R
import com.calnovex.provider.models.request.support.ContactSupportRequest
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Contact support's form (the support graph's home): the text is sent for the signed-in user; once
 * it is sent, the activity's done state opens the thank-you screen.
 */
class ContactSupportFragment : Fragment(R.layout.fragment_contact_support) {

    /**
     * Activity-scoped, so this fragment and the activity share one contactResult and one navState.
     */
    private val viewModel by activityViewModel<SupportViewModel>()
    private val session by inject<StoredInfoProvider>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val text = view.findViewById<EditText>(R.id.supportText)
        val send = view.findViewById<LoaderButton>(R.id.sendButton)
        send.setOnClickListener {
            viewModel.sendContactSupport(session.getUserId().orEmpty(), ContactSupportRequest(text.text.toString()))
        }
        viewModel.contactResult.observe(viewLifecycleOwner) { result ->
            send.setLoading(result == ContactResult.LOADING)
            // The navigation itself happens wherever navState is observed; any result other than
            // SUCCESS only updates the spinner.
            if (result == ContactResult.SUCCESS) viewModel.navState.value = SurveyNavStateDone
        }
    }
}
