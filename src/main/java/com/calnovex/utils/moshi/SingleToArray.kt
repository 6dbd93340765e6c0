/*
 * Runtime-retained JSON qualifier that can only annotate fields.
 */
package com.calnovex.utils.moshi

import com.squareup.moshi.JsonQualifier

@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
@Target(AnnotationTarget.FIELD)
annotation class SingleToArray
