package app.auth.mfa

import com.squareup.moshi.Json

/** Where the two-factor code is sent. */
enum class MFAMode {
    @Json(name = "phone") PHONE,
    @Json(name = "email") EMAIL,
}
