/*
 * Article record whose subtitle may be any JSON value or null.
 */
package com.calnovex.provider.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Article(
    val id:String, val subtitle:Any?,
    val title:String, val type:String
)
