/*
 * Describes one document record exchanged as JSON, with each property bound to its snake_case key
 * by @Json. Five properties are non-null and the rest may be absent or null.
 */
package com.calnovex.core.models.docmodels

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi finds the adapter for this type by loading DocumentJsonAdapter from the same package, so
 * renaming either class breaks that lookup.
 */
@JsonClass(generateAdapter = true)
data class Document(
    @Json(name = "auth") val auth: String,
    @Json(name = "created") val created: Long,
    @Json(name = "document_type") val documentType: String,
    @Json(name = "id") val id: String,
    @Json(name = "meta") val meta: Meta?,
    @Json(name = "provider") val provider: String,
    @Json(name = "questionnaire_ref") val questionnaireRef: String?,
    @Json(name = "questionnaire_title") val questionnaireTitle: String?,
    @Json(name = "schedule_ref") val scheduleRef: String?,
    @Json(name = "schedule_time") val scheduleTime: Long?,
    @Json(name = "schedule_title") val scheduleTitle: String?,
    @Json(name = "sub_document_type") val subDocumentType: String?,
    @Json(name = "upload_time") val uploadTime: Long?,
    @Json(name = "upload_type") val uploadType: String?,
    @Json(name = "document_name") val documentName: String?
)
