/*
 * Turns a picked or captured image into an uploaded file for a patient and reports each stage
 * through resultLiveData. When given a content Uri, onImagePicked copies it into a cache file,
 * creating one with createTempImageFile when needed so the file matches the image's type. It
 * downscales JPEG or PNG copies through the scaler and then calls upload. With no Uri it uploads
 * whatever imageFile already holds, as set by setImageUri or saveBitmapAsPng. upload posts the
 * local path, then runs a job kept in uploadJob that fetches an upload URL, sends the file and
 * posts the public URL, or a fallback state on cancel or failure.
 */
package com.calnovex.questionnaire.core.questions

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import extensions.MimeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger
import app.media.BitmapScaler
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.CancellationException

class ImageUploadViewModel(
    private val uploadService: UploadService,
    private val scaler: BitmapScaler,
    var userId: String?,
    appContext: Application
) : AndroidViewModel(appContext) {
    companion object {
        /**
         * Bounds the longer side in saveBitmapAsPng, so a portrait bitmap comes out 300 pixels
         * tall rather than wide.
         */
        private const val MAX_SCALED_BITMAP_WIDTH = 300
    }

    /**
     * Values are posted from coroutines, so observers may see only the latest when several arrive
     * close together.
     */
    val resultLiveData: MutableLiveData<QuestionsUtils> = MutableLiveData<QuestionsUtils>()

    /** The hand-off token that opens the patient's upload endpoint; null with the provider's token. */
    var handoffToken: String? = null
    /**
     * Only the newest upload is held; a second upload overwrites it, so cancelUpload reaches only
     * that one.
     */
    private var uploadJob: Job? = null
    var imageFile: File? = null
    private val defaultMimeType = "image/jpeg"

    fun onImagePicked(
        resolvedMimeType: String?,
        uri: Uri?,
        mimeType: String?,
        description: String?
    ) {
        if (uri != null) {
            Logger.debug("Success Picking up the image")
            try {
                // A null resolver or stream skips both the save and the upload; the stream is
                // closed later inside saveStreamToFile.
                getApplication<Application>().contentResolver?.openInputStream(uri)?.let {
                    saveStreamToFile(resolvedMimeType, it, mimeType, description)
                }
            } catch (ioException: IOException) {
                Logger.error(ioException)
            }
        } else {
            upload(description, mimeType, resolvedMimeType)
        }
    }

    private fun saveStreamToFile(
        resolvedMimeType: String?,
        inputStream: InputStream,
        mimeType: String?,
        description: String?
    ) {
        // The current file is reused only when its detected type equals resolvedMimeType;
        // otherwise a fresh temp file with the new type's extension replaces it.
        if (imageFile == null) {
            createTempImageFile(MimeUtils.extensionFor(resolvedMimeType))
        } else {
            val fileMimeType = MimeUtils.mimeTypeOf(imageFile!!, defaultMimeType)
            if (fileMimeType != resolvedMimeType) {
                createTempImageFile(MimeUtils.extensionFor(resolvedMimeType))
            }
        }

        // The copy, the scaling and the call to upload run here on the IO dispatcher, where only
        // postValue may update the LiveData.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                imageFile?.let {
                    inputStream.use { input ->
                        FileOutputStream(it).use { outputStream ->
                            outputStream.write(input.readBytes())
                        }
                    }

                    val extension = MimeUtils.extensionFor(resolvedMimeType)
                    // Only jpeg, jpg and png copies go through scaler.downscaleFile; other types
                    // are uploaded unchanged.
                    if (isSupportedExtension(extension)) {
                        scaler.downscaleFile(it, 1920)
                    }

                    upload(description, mimeType, resolvedMimeType)
                }
            } catch (exception: Exception) {
                Logger.error(exception)
            }
        }
    }

    /**
     * Fits the bitmap into a maxSize square keeping its ratio: with 300, 600x300 (ratio 2) gives
     * 300x150, 300x600 gives 150x300, and a square takes the else branch to give 300x300.
     */
    private fun scaleBitmap(bitmap: Bitmap, maxSize: Int): Bitmap {
        val aspectRatio = bitmap.width.toFloat() / bitmap.height.toFloat()
        val (width, height) = if (aspectRatio > 1) {
            maxSize to (maxSize / aspectRatio).toInt()
        } else {
            (maxSize * aspectRatio).toInt() to maxSize
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }

    private fun isSupportedExtension(ext: String?) = ext in listOf("jpeg", "jpg", "png")

    fun cancelUpload() {
        // Only an active job is cancelled; that job then catches the cancellation and posts
        // Loading.
        uploadJob?.takeIf { it.isActive }?.cancel(CancellationException("Cancelled by user"))
    }

    fun getImageUri(): Uri? {
        return imageFile?.let { Uri.fromFile(it) }
    }

    fun setImageUri(uri: Uri) {
        uri.path?.let { filePath ->
            imageFile = File(filePath)
        }
    }

    fun saveBitmapAsPng(bmp: Bitmap) {
        val filename = "PNG_${System.currentTimeMillis()}.png"
        val cacheDir = getApplication<Application>().cacheDir
        try {
            // When compress returns false imageFile is cleared; when opening or writing throws,
            // imageFile keeps its previous value.
            FileOutputStream(cacheDir?.absolutePath + "/" + filename).use { out: FileOutputStream? ->
                imageFile =
                    if (scaleBitmap(bmp, MAX_SCALED_BITMAP_WIDTH).compress(
                            Bitmap.CompressFormat.PNG,
                            100,
                            out
                        )
                    ) {
                        File(cacheDir?.absolutePath + "/" + filename)
                    } else {
                        null
                    }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun createTempImageFile(ext: String?) {
        val extension = ext ?: "jpeg"
        // A null extension becomes jpeg, giving prefix jpeg_<millis>_ and suffix .jpeg;
        // createTempFile adds its own unique part between them.
        val prefix = "${extension}_${System.currentTimeMillis()}_"
        val imageCacheFolder = getApplication<Application>().cacheDir
        imageFile = File.createTempFile(prefix, ".$extension", imageCacheFolder)
    }

    fun processBitmap(image: Bitmap, maxSize: Float, filter: Boolean): Bitmap {
        return scaler.scaleBitmap(image, maxSize, filter)
    }

    /**
     * Uploads imageFile for patient userId: description is the document type the upload URL is
     * asked for (the file extension when null), resolvedMimeType the file's type.
     */
    fun upload(description: String?, mimeType: String?, resolvedMimeType: String?) {
        imageFile?.let { file ->
            val patientId = userId
            // With no patient, nothing is uploaded and no result is posted.
            if (patientId == null) {
                Logger.warn("This shouldn't happen")
                return
            }

            // The type is read from the file itself, falling back to resolvedMimeType, then to
            // image/jpeg.
            val finalMimeType = MimeUtils.mimeTypeOf(file, resolvedMimeType ?: defaultMimeType)
            // Posted before the job starts, ahead of any UrlAction, FileAnswer or Loading.
            resultLiveData.postValue(FilePathAction(imageFile!!.path))
            uploadJob =
                this@ImageUploadViewModel.viewModelScope.launch {
                    try {
                        // Between description and the file extension, mimeType is tried as the
                        // document type; a null handoffToken is sent as an empty string.
                        val uploadUrl = uploadService.fetchUploadUrl(
                            patientId, handoffToken.orEmpty(),
                            description ?: mimeType ?: imageFile!!.extension, finalMimeType.orEmpty()
                        )
                        uploadService.uploadFile(uploadUrl, imageFile!!, finalMimeType.orEmpty())
                        Logger.info("Success")
                        resultLiveData.postValue(UrlAction(uploadUrl.publicUrl, uploadUrl.serverTime))
                    } catch (exception: CancellationException) {
                        resultLiveData.postValue(Loading)
                    } catch (exception: Exception) {
                        Logger.error(exception)
                        resultLiveData.postValue(FileAnswer(imageFile!!.path))
                    }
                }
        } ?: Logger.warn("This shouldn't happen")
    }

    fun resetState() {
        // setValue must run on the main thread and updates observers at once, unlike postValue.
        resultLiveData.value = Loading
    }

    override fun onCleared() {
        super.onCleared()
        cancelUpload()
    }
}
