/*
 * Decides what update an installed app version needs, using a server-supplied minimum and current
 * VersionInfo, and returns the result as an UpdateData of priority, title and description.
 */
package com.calnovex.core.models

import app.update.UpdateData
import update.UpdatePriority
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AndroidUpdateInfo(
    @Json(name = "min") val minVersion: VersionInfo,
    @Json(name = "current") val currentVersion: VersionInfo,
    val text: String?,
) {
    /**
     * An update is offered only when the current version is strictly newer than the app. A newer
     * minimum forces the update before the current version's own priority is consulted.
     */
    fun checkUpdate(appVersionInfo: VersionInfo): UpdateData {
        return if (currentVersion.isNewerThan(appVersionInfo)) {
            if (minVersion.isNewerThan(appVersionInfo)) {
                return UpdateData(
                    UpdatePriority.FORCED,
                    minVersion.title,
                    minVersion.description
                )
            } else if (currentVersion.priority == UpdatePriority.FORCED) {
                return UpdateData(
                    UpdatePriority.FORCED,
                    currentVersion.title,
                    currentVersion.description
                )
            } else if (currentVersion.isSameVersionAs(appVersionInfo)) {
                return UpdateData(
                    UpdatePriority.NONE,
                    null,
                    null
                )
            } else {
                // Example: app 2.2, min 2.1, current 2.3 with a null priority gives NONE, but the
                // result still carries 2.3's title and description.
                return UpdateData(
                    currentVersion.priority ?: UpdatePriority.NONE,
                    currentVersion.title,
                    currentVersion.description
                )
            }
        } else UpdateData(
            UpdatePriority.NONE,
            null,
            null
        )
    }
}
