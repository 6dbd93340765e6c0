/*
 * Shows the signed-in user's details, the app's version and how long ago it was updated, plus
 * actions for contacting support, opening system settings and logging out. It shares HomeViewModel
 * with its activity: user data arrives through eventLiveData, navigation state through
 * stateLiveData, and back presses go to restorePreviousState. Logout needs confirmation in a
 * dialog. Its first button tracks the event, waits for sessionHelper.logout and then finishes the
 * activity; its second button tracks the dismissal and closes the dialog.
 */
package com.calnovex.provider.home.accountsetting

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.messaging.HomeViewModel
import app.messaging.ModuleUtils
import app.messaging.NavStateWithPrevious
import app.provider.LogoutHandler
import app.datetime.DateUtils
import app.tracking.EventTracker
import app.utils.ContextUtils
import app.binding3.DetailScrollBinding
import app.extensions.setVisible
import com.calnovex.provider.R
import f4.viewBinding
import com.calnovex.provider.models.ProviderUser
import com.calnovex.provider.support.ContactSupportActivity
import dialog.MessageDialogFragment
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class AccountSettingsFragment : Fragment(R.layout.fragment_account_settings) {

    private val binding by viewBinding(DetailScrollBinding::bind)

    /**
     * Scoped to the activity, so this fragment reads and changes the same instance as its host and
     * any sibling fragments.
     */
    private val viewModel: HomeViewModel by activityViewModel()

    private val apiClient: DateUtils by inject()

    private val sessionHelper: LogoutHandler by inject()

    private val analytics: EventTracker by inject()

    /**
     * Enabled from construction, so every back press while this view shows goes to
     * restorePreviousState instead of the default back navigation.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.restorePreviousState()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, so back
        // presses are redirected only while this view exists.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        // Null emissions are ignored, so the last bound user's text stays on screen.
        viewModel.eventLiveData.observe(viewLifecycleOwner) { user ->
            user?.let { bindUser(it) }
        }
        val versionFormat = getString(R.string.appVersionFormat)
        // If the fragment has no context, or the application context is not an Application, both
        // version values stay null and are passed to the format as null.
        val appVersionName = (context?.applicationContext as? Application)?.let { application ->
            ContextUtils.getVersionName(application)
        }
        val appVersionCode = (context?.applicationContext as? Application)?.let { application ->
            ContextUtils.versionCode(application)
        }
        binding.detailsBlock.versionText.text = String.format(versionFormat, appVersionName, appVersionCode)

        val lastUpdatedFormat = getString(R.string.lastUpdatedFormat)
        // The last update time from ContextUtils is turned into a day count by daysSince and
        // filled into lastUpdatedFormat.
        binding.detailsBlock.lastUpdatedText.text =
            String.format(lastUpdatedFormat, apiClient.daysSince(ContextUtils.lastUpdateTime(requireContext())))

        // Method references fit View.OnClickListener's single View parameter, which is why these
        // handlers take a view they never use.
        binding.actionButton.setOnClickListener(::showLogoutDialog)

        binding.headerBinding.root.setOnClickListener(::onContactSupportClicked)

        binding.footerBlock.settingsButton.setOnClickListener(::openSystemSettings)


         viewModel.stateLiveData.observe(viewLifecycleOwner){updateLayoutVisibility(it)}

    }

    private fun onContactSupportClicked(view: View){
        val intent = Intent(requireContext(), ContactSupportActivity::class.java)
        startActivity(intent)
    }
    private fun openSystemSettings(view: View) {
        ContextUtils.openAppSettings(requireContext())
    }

    /**
     * States other than NavStateWithPrevious leave the footer visibility as it was.
     */
    private fun updateLayoutVisibility(state: ModuleUtils?) {
        when (state) {
            is NavStateWithPrevious -> {
                // The footer is shown only when the server's config offers an update
                val isVisible =
                    state.isBackIconEnabled && state.updateInfo != null && state.isUpdateRequired
                // For example, a back icon that is enabled with non-null updateInfo but
                // isUpdateRequired false still hides the footer.
                binding.footerBlock.root.setVisible(isVisible)
            }
            else -> {

            }
        }
    }


    private fun bindUser(user: ProviderUser) {
        binding.statusText.text = user.name
        binding.titleText.text = user.email
        binding.subtitleText.text = user.phone
    }

    private fun showLogoutDialog(view: View) {
        val dialogMessage=String.format(getString(R.string.logoutConfirmation),getString(R.string.appName))
       val bottomSheet= MessageDialogFragment.newInstance(dialogMessage)
        bottomSheet.show(parentFragmentManager, "logout_dialog")
        bottomSheet.firstClickListener = View.OnClickListener { onLogoutConfirmed(it) }
        // The lambda captures this dialog instance, so dismissal closes the dialog that was just
        // shown.
        bottomSheet.secondClickListener = View.OnClickListener { onLogoutDismissed(bottomSheet, it) }
    }

    /**
     * Unlike the dismiss path, this does not close the dialog; it stays until performLogout
     * finishes the activity.
     */
    private fun onLogoutConfirmed(view: View) {
        analytics.track("logout_confirm")
        performLogout()
    }

    private fun onLogoutDismissed(bottomSheet: MessageDialogFragment, view: View) {
        analytics.track("logout_dismiss")
        bottomSheet.dismiss()
    }

    private fun performLogout() {
            // lifecycleScope is cancelled when the fragment is destroyed, so if that happens while
            // logout is suspended, finish is never called.
            lifecycleScope.launch {
                sessionHelper.logout(requireContext())
                requireActivity().finish()
            }
    }

}
