/*
 * Turns a navigation argument Bundle into a typed holder of three required string ids. fromBundle
 * reads profileId, patientId and providerId in that order and throws IllegalArgumentException at
 * the first key that is absent or holds null, so any object it returns has all three set.
 */
package com.calnovex.provider.patient.detail.pending.survey

import android.os.Bundle
import androidx.navigation.NavArgs

data class EventSurveyFragmentArgs(
  val profileId: String,
  val patientId: String,
  val providerId: String,
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EventSurveyFragmentArgs {
      // Points the bundle at this class's loader before any read, so any unparcelling the bundle
      // does resolves classes through that loader.
      bundle.setClassLoader(EventSurveyFragmentArgs::class.java.classLoader)
      val __profileId : String?
      if (bundle.containsKey("profileId")) {
        __profileId = bundle.getString("profileId")
        if (__profileId == null) {
          throw IllegalArgumentException("Argument \"profileId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"profileId\" is missing and does not have an android:defaultValue")
      }
      val __patientId : String?
      if (bundle.containsKey("patientId")) {
        __patientId = bundle.getString("patientId")
        if (__patientId == null) {
          throw IllegalArgumentException("Argument \"patientId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"patientId\" is missing and does not have an android:defaultValue")
      }
      val __providerId : String?
      if (bundle.containsKey("providerId")) {
        __providerId = bundle.getString("providerId")
        if (__providerId == null) {
          throw IllegalArgumentException("Argument \"providerId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"providerId\" is missing and does not have an android:defaultValue")
      }
      // Reached only when all three checks passed, so the nullable locals are smart-cast to String
      // here.
      return EventSurveyFragmentArgs(__profileId, __patientId, __providerId)
    }
  }
}
