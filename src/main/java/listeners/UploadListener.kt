package listeners

/** Told how the upload dialog's upload goes. */
interface UploadListener {
    fun onUploadStarted()
    fun onUploadFailed()
    fun onUploadSucceeded()
    fun onRetryClicked()
}
