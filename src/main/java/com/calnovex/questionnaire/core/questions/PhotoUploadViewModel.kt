package com.calnovex.questionnaire.core.questions

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import extensions.rotate

/**
 * Uploads a photo through [ImageUploadViewModel].
 * */
class PhotoUploadViewModel(private val imageUploadViewModel: ImageUploadViewModel) : ViewModel() {
  /**
   * This is the same LiveData as the upload model's, so its state changes show up here directly.
   */
  val uploadState: MutableLiveData<QuestionsUtils> = imageUploadViewModel.resultLiveData

  /**
   * Rotates the image by -90 degrees and uploads it as PNG, or resets the state when
   * [upload] is false.
   *
   * @param upload whether the upload should run
   * @param bitmap image bitmap that will be saved as png
   * @param fileName name of the uploaded image
   * @param presignedUrl target path of the upload
   * */
  fun uploadPhoto(upload: Boolean, bitmap: Bitmap, fileName: String?, presignedUrl: String?) {
    if (!upload) {
      // This sets the state synchronously, so it must be called on the main thread.
      uploadState.value = Loading
      return
    }
    // Rotating and saving run off the main thread, and the PNG is saved before the upload starts.
    viewModelScope.launch(context = Dispatchers.IO) {
      val convertedImage = bitmap.rotate(-90f)

      imageUploadViewModel.apply {
        saveBitmapAsPng(bmp = convertedImage)
        upload(description = fileName, mimeType = presignedUrl, resolvedMimeType = "image/png")
      }
    }
  }
}
