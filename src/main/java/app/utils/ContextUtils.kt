package app.utils

import android.content.Context

object ContextUtils {
    /** The running app's version name, e.g. "1.4.0"; empty when the package is unknown. */
    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
}
