/*
 * Attachment data that is both Parcelable and JSON-mapped; only survey and expiredRef have
 * defaults, false and null, which apply when those keys are absent.
 */
package com.calnovex.provider.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class MessageAttachment(
        @Json(name = "ref_type") val referenceType: String?,
        @Json(name = "ref_id") val referenceId: String?,
        @Json(name = "ref_event") val referenceEvent: String?,
        val content: ContentTitle?,
        val refTitle: String?,
        val survey: Boolean? = false,
        @Json(name = "expiry_ref") val expiredRef: String? = null
) : Parcelable
