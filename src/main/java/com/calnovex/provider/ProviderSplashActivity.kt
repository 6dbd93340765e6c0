/*
 * Shows an animated splash screen and, once the animation ends, routes to one of three screens
 * based on stored state. onCreate applies the theme and edge-to-edge window styling before
 * inflating the layout, then attaches a listener to the animation view. All navigation happens in
 * onAnimationEnd, which checks the mistake-install flag first and the stored token second.
 */
package com.calnovex.provider

import android.animation.Animator
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.media.StoredInfoProvider
import app.provider.AppPreferences
import items.AnimatedImageItemBinding
import com.calnovex.provider.home.ProviderHomeActivity
import com.calnovex.provider.onboarding.OnBoardingActivity
import org.koin.android.ext.android.getKoin

class ProviderSplashActivity : AppCompatActivity() {

    private val userRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<StoredInfoProvider>()
    }
    private val preferences by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<AppPreferences>()
    }

    private val binding: AnimatedImageItemBinding by lazy(LazyThreadSafetyMode.NONE) {
        AnimatedImageItemBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the theme is in place when the window and views are
        // created.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)

        // API 30 and later use setDecorFitsSystemWindows, and older releases get a layout behind
        // the system bars through the deprecated flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    )
        }
        window?.apply {
            statusBarColor = getColor(R.color.greyColor)
        }

        window?.decorView?.apply {
            // ORed in so flags already set on the decor view are kept, while the status bar icons
            // are drawn dark.
            systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        setContentView(binding.root)

        binding.animationView.apply {
            addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {

                }
                override fun onAnimationEnd(p0: Animator) {
                    // Example: a mistake install that also has a saved token still goes to
                    // WarningTextActivity, because this flag is tested first.
                    if (preferences.isMistakeInstall()) {
                        startActivity(Intent(this@ProviderSplashActivity, WarningTextActivity::class.java))
                    } else if (userRepository.getToken().isNullOrBlank()) {
                        startActivity(Intent(this@ProviderSplashActivity, OnBoardingActivity::class.java))
                    } else {
                        startActivity(Intent(this@ProviderSplashActivity, ProviderHomeActivity::class.java))
                    }
                    // Finishing the splash means Back does not return to it.
                    finish()
                    // No enter animation is used, and the splash slides out to the left.
                    overridePendingTransition(0, R.anim.slide_out_to_left)
                }
                // A cancelled animation navigates nowhere, so the splash stays on screen.
                override fun onAnimationCancel(p0: Animator) {

                }
                override fun onAnimationRepeat(p0: Animator) {}
            })
        }

    }

}
