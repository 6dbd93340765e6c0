/*
 * Builds .mp4 paths in an AppRecordings folder under the public Movies directory, creating the
 * folder on first use, and asks the media scanner to index a finished file.
 */
package app.scan

import android.content.Context
import android.media.MediaScannerConnection
import android.os.Environment
import java.io.File

object MediaFiles {

    private fun getOutputDirectory(): File {
        val mediaDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)

        return File(
            "${mediaDir.absolutePath}/AppRecordings",
        )
    }

    fun buildVideoPath(fileName: String): String {
        val outputDirectory = getOutputDirectory()
        if (!outputDirectory.exists()) {
            outputDirectory.mkdir()
        }
        // For example, fileName "clip" yields ".../AppRecordings/clip.mp4".
        return "${outputDirectory.absolutePath}/$fileName.mp4"
    }

    fun scanFile(context: Context, path: String) {
        MediaScannerConnection.scanFile(context, arrayOf(path), null, null)
    }
}
