package com.calnovex.patient.models

import com.squareup.moshi.JsonClass

/** The patient profile of the home dashboard ("profile"). */
@JsonClass(generateAdapter = true)
data class PatientProfile(val id: String, val title: String, val type: String)
