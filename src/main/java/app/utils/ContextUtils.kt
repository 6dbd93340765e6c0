package app.utils

import android.content.Context
import android.content.res.Resources

object ContextUtils {
    /** The running app's version name, e.g. "1.4.0"; empty when the package is unknown. */
    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()

    /** The height in pixels of a list spacer [size] dp tall. */
    fun getSpacerIcon(size: Int): Int = (size * Resources.getSystem().displayMetrics.density).toInt()
}
