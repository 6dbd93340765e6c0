/*
 * Builds implicit intents for app screens, each with a custom action string and limited to this
 * app's own package by one private helper. Callers either get the activity started for them or
 * receive an Intent they must launch themselves. The receiving screens must read extras under the
 * same key strings used here. The object keeps no state, so its methods can be called in any
 * order.
 */
package navigation

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.calnovex.core.models.Doctor

public object Navigator {

    /**
     * Setting the package makes the action resolve only among this app's activities, so another
     * installed app that declares the same action string does not receive the intent or its
     * extras.
     */
    private fun createIntent(
        context: Context,
        action: String
    ): Intent {
        return Intent(action).setPackage(
            context.packageName
        )
    }

    public fun openOnboarding(
        context: Context,
        autoLogout: Boolean = false
    ){

        // autoLogout picks a different action string instead of adding an extra, so the action
        // alone carries this choice.
        val intent = createIntent(
            context,
            if(autoLogout) "provider.navigation.onboarding.autologout.open" else
                "provider.navigation.onboarding.open")

        // CLEAR_TASK together with NEW_TASK empties the task before onboarding starts, so pressing
        // back cannot return to screens opened earlier.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
    public fun openCtc(
        context: Context,
        patientId: String,
        provider: Doctor?,
        type: CtcType
    ){
        val intent = createIntent(context,
            "provider.navigation.ctc.open")

        // The type is sent as its ordinal, so the receiver maps it back by position; reordering or
        // inserting CtcType constants changes which type a given number means.
        intent.putExtra("key_ctc_type", type.ordinal)
        intent.putExtra("patient_id", patientId)
        intent.putExtra("provider", provider)
        context.startActivity(intent)
    }
     /**
      * Uses the same action and extras as openCtc plus the questionnaire list under its own key,
      * so one receiving screen serves both entry points and finds no list when opened through
      * openCtc.
      */
     public fun openCtcWithQuestionnaires(context: Context, patientId: String, provider: Doctor?, type: CtcType, questionnaireList: ArrayList<Parcelable>) {
        val intent = createIntent(context, "provider.navigation.ctc.open")
        intent.putExtra("key_ctc_type", type.ordinal)
        intent.putExtra("patient_id", patientId)
        intent.putExtra("provider", provider)
        intent.putParcelableArrayListExtra("questionnaire_data", questionnaireList)
        context.startActivity(intent)
    }
    public fun enrollPatientIntent(context: Context): Intent {
        return createIntent(
            context,
            "provider.navigation.enroll.patient"
        )
    }

    public fun openPatientFacesheet(
        context: Context,
        providerId: String,
        patientId: String,
        patientName: String?,
        scheduleListId: List<String>?,
        providerName: String? = null
    ){

        val intent = createIntent(
            context,
        "provider.navigation.patient.facesheet.open")

        intent.putExtra("patient_id", patientId)
        intent.putExtra("provider_id", providerId)
        intent.putExtra("patient_name", patientName)
        intent.putExtra("provider_name", providerName)
        // toTypedArray stores the ids as a String array extra; a null list still puts the key,
        // with a null value.
        intent.putExtra("schedule_list_id", scheduleListId?.toTypedArray())

        context.startActivity(intent)
    }
    /**
     * Differs from createSurveyIntent in its action string and in carrying a hands-off token
     * instead of the clear-signature flag; the other survey keys match. The Intent is returned
     * without being started.
     */
    public fun createSurveyHomeIntent(
        context: Context,
        patientId: String,
        patientName: String,
        providerId: String,
        contentId: String,
        profileId: String,
        eventId: String?,
        handsOffToken: String?
    ): Intent {
        val intent = createIntent(context = context, action = "provider.navigation.schedule.survey.home.open")
        intent.putExtra("survey_patient_id", patientId)
        intent.putExtra("survey_patient_name", patientName)
        intent.putExtra("survey_provider_id", providerId)
        intent.putExtra("survey_content_id", contentId)
        intent.putExtra("survey_profile_id", profileId)
        intent.putExtra("survey_event_id_to_patch", eventId)
        intent.putExtra("survey_schedule_handsofftoken", handsOffToken)
        return intent
    }
    public fun openHome(
        context: Context,
        clearBackStack: Boolean
    ){
        val intent = createIntent(
            context,
        "provider.navigation.home.open")

        // When this is false no flags are added, so the home screen opens on top of the current
        // back stack.
        if(clearBackStack){
            // Intent create task, clearing top should clear the backstack
            intent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            )
        }

        context.startActivity(intent)
    }

    public fun patientDetailIntent(context: Context,
            provider: Doctor?,
            patientId: String,
            patientName: String?): Intent{
        val intent = createIntent(context,
        "provider.navigation.patient.detail.open")
        intent.putExtra("patient_id", patientId)
        intent.putExtra("provider", provider)
        intent.putExtra("patient_name", patientName)
        return intent
    }

    public fun openPatientMessage(context: Context,
            provider: Doctor,
            patientId: String,
            qNnaireKey: Long?,
            questionnaireProgressKey: Int){
        val intent = createIntent(context,
        "provider.navigation.patient.message.open")

        intent.putExtra("patient_id", patientId)
        intent.putExtra("provider", provider)
        // qNnaireKey may be null, and it is stored under next_schedule_key rather than under a
        // questionnaire-named key.
        intent.putExtra("next_schedule_key", qNnaireKey)
        intent.putExtra("qnnaire_progress_key", questionnaireProgressKey)
        context.startActivity(intent)

    }

    /**
     * The intent is returned rather than started, so the caller decides how to launch it; all four
     * values are non-null and stored under keys prefixed with schedule_.
     */
    public fun scheduleEventIntent(context: Context,
            patientId: String,
            providerId: String,
            profileId: String,
            patientName: String): Intent{

        val intent = createIntent(context,
        "provider.navigation.schedule.event")
        intent.putExtra("schedule_patient_id", patientId)
        intent.putExtra("schedule_provider_id", providerId)
        intent.putExtra("schedule_profile_id", profileId)
        intent.putExtra("schedule_patient_name", patientName)

        return intent

    }

    /**
     * clearSignature defaults to false and is always written, so the receiver gets an explicit
     * boolean even when the caller leaves it out.
     */
    public fun createSurveyIntent(context: Context,
                                  patientId: String,
                                  providerId: String,
                                  contentId: String,
                                  profileId: String,
                                  eventId : String?,
                                  patientName: String,
                                  clearSignature: Boolean = false): Intent{
        val intent = createIntent(context,
        "provider.navigation.survey.home.open")
        intent.putExtra("survey_patient_id", patientId)
        intent.putExtra("survey_provider_id", providerId)
        intent.putExtra("survey_content_id", contentId)
        intent.putExtra("survey_profile_id", profileId)
        intent.putExtra("survey_event_id_to_patch", eventId)
        intent.putExtra("survey_patient_name", patientName)
        intent.putExtra("survey_clear_signature", clearSignature)
        return intent
    }

}
