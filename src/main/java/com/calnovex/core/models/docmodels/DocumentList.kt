/*
 * Models the JSON object whose required "documents" array holds Document records.
 */
package com.calnovex.core.models.docmodels

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DocumentList(
    @Json(name = "documents") val documents: List<Document>
)
