package app.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.content.res.Resources

object ContextUtils {
    /** The running app's version name, e.g. "1.4.0"; empty when the package is unknown. */
    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()

    /** The running app's version code. */
    fun versionCode(context: Context): Long =
        context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode

    /** When the app was installed or last updated, in milliseconds. */
    fun lastUpdateTime(context: Context): Long =
        context.packageManager.getPackageInfo(context.packageName, 0).lastUpdateTime

    /** Opens this app's page in the system settings. */
    fun openAppSettings(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .setData(Uri.fromParts("package", context.packageName, null))
        context.startActivity(intent)
    }

    /** The height in pixels of a list spacer [size] dp tall. */
    fun getSpacerIcon(size: Int): Int = (size * Resources.getSystem().displayMetrics.density).toInt()

    /** [dp] density-independent pixels in pixels. */
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

    fun getDisplayMetrics(context: Context): android.util.DisplayMetrics = context.resources.displayMetrics

    /** The theme's colorPrimary. */
    fun getPrimaryColor(context: Context): Int = themeColor(context, androidx.appcompat.R.attr.colorPrimary)

    fun primaryColor(context: Context): Int = getPrimaryColor(context)

    /** The theme's colorAccent. */
    fun getAccentColor(context: Context): Int = themeColor(context, androidx.appcompat.R.attr.colorAccent)

    /** The colour of a selected item: the accent. */
    fun getSelectedColor(context: Context): Int = getAccentColor(context)

    /** The accent at a third of its strength, for highlighted areas. */
    fun highlightColor(context: Context): Int = androidx.core.graphics.ColorUtils.setAlphaComponent(getAccentColor(context), 0x55)

    private fun themeColor(context: Context, attr: Int): Int =
        android.util.TypedValue().also { context.theme.resolveAttribute(attr, it, true) }.data
}
