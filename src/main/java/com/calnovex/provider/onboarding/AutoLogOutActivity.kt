/*
 * After an automatic logout, this screen shows a log-in button whose tap starts OnBoardingActivity
 * with a true "on_auto_logout_key" extra. The flags start it as the root of a new task and clear
 * this activity's task, so back cannot return to the logged-out screen.
 */
package com.calnovex.provider.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.View
import base.BaseActivity
import databinding.ActivityAutoLogOutBinding

class AutoLogOutActivity : BaseActivity() {

    /**
     * The binding is inflated on first access, which is in onCreate on the main thread, so no
     * synchronization is requested.
     */
    private val binding: ActivityAutoLogOutBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityAutoLogOutBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = binding.root
        setContentView(view)
        hideToolbar()
        binding.logInButton.setOnClickListener(View.OnClickListener { clickedView ->
            navigateToOnBoarding(this, clickedView)
        })
    }

    private fun navigateToOnBoarding(
        activity: AutoLogOutActivity,
        view: View
    ) {
        val intent = Intent(activity, OnBoardingActivity::class.java)
        intent.putExtra("on_auto_logout_key", true)
        // Start onboarding in a fresh task, clearing the back stack
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(intent)
    }
}
