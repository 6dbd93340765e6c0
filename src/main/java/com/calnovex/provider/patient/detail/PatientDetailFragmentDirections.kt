/*
 * Builds the navigation actions that leave the patient detail screen, one for the consideration
 * screen and one for the event survey screen. Callers use only the companion factory functions,
 * which wrap their String arguments in private NavDirections objects. Each object pairs a fixed
 * action id with a Bundle that stores its arguments under fixed string keys. Equality and hashing
 * depend only on those arguments, so two actions built from the same values are equal.
 */
package com.calnovex.provider.patient.detail

import android.os.Bundle
import androidx.navigation.NavDirections
/**
 * The private constructor together with abstract means this class is never instantiated and serves
 * only as a holder for the companion.
 */
abstract class PatientDetailFragmentDirections private constructor() {
  companion object {
    public fun actionToConsiderationFragment(id: String): NavDirections =
        ActionToConsiderationFragment(id)

    public fun actionToEventSurveyFragment(
      profileId: String,
      patientId: String,
      providerId: String,
    ): NavDirections = ActionToEventSurveyFragment(profileId, patientId, providerId)
  }

  private class ActionToConsiderationFragment(
    private val id: String,
  ) : NavDirections {
    override val actionId: Int = R.id.actionToConsiderationFragment

    /**
     * Because this is a getter, each read builds a new Bundle, so changes to a returned Bundle
     * never reach this object.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      // The "id" key must match what the destination reads, and ConsiderationFragment reads it
      // back through ConsiderationFragmentArgs.fromBundle.
      result.putString("id", id)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionToConsiderationFragment) return false
      if (id != other.id) return false
      return true
    }

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String {
      return "ActionPatientDetailFragmentToConsiderationFragment(id=$id)"
    }
  }

  private class ActionToEventSurveyFragment(
    private val profileId: String,
    private val patientId: String,
    private val providerId: String,
  ) : NavDirections {
    override val actionId: Int = R.id.actionToEventSurveyFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("profileId", profileId)
      result.putString("patientId", patientId)
      result.putString("providerId", providerId)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionToEventSurveyFragment) return false
      if (profileId != other.profileId) return false
      if (patientId != other.patientId) return false
      if (providerId != other.providerId) return false
      return true
    }

    /**
     * The three fields are combined with a multiplier of 31 in declaration order, which matches
     * the fields that equals compares.
     */
    override fun hashCode(): Int {
      var result = profileId.hashCode()
      result = 31 * result + patientId.hashCode()
      result = 31 * result + providerId.hashCode()
      return result
    }

    override fun toString(): String {
      return "ActionPatientDetailFragmentToEventSurveyFragment(profileId=$profileId, patientId=$patientId, providerId=$providerId)"
    }
  }
}
