/*
 * Shows a questionnaire question that asks for an image and a text description, and reports them
 * together as one ImageUploadOption. Picking an image runs through a camera permission check and a
 * chooser launched via the route listener. The result comes back in onActivityResult and is handed
 * to the injected ImageUploadViewModel, whose resultLiveData then drives handleUploadState.
 * serverUrl is the shared state: a successful upload or a bound earlier answer sets it, reset and
 * cancel clear it, and it is saved in the state bundle. For mandatory questions it decides whether
 * leaving the screen is blocked. setCategory must run before picking or uploading, because those
 * calls read categoryType and documentType at call time.
 */
package com.calnovex.questionnaire.core.questions

import timber.log.Timber
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import app.media.ImagePickerIntents
import app.questionnaire.builder.BlockBackEvent
import app.questionnaire.builder.IdleAction
import app.questionnaire.builder.NoErrorAction
import app.questionnaire.builder.QuestionActionListener
import app.questionnaire.builder.QuestionView
import app.questionnaire.builder.ResponseChangeListener
import app.questionnaire.builder.StartChooserEvent
import app.questionnaire.builder.UploadSuccessAction
import app.questionnaire.builder.UploadingAction
import app.text.capitalizeFirst
import binding.ImageUploadQuestionBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.calnovex.models.questionnaire.question.ImageUploadOption
import com.calnovex.models.questionnaire.question.ImageUploadQuestion
import com.calnovex.views.ImageUploadView
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.DexterError
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import dialog.ConfirmDialogFragment
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.utils.ContextUtils
import extensions.getString
import upload.UploadListener
import java.io.File
import java.util.UUID

