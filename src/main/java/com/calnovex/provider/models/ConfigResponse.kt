/*
 * Moshi model holding the Android update info under the JSON key update.
 */
package com.calnovex.provider.models

import com.calnovex.core.models.AndroidUpdateInfo
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfigResponse(val update: AndroidUpdateInfo)
