/*
 * Holds one ticket; only id is required, and every other field, including the Long time, may be
 * missing or null.
 */
package com.calnovex.provider.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Ticket(val id: String,
                  val message: String?,
                  val provider: String?,
                  val status: String?,
                  val text: String?,
                  val time: Long?,
                  val title: String?,
                  val phone: String?,
                  val comment: String?)
