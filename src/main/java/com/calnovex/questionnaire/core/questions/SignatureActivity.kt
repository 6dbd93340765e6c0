/*
 * Collects a drawn signature, uploads it as a PNG through the injected ImageUploadViewModel and
 * returns the resulting URL to the caller. onCreate copies the intent's user id and handoff token
 * onto the uploader, and submit switches the form to its next view, saves the pad's bitmap and
 * starts the upload. resultLiveData then either finishes with the URL and times or, on FileAnswer,
 * switches the form back.
 */
package com.calnovex.questionnaire.core.questions

import android.content.Intent
import android.os.Bundle
import base.BaseActivity
import binding.PlainRootBinding
import binding.SignatureFormBinding
import org.koin.android.ext.android.inject
internal class SignatureActivity : BaseActivity() {

    /**
     * Inflated on first use in onCreate; NONE skips locking because access happens only on the
     * main thread.
     */
    private val binding: PlainRootBinding by lazy(LazyThreadSafetyMode.NONE) { PlainRootBinding.inflate(layoutInflater) }

    private fun configureWindow(titleString: String) {
        setBackgroundColorRes(android.R.color.white)
        setNavigationIconRes(R.drawable.navigation_icon)
        setTextColorRes(android.R.color.black)
        setTitle(titleString)
        setTintColorRes(R.color.accent)
        // reset system UI visibility flags
        window?.decorView?.systemUiVisibility = 0
    }

    override fun onBackPressed() {
        super.onBackPressed()

        // Runs after super, so the slide animation replaces the default closing transition.
        overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        configureWindow(titleString = getString(R.string.signature_title))

        // The signature is uploaded for the patient the question view names; the upload's URL and
        // server time are handed back to it.
        uploader.userId = intent.getStringExtra("key_userid_auth") ?: uploader.userId
        uploader.handoffToken = intent.getStringExtra("key_handoff_token")
        // bind looks up the form's views inside the content root, so that layout must contain
        // them.
        val form = SignatureFormBinding.bind(binding.root)
        form.cancelButton.setOnClickListener { finish() }
        form.submitButton.setOnClickListener {
            // An empty pad does nothing, so no blank image is uploaded.
            if (!form.signaturePad.isEmpty) {
                form.contentSwitcher.showNext()
                uploader.saveBitmapAsPng(form.signaturePad.signatureBitmap)
                uploader.upload("signature", null, "image/png")
            }
        }
        // Observed with this activity as owner; a FileAnswer undoes the showNext from submit, and
        // any other state is ignored.
        uploader.resultLiveData.observe(this) { state ->
            when (state) {
                is UrlAction -> {
                    // A missing server time is sent as 0, and the upload time is this device's
                    // clock when the result arrives.
                    setResult(
                        RESULT_OK,
                        Intent()
                            .putExtra("key_image_url", state.url)
                            .putExtra("key_server_time", state.timestamp ?: 0L)
                            .putExtra("key_upload_time", System.currentTimeMillis())
                    )
                    finish()
                }
                is FileAnswer -> form.contentSwitcher.showPrevious()
                else -> Unit
            }
        }
    }

    /**
     * Koin resolves the uploader lazily on first access, so declaring it last does not affect its
     * use in onCreate.
     */
    private val uploader: ImageUploadViewModel by inject()
}
