/*
 * JSON body with one text field, serialized by a Moshi-generated adapter.
 */
package com.calnovex.provider.models.request.support

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContactSupportRequest(val text: String)
