package com.calnovex.patient.models.response

import com.calnovex.core.models.AndroidUpdateInfo
import com.squareup.moshi.JsonClass

/** The "update" of the home dashboard. */
@JsonClass(generateAdapter = true)
data class UpdateInfo(val android: AndroidUpdateInfo)
