package upload

/** What the user asks of an ImageUploadView. */
interface UploadListener {
    fun pickImage()
    fun startUpload()
    fun cancelUpload()
    fun resetUpload()
    fun onPreviewClicked()
}