class ImageUploadQuestionView constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), QuestionView,
    KoinComponent,
    View.OnFocusChangeListener, UploadListener, TextWatcher {

    override var questionActionListener: QuestionActionListener? = null
    override var responseChangeListener: ResponseChangeListener? = null

    private var brandName: String? = null

    private var categoryType: String? = null
    private var documentType: String? = null

    private var mandatory: Boolean = false
    private var serverUrl: String? = null
    private var question: ImageUploadQuestion? = null

    fun setCategory(categoryType: String?, documentType: String?) {
        this.categoryType = categoryType
        this.documentType = documentType
    }

    private val imageUploadViewModel: ImageUploadViewModel by inject()

    /**
     * This is the image picker intent factory, used only to build the chooser intent once camera
     * permission is granted.
     */
    private val contextUtils: ImagePickerIntents by inject()
    /**
     * The chooser is launched with this code, and onActivityResult ignores any result that carries
     * a different one.
     */
    private val requestCode: Int = 199
    /**
     * Inflating with this view as root attaches the layout as its children; the first access
     * happens in init, so the layout exists before any other method runs.
     */
    private val binding: ImageUploadQuestionBinding by lazy {
        ImageUploadQuestionBinding.bind(
            LayoutInflater.from(context).inflate(
                R.layout.image_upload_question,
                this
            )
        )
    }

    init {
        orientation = VERTICAL
        binding.imageUpload.setUploadActionListener(this)
        // The cast makes an AppCompatActivity context a precondition, otherwise construction
        // throws; the observer is bound to that activity's lifecycle, not to this view.
        imageUploadViewModel.resultLiveData.observe(context as AppCompatActivity) { resultEvent ->
            handleUploadState(resultEvent)
        }
    }

    fun bindQuestion(option: ImageUploadOption?, questionV2: ImageUploadQuestion) {
        this.question = questionV2
        binding.descriptionInput.filters = arrayOf(InputFilter.LengthFilter(100000))
        // An earlier answer restores the description and, through value or else imageUrl, the
        // uploaded image.
        if (option != null) {
            option.answer?.let { binding.descriptionInput.setText(it) }
        }
        // The listeners are attached after setText, so restoring the saved description does not
        // fire onTextChanged or send an answer.
        binding.descriptionInput.addTextChangedListener(this)
        binding.descriptionInput.onFocusChangeListener = this
        val imageUrl = option?.value ?: option?.imageUrl
        if (imageUrl != null) {
            // Setting serverUrl marks a bound answer as already uploaded, so a mandatory question
            // with an existing image does not block going back.
            serverUrl = imageUrl
            binding.imageUpload.setState(ImageUploadView.UploadState.SUCCESS)
            Glide.with(this).asBitmap().load(imageUrl)
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean
                    ): Boolean {
                        // Returning true tells Glide the failure is handled; the view stays in
                        // SUCCESS state with no preview.
                        return true
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        val processed =
                            resource?.let { imageUploadViewModel.processBitmap(it, maxSize = 1920f, false) }
                        // post queues setImage on the view's message queue, so the preview is set
                        // on the UI thread.
                        post {
                            binding.imageUpload.setImage(processed)
                        }
                        // Returning true consumes the resource here instead of passing it on to
                        // the submit target.
                        return true
                    }
                }).submit()
        }
        mandatory = questionV2.isMandatory
    }

    private fun sendAnswer() {
        // Every send builds a fresh option with a new random id. The description is trimmed, so "
        // x " is reported as "x". subDocumentType falls back to the question's categoryType when
        // it has none.
        val imageUploadOption =
            ImageUploadOption(
                id = UUID.randomUUID().toString(),
                imageUrl = null,
                answer = binding.descriptionInput.text.toString().trim(),
                value = serverUrl,
                categoryType = question?.categoryType,
                subDocumentType = question?.subDocumentType ?: question?.categoryType
            )
        responseChangeListener?.onResponseChanged(listOf(imageUploadOption))
        updateBackBlocking()
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // Description edits are reported only when the field loses focus, not on each keystroke.
        if (!hasFocus) {
            sendAnswer()
        }
    }

    override fun resetUpload() {
        // Reset and cancel both clear serverUrl and resend, so the reported answer loses its image
        // and a mandatory question blocks back again.
        imageUploadViewModel.resetState()
        serverUrl = null
        sendAnswer()
    }

    override fun cancelUpload() {
        imageUploadViewModel.cancelUpload()
        serverUrl = null
        sendAnswer()
    }

    override fun startUpload() {
        imageUploadViewModel.upload(categoryType, documentType, null)
    }

    override fun pickImage() {
        requestCameraPermission()
    }

    override fun onPreviewClicked() {
    }

    override fun onActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // The content resolver is asked for a MIME type only when the result carries a uri; if it
        // has none, both type and uri are passed as null.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            val imageUri = data?.data
            val context = context
            imageUploadViewModel.onImagePicked(
                imageUri?.let { context.contentResolver.getType(it) },
                imageUri,
                documentType,
                categoryType
            )
        }
    }

    override fun restoreState(bundle: Bundle) {
        // The state is stored as an enum ordinal, so the order of UploadState must match between
        // save and restore; a bundle without the key yields 0, the first value.
        val state = bundle.getInt(IMAGE_UPLOAD_VIEW_STATE)
        binding.imageUpload.setState(ImageUploadView.UploadState.values()[state])
        val imageUri = bundle.getString(SELECTED_URI)
        if (imageUri != null) {
            // The saved value is a file path, so it is turned back into a file uri instead of
            // being parsed as a uri string.
            imageUploadViewModel.setImageUri(Uri.fromFile(File(imageUri)))
            binding.imageUpload.findViewById<ImageView?>(R.id.IMAGE_PREVIEW)
                ?.let { imageView ->
                    Glide.with(context).load(imageUploadViewModel.imageFile).into(imageView)
                }
        }
        val description = bundle.getString(DESCRIPTION)
        if (description != null) {
            binding.descriptionInput.setText(description)
        }
        serverUrl = bundle.getString(SERVER_URL)
    }

    /**
     * Each access builds a new bundle from the current widget and view model values, pairing with
     * restoreState through the companion keys.
     */
    override val savedState: Bundle
        get() {
            val bundle = Bundle()
            bundle.putInt(IMAGE_UPLOAD_VIEW_STATE, binding.imageUpload.currentState.ordinal)
            bundle.putString(SELECTED_URI, imageUploadViewModel.getImageUri()?.path)
            bundle.putString(SERVER_URL, serverUrl)
            bundle.putString(DESCRIPTION, binding.descriptionInput.text.toString())
            return bundle
        }


    private fun requestCameraPermission() {
        // The temp file must exist before the check: the check below runs only when it does, and
        // the granted branch dereferences it with !!.
        imageUploadViewModel.createTempImageFile(null)

        val imagePickerPermissionListener = object : PermissionListener {
            override fun onPermissionRationaleShouldBeShown(
                permission: PermissionRequest?,
                token: PermissionToken?
            ) {
                // Continuing without a custom rationale lets the system permission prompt appear
                // directly.
                token?.continuePermissionRequest()
            }

            override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                val imagePickerIntent = contextUtils.createImagePickerIntent(
                    context, "${context.packageName}.fileprovider",
                    imageUploadViewModel.imageFile!!
                )
                questionActionListener?.onRouteEvent(
                    StartChooserEvent(
                        imagePickerIntent,
                        requestCode
                    )
                )
            }

            override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                // A permanent denial gets a dialog whose positive button opens app settings; an
                // ordinary denial gets a plain dialog. Neither dialog appears if the context is
                // not an AppCompatActivity.
                val isPermanentlyDenied = response!!.isPermanentlyDenied
                val activity = context as? AppCompatActivity
                if (isPermanentlyDenied) {
                    if (activity != null) {
                        activity.showDialog(
                            String.format(
                                this@ImageUploadQuestionView.getString(R.string.permission_permanently_denied),
                                brandName?.capitalizeFirst()
                            ),
                            R.string.permission_permanently_denied_title,
                            true
                        )
                    }
                } else {
                    if (activity != null) {
                        activity.showDialog(
                            String.format(
                                this@ImageUploadQuestionView.getString(R.string.permission_denied),
                                brandName?.capitalizeFirst()
                            )
                        )
                    }
                }
            }
        }
        if (imageUploadViewModel.imageFile != null) {
            Dexter.withContext(context)
                .withPermission(Manifest.permission.CAMERA)
                .withListener(imagePickerPermissionListener)
                .withErrorListener {
                    logDexterError(it)
                }
                .check()
        }
    }

    private fun logDexterError(dexterError: DexterError) {
        Timber.e(dexterError.toString())
    }

    /**
     * Each result type is mapped to one route event and one upload view state. Only UrlAction
     * stores the returned url, reloads the preview from the picked file and sends the answer.
     */
    private fun handleUploadState(state: QuestionsUtils) {
        if (state is Loading) {
            questionActionListener?.onRouteEvent(IdleAction)
            binding.imageUpload.setState(ImageUploadView.UploadState.IDLE)
        } else if (state is FilePathAction) {
            questionActionListener?.onRouteEvent(UploadingAction)
            binding.imageUpload.setState(ImageUploadView.UploadState.UPLOADING)
        } else if (state is FileAnswer) {
            questionActionListener?.onRouteEvent(IdleAction)
            binding.imageUpload.setState(ImageUploadView.UploadState.FAILED)
        } else if (state is UrlAction) {
            questionActionListener?.onRouteEvent(UploadSuccessAction)
            binding.imageUpload.setState(ImageUploadView.UploadState.SUCCESS)
            binding.imageUpload.findViewById<ImageView?>(R.id.IMAGE_PREVIEW)?.let { imageView ->
                Glide.with(context).load(imageUploadViewModel.imageFile).into(imageView)
            }
            this.serverUrl = state.url
            sendAnswer()
        }
    }

    /**
     * This is a member extension, so inside it getString and supportFragmentManager resolve on the
     * activity, while R and ContextUtils come from this view's scope.
     */
    fun AppCompatActivity.showDialog(
        message: String,
        @StringRes title: Int = R.string.default_title,
        showSettingsButton: Boolean = false

    ) {
        val dialog: ConfirmDialogFragment =
            ConfirmDialogFragment.newInstance(message, getString(title), R.string.ok_button, R.string.cancel_button)
        dialog.positiveClickListener = View.OnClickListener {
            // Both buttons dismiss the dialog; only dialogs built with showSettingsButton open app
            // settings first.
            if (showSettingsButton) {
                ContextUtils.openAppSettings(this)
            }
            dialog.dismiss()
        }

        dialog.negativeClickListener = View.OnClickListener {
            dialog.dismiss()
        }
        dialog.show(supportFragmentManager, "")
    }

    companion object {
        /**
         * These keys tie savedState to restoreState; renaming one loses that value on the next
         * restore.
         */
        private const val IMAGE_UPLOAD_VIEW_STATE = "current_image_upload_state"
        private const val SELECTED_URI = "image_file_path"
        private const val SERVER_URL = "server_url_key"
        private const val DESCRIPTION = "image_description_key"
    }

    override fun afterTextChanged(editable: Editable?) {
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        // The blocking check is re-run on every keystroke, although its result depends only on
        // mandatory and serverUrl.
        updateBackBlocking()
    }

    override fun onResume() {
        super.onResume()
        updateBackBlocking()
    }

    // A mandatory question without an uploaded image blocks leaving the screen
    private fun updateBackBlocking() {
        // For example, a mandatory question with no upload sends BlockBackEvent; once UrlAction
        // sets serverUrl, the next check sends NoErrorAction.
        if (mandatory && serverUrl == null) {
            questionActionListener?.onRouteEvent(BlockBackEvent())
        } else {
            questionActionListener?.onRouteEvent(NoErrorAction)
        }
    }

    fun setBrandName(name: String) {
        this.brandName = name
    }

    /** The patient the image is uploaded for and the hand-off token that opens their upload endpoint. */
    fun setUserInfo(userId: String?, handoffToken: String?) {
        // A null userId leaves the view model's existing value in place, whereas a null
        // handoffToken overwrites any earlier token.
        userId?.let { imageUploadViewModel.userId = it }
        imageUploadViewModel.handoffToken = handoffToken
    }

}
