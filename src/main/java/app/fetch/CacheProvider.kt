/*
 * Builds an OkHttp disk cache capped at 10 MB in a named subfolder of the app cache directory, and
 * can delete that same subfolder; both methods resolve the identical path.
 */
package app.fetch

import android.content.Context
import java.io.File
import okhttp3.Cache

class CacheProvider(
    private val cacheDirName: String,
    private val context: Context
) {

    private val cacheSize: Long = 10 * 1024 * 1024 // 10 MB

    fun createCache(): Cache {
        val cacheDir = File(context.cacheDir, cacheDirName)
        return Cache(cacheDir, cacheSize)
    }

    fun clearCache() {
        val cacheDir = File(context.cacheDir, cacheDirName)
        cacheDir.deleteRecursively()
    }
}
