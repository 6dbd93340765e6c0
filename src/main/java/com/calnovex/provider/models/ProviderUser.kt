/*
 * A user record read from JSON: the provider list and type are required, and the other five fields
 * are optional.
 */
package com.calnovex.provider.models

import app.dashboard.items.UserType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProviderUser(
    val provider: List<String>,
    val type: UserType,
    val name: String?,
    val email: String?,
    val image: String?,
    val profile: List<String>?,
    val phone: String?
)
