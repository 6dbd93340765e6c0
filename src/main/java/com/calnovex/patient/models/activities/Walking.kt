package com.calnovex.patient.models.activities

import com.squareup.moshi.JsonClass

/**
 * POJO class for walking activity
 * @constructor Instantiate values for walking activity
 * @param steps no of steps is the Int value
 * @param minutes no of minutes is the Int value
 * @param data details for walking activity
 */
@JsonClass(generateAdapter = true)
data class Walking(
  val steps: Int = 0,
  val minutes: Int = 0,
  val data: List<PhysicalActivity> = mutableListOf()
)
