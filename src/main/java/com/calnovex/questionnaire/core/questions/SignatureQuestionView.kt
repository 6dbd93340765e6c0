/*
 * Shows a document as HTML in a WebView and collects either an acknowledgement checkbox or a drawn
 * signature from SignatureActivity. Each change is reported as a single SignatureOption to
 * responseChangeListener. bindQuestion must run first: it stores the question, the required flag
 * and the HTML that every answer embeds, then picks the checkbox path or the signature path.
 * bindQuestionResponses may re-render the HTML with variables filled in, and it resets a stored
 * signature whose text no longer matches. The agreed and required flags drive
 * dispatchRequiredState, and the signature result comes back through onActivityResult, matched by
 * signRequestCode.
 */
package com.calnovex.questionnaire.core.questions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.questionnaire.builder.BlockBackEvent
import app.questionnaire.builder.NoErrorAction
import app.questionnaire.builder.QuestionActionListener
import app.questionnaire.builder.QuestionView
import app.questionnaire.builder.ResponseChangeListener
import app.questionnaire.builder.StartActivityEvent
import app.questionnaire3.IndexedQuestionResponse
import binding.SignatureQuestionBinding
import com.calnovex.models.questionnaire.Meta
import com.calnovex.models.questionnaire.question.SignDocumentQuestion
import com.calnovex.models.questionnaire.question.SignatureOption
import extensions.getString
import extensions.gone
import androidx.core.view.isVisible
import extensions.setTextAppearanceCompat
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.datetime.DateUtils
import java.util.UUID

class SignatureQuestionView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), QuestionView, View.OnTouchListener, KoinComponent {

    /**
     * Inflated on first access and attached to this view as parent, so any member that touches
     * binding triggers inflation.
     */
    private val binding: SignatureQuestionBinding by lazy { SignatureQuestionBinding.inflate(LayoutInflater.from(context), this) }

    override var responseChangeListener: ResponseChangeListener? = null
    override var questionActionListener: QuestionActionListener? = null

    private val dateUtils: DateUtils by inject()

    /**
     * Fills the document template and also resolves the name and role values placed in answers.
     */
    private val signedQuestionHelper:QuestionTextFormatter by inject()

    private var question: SignDocumentQuestion? = null
    private var required: Boolean = false
    private var agreed: Boolean = false
    private var userIdAuth: String? = null
    private var handoffToken: String? = null
    /**
     * Holds the HTML loaded most recently. It is copied into every emitted answer's text, so a
     * later bindQuestionResponses can tell when the document has changed since it was signed.
     */
    private var signedContentHtml: String = ""

    /**
     * Passes the signed image url kept in the view's tag, plus the auth values from
     * setSignUserInfo, to the signing screen. The result returns through onActivityResult only if
     * the listener starts the intent with signRequestCode.
     */
    private fun onSignClicked(q: SignatureQuestionView, view: View) {
        val key = view.tag?.toString()

        val intent = Intent(context, SignatureActivity::class.java)
            .apply {
                putExtra("key_image_url", key)
                putExtra("key_userid_auth", userIdAuth)
                putExtra("key_handoff_token", handoffToken)
            }

        q.questionActionListener?.onRouteEvent(
            StartActivityEvent(
                intent,
                signRequestCode
            )
        )
    }

    /**
     * Required and not yet agreed sends BlockBackEvent; every other case sends NoErrorAction. It
     * runs after each checkbox change, on resume, and when a stale signature is reset.
     */
    private fun dispatchRequiredState() {
        if (required&&!agreed) {
            questionActionListener?.onRouteEvent(BlockBackEvent())
        } else {
            questionActionListener?.onRouteEvent(NoErrorAction)
        }
    }

    private val signRequestCode = 1000

    /**
     * Only values set before the sign link is tapped are put into the signing intent.
     */
    fun setSignUserInfo(userIdAuth: String?, handoffToken: String?) {
        this.userIdAuth = userIdAuth
        this.handoffToken = handoffToken
    }

     private fun bindAgreeState(isAgreed: Boolean?) {

        // Only ever sets agreed to true; a null or false argument leaves the earlier value in
        // place.
        if(isAgreed==true){
            agreed=true
        }

        binding.apply {

            agreeBtn.isVisible = true
            agreeBtn.isChecked = isAgreed ?: false

            // Installed after isChecked is assigned, so the initial check state does not emit a
            // response.
            agreeBtn.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked == true) {
                agreed = true
                emitSignatureResponse(
                    url = null,
                    sortedTime = null,
                    isAgreed = true
                )
                signErrorTv.isVisible = false
                } else {
                    // Unchecking emits acknowledged as null rather than false; both branches send
                    // an empty url.
                    agreed = false
                    emitSignatureResponse(
                        url = null,
                        sortedTime = null,
                        isAgreed = null
                    )

                }
                dispatchRequiredState()
            }

