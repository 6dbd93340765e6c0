/*
 * Stacks a 200dp preview with a centered progress spinner over it, above a full-width action
 * label. setState drives the spinner, the label and the clearing of the preview. The same state
 * picks which listener call a tap on the label sends. The view never changes state by itself, so
 * its owner calls setState and setImage as the upload moves on.
 */
package com.calnovex.views

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.calnovex.provider.R
import upload.UploadListener

/**
 * The picked image of an image-upload question with its upload state: IDLE offers to pick an
 * image, UPLOADING shows progress and cancel, FAILED offers a retry, SUCCESS the preview and remove.
 */
class ImageUploadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    enum class UploadState { IDLE, UPLOADING, FAILED, SUCCESS }

    /**
     * Changed only through setState; onActionClicked reads it to route a tap.
     */
    var currentState: UploadState = UploadState.IDLE
        private set

    private var listener: UploadListener? = null
    private val preview = ImageView(context).apply {
        id = R.id.IMAGE_PREVIEW
        scaleType = ImageView.ScaleType.CENTER_CROP
        // Preview taps reach the listener in every state, even IDLE with no image shown.
        setOnClickListener { listener?.onPreviewClicked() }
    }
    private val progress = ProgressBar(context)
    private val action = TextView(context).apply {
        gravity = Gravity.CENTER
        // This is 12dp in pixels: at density 2.0 it is 24px on each side.
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        setOnClickListener { onActionClicked() }
    }

    init {
        orientation = VERTICAL
        val height = (200 * resources.displayMetrics.density).toInt()
        addView(FrameLayout(context).apply {
            addView(preview, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, height))
            addView(progress, FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(action, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // currentState already starts as IDLE, but this call is what hides the spinner and sets
        // the first label.
        setState(UploadState.IDLE)
    }

    fun setUploadActionListener(listener: UploadListener?) {
        this.listener = listener
    }

    fun setImage(bitmap: Bitmap?) {
        preview.setImageBitmap(bitmap)
    }

    fun setState(state: UploadState) {
        currentState = state
        progress.visibility = if (state == UploadState.UPLOADING) VISIBLE else GONE
        // Only IDLE clears the picture; UPLOADING, FAILED and SUCCESS keep the last bitmap given
        // to setImage.
        if (state == UploadState.IDLE) preview.setImageDrawable(null)
        action.setText(
            when (state) {
                UploadState.IDLE -> R.string.pick_image
                UploadState.UPLOADING -> R.string.cancel_upload
                UploadState.FAILED -> R.string.retry_upload
                UploadState.SUCCESS -> R.string.remove_image
            }
        )
    }

    private fun onActionClicked() {
        // A tap does not change the state; with no listener set, the tap does nothing.
        when (currentState) {
            UploadState.IDLE -> listener?.pickImage()
            UploadState.UPLOADING -> listener?.cancelUpload()
            UploadState.FAILED -> listener?.startUpload()
            UploadState.SUCCESS -> listener?.resetUpload()
        }
    }
}
