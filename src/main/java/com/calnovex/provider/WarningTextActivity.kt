/*
 * Explains a wrong-app install and offers two ways out: tapping the text passes a fixed package
 * name to launchPlayStoreApp, and the button clears the warning flag and continues to onboarding.
 */
package com.calnovex.provider

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.provider.AppPreferences
import items.TextButtonItemBinding
import com.calnovex.provider.onboarding.OnBoardingActivity
import org.koin.android.ext.android.getKoin
import utils.launchPlayStoreApp

class WarningTextActivity : AppCompatActivity() {

    private val binding:TextButtonItemBinding by lazy(LazyThreadSafetyMode.NONE) {
        TextButtonItemBinding.inflate(layoutInflater)
    }

    private val preferences by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<AppPreferences>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.textView.setOnClickListener {
            openPatientApp(it)
        }
        binding.button.setOnClickListener {
            onContinueClicked(it)
        }
    }

    private fun openPatientApp(view: View) {
        view.context.launchPlayStoreApp("com.calnovex.patient")
    }


    private fun onContinueClicked(view: View) {
        // Cleared first so the splash screen stops routing here on later launches, and finish
        // removes this screen from the back stack.
        preferences.setMistakeInstall(false)
        startActivity(Intent(this, OnBoardingActivity::class.java))
        finish()
    }

}
