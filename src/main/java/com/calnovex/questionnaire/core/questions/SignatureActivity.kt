package com.calnovex.questionnaire.core.questions

import android.os.Bundle
import base.BaseActivity
import binding.PlainRootBinding
import builder.AnimRes
import app.questionnaire.builder.ColorRes
import app.questionnaire.builder.DrawableRes
import app.questionnaire.builder.StringIds

internal class SignatureActivity : BaseActivity() {

    /**
     * Built on first access from onCreate; NONE skips locking, so it must only be read on the
     * thread that creates it.
     */
    private val binding: PlainRootBinding by lazy(LazyThreadSafetyMode.NONE) { PlainRootBinding.inflate(layoutInflater) }

    private fun configureWindow(titleString: String) {
        setBackgroundColorRes(android.R.color.white)
        setNavigationIconRes(DrawableRes.navigationIcon)
        setTextColorRes(android.R.color.black)
        setTitle(titleString)
        setTintColorRes(ColorRes.accent)
        // reset system UI visibility flags
        window?.decorView?.systemUiVisibility = 0
    }

    override fun onBackPressed() {
        super.onBackPressed()

        // Runs after super so the custom transition applies to the finish that back triggers.
        overridePendingTransition(AnimRes.enter, AnimRes.exit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        configureWindow(titleString = getString(StringIds.signatureTitle))
    }
}
