/*
 * Error response whose properties start as success true, zero codes and null values unless set.
 */
package com.calnovex.provider.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ErrorResponse: BaseOnboardingResponse(){
    var error: Error? = null
    var success: Boolean = true
    var errorCode: Int = 0
    var code: String? = null
    var status: Int = 0
    var prompt: String? = null
    var message: String? = null
}
