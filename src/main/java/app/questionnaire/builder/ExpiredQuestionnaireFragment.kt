package app.questionnaire.builder

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import base.BaseFragment

/**
 * Shown instead of the welcome screen when the event has expired (its expiry_ref is set); Continue
 * goes on to the welcome screen.
 */
class ExpiredQuestionnaireFragment : BaseFragment(R.layout.fragment_expired_questionnaire) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.expiredContinueButton).setOnClickListener {
            findNavController().navigate(ExpiredQuestionnaireFragmentDirections.toSurveyWelcome(false))
        }
    }
}
