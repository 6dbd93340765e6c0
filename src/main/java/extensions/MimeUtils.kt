package extensions

import android.webkit.MimeTypeMap
import java.io.File

/** File extensions and MIME types of picked and uploaded files. */
object MimeUtils {
    /** "image/png" -> "png"; an unknown or missing type gives "jpg". */
    fun extensionFor(mimeType: String?): String =
        mimeType?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) } ?: "jpg"

    /** The MIME type the file's extension names, or [default]. */
    fun mimeTypeOf(file: File, default: String?): String? =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase()) ?: default
}
