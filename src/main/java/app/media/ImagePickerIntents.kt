/*
 * Builds one chooser intent that offers a gallery pick, a media-store pick and a camera capture
 * into a given file.
 */
package app.media

import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.File

internal class ImagePickerIntents {
    /**
     * getUriForFile throws IllegalArgumentException when imageFileForCamera lies outside the paths
     * configured for authority; the write grant lets the camera app save to that file.
     */
    fun createImagePickerIntent(context: Context, authority: String, imageFileForCamera: File): Intent {
        //gets all galleries available
        val pickIntent = Intent(Intent.ACTION_GET_CONTENT, null).apply {
            type = "image/*"
            // This extra narrows the picker to images plus Google Drive photo entries.
            putExtra(Intent.EXTRA_MIME_TYPES, arrayOf(
                "image/*",
                "application/vnd.google-apps.photo"))
        }

        //intent for picking a photo from the media store
        val multipleImageSelect = Intent(Intent.ACTION_PICK).apply {
            putExtra(Intent.EXTRA_MIME_TYPES, arrayOf(
                "image/*",
                "application/vnd.google-apps.photo"))
            // setDataAndType sets both values together, because setData and setType each clear the
            // other.
            setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*")
        }

        //intent for taking a photo into the given file
        val takePhotoIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(
                MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(
                    context,
                    authority,
                    imageFileForCamera
                )
            )
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

        val intentArray: Array<Intent> = arrayOf(
            takePhotoIntent,
            multipleImageSelect
        )

        //show chooser containing camera photo and other gallery options
        return Intent.createChooser(pickIntent, "Select Image").apply {
            // The chooser shows these initial intents alongside the activities resolved for
            // pickIntent.
            putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray)
        }
    }
}