           // Sets the text only; bindQuestionResponses decides when the error becomes visible.
           signErrorTv.text = getString(R.string.acknowledgement_error)
            signTv.isVisible = false
        }
     }
    /**
     * A non-blank url counts as agreed and shows the signed time. Otherwise signTv keeps whatever
     * text it already has.
     */
    private fun bindSignedState(url: String?, sortedTime: Long?) {
        if(url!= null && !url.isNullOrBlank()){
            agreed=true
            showSignedTime(sortedTime)
        }
        binding.apply {
            agreeBtn.isVisible = false
            signTv.isVisible = true

            signTv.apply {
                // Kept in the tag so reopening the signer receives the existing image url.
                tag = url
                setOnClickListener { view: View ->
                    onSignClicked(this@SignatureQuestionView,view)
                }
            }
        }

    }

    fun bindQuestion(
        question: SignDocumentQuestion,
        url: String?,
        sStime: Long?,
        agreedState: Boolean?
    ) {
        this.question = question

        binding.webview.apply {
            isNestedScrollingEnabled = true
            // Routes WebView touches to onTouch below.
            setOnTouchListener(this@SignatureQuestionView)
        }

        required = question.isMandatory
        // Uses the first attachment's text, or an empty string when there are no attachments.
        signedContentHtml = question.attachments?.firstOrNull()?.text.orEmpty()
        binding.webview.loadDataWithBaseURL(
            null,
            question.attachments?.firstOrNull()?.text.orEmpty(),
            "text/html",
            "UTF-8",
            null
        )
        when {
            // Only an explicit true picks the checkbox path; null or false falls through to the
            // signature path.
            question.signature?.acknowledgementOnly != null && question.signature?.acknowledgementOnly == true -> {
                bindAgreeState(agreedState)
            }
            else -> {
                bindSignedState(url,sStime)
            }
        }
    }

    fun bindQuestionResponses(
        variableName: Map<String, String>?,
        responses: List<IndexedQuestionResponse>,
        item: IndexedQuestionResponse?
    ) {
        // A null result keeps the earlier HTML and only logs.
        val filledText = signedQuestionHelper.fillSignDocument(variableName,responses,item,context)
        if (filledText != null) {
            signedContentHtml=filledText
            binding.webview.loadDataWithBaseURL(
                null, filledText, "text/html", "UTF-8", null
            )

            // Only a first answer element that is a SignatureOption is checked, and a blank stored
            // text skips the check.
            when (val atr = (item?.response?.answer as List<*>?)?.firstOrNull() as? SignatureOption) {
                null -> {}
                else -> {
                    if (atr.text.isNullOrBlank().not()) {
                        // The stored signature belongs to a different document text, so it has to be signed again.
                        if (atr.text != signedContentHtml) {
                            // Clearing the tag means the next signing session starts without the
                            // old image.
                            binding.signTv.tag = null
                            agreed = false
                            showUnsignedState()
                            dispatchRequiredState()
                            binding.signErrorTv.isVisible = true
                            binding.agreeBtn.isChecked = false

                        } else if (atr.text == signedContentHtml) {
                            binding.signErrorTv.isVisible = false
                        }
                    }
                }
            }
        }else{
            Logger.error("generated Signed Attachment is null")
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-evaluates back blocking when the host resumes.
        dispatchRequiredState()
    }

    private fun emitSignatureResponse(
        url: String?,
        sortedTime: Long?,
        isAgreed: Boolean?
    ) {

        // Each emission gets a fresh random id. Meta is built only when a time is given, with that
        // time as its fifth argument. Name and role use the resolved value and fall back to the
        // raw question field.
        val answer = SignatureOption(
            id = UUID.randomUUID().toString(),
            meta = sortedTime?.let { Meta(null, null, null, null, it, null, null, null, null, null, null, null) },
            value = url.orEmpty(),
            acknowledged = isAgreed,
            name = signedQuestionHelper.resolveVariable(question?.name)?:question?.name,
            role = signedQuestionHelper.resolveVariable(question?.role)?:question?.role,
            imageUrl = null,
            text = signedContentHtml,
            categoryType = question?.categoryType,
            subDocumentType = question?.subDocumentType?:question?.categoryType
            )
            responseChangeListener?.onResponseChanged(
            listOf(answer)
        )
    }

    private fun showSignedTime(sortedTime: Long?) {
        binding.signTv.apply {
            text = String.format(
                getString(R.string.signed_at_format),
                sortedTime?.let { dateUtils.formatDate(it, "MMM d, h:mm a") }
            )
            setTextColor(ContextCompat.getColor(context, R.color.signed_text))
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.signed_icon, 0, 0, 0)
            setTextAppearanceCompat(R.style.SignedText)
            // The underline flag is ORed in, so flags that are already set are kept.
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
    }

    private fun showUnsignedState() {
        binding.signTv.apply {
            text = getString(R.string.sign_prompt)
            setTextColor(ContextCompat.getColor(context, R.color.unsigned_text))
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.sign_icon, 0, 0, 0)
            setTextAppearanceCompat(R.style.UnsignedText)
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode,resultCode,data)

        // Other request codes and cancelled results are ignored.
        if (requestCode == signRequestCode && resultCode == Activity.RESULT_OK) {
            val signedDocUrl = data?.getStringExtra("key_image_url")
            // A missing extra reads as 0, so sortedTime is null only when data itself is null.
            val sortedTime = data?.getLongExtra("key_server_time",0)

            // A blank url or the literal "CLEARED" is treated as removing the signature.
            if (signedDocUrl.isNullOrBlank()
                || signedDocUrl == "CLEARED"
            ) {
                binding.signTv.tag = null

                agreed=false

                showUnsignedState()

            } else {
                binding.signTv.tag = signedDocUrl
                agreed=true

                // The displayed time comes from key_upload_time, while the emitted meta uses
                // key_server_time.
                showSignedTime(data?.getLongExtra("key_upload_time",0))

                binding.signErrorTv.isVisible = false
            }
            // Emits in both branches with acknowledged null. For a cleared result the value is the
            // received string, for example "CLEARED", or empty when the url was null.
            emitSignatureResponse(
                url = signedDocUrl,
                sortedTime = sortedTime,
                isAgreed = null
            )
        }
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Stops ancestors from taking the gesture so the WebView can scroll. Returning false lets
        // the WebView still handle the event, and the gradient is hidden on the first touch.
        requestDisallowInterceptTouchEvent(true)
        binding.gradientIv.gone()

        return false
    }
}
