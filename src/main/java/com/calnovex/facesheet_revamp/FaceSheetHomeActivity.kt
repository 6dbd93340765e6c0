package com.calnovex.facesheet_revamp

import android.os.Bundle
import android.support.v4.media.session.b_2
import androidx.activity.ComponentActivity
import dates.DateUtils
import survey.EventSurveyFragmentArgs
import zd.a_2

class FaceSheetHomeActivity : ComponentActivity() {
    /**
     * Both SYNCHRONIZED lazies resolve once, on first access, with this activity as the owner.
     */
    private val viewModel: Lazy<EventSurveyFragmentArgs> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            Cd.b_2.a<EventSurveyFragmentArgs>(
                this,
                null,
                EventSurveyFragmentArgs::class,
                null
            )
        }
    private val service: Lazy<DateUtils?> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            a_2.a(this).c<DateUtils?>(
                DateUtils::class,
                null,
                null
            )
        }
    /**
     * Extras are read from the intent current at first access, so a later setIntent is not
     * reflected.
     */
    private val providerId: Lazy<String?> = lazy { extractProviderId(this) }
    private val patientId: Lazy<String?> = lazy { extractPatientId(this) }
    private val patientName: Lazy<String?> = lazy { extractPatientName(this) }
    private val providerName: Lazy<String?> = lazy { extractProviderName(this) }
    private val scheduleListIds: Lazy<Array<String?>?> =
        lazy { extractScheduleListIds(this) }

    private fun getProviderId(): String? {
        return providerId.value
    }

    private fun getPatientId(): String? {
        return patientId.value
    }

    private fun getPatientName(): String? {
        return patientName.value
    }

    private fun getProviderName(): String? {
        return providerName.value
    }

    private fun getScheduleListIds(): Array<String?>? {
        return scheduleListIds.value
    }

    /**
     * Reading viewModel.value creates it on the first call. The return value is always null.
     */
    private fun getViewModel(): EventSurveyFragmentArgs? {
        b_2.a(viewModel.value)
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model is resolved before the intent extras are read.
        getViewModel()

        getProviderId()
        getPatientId()
        getPatientName()
        getProviderName()
        getScheduleListIds()

        throw NullPointerException()
    }

    companion object {
        private fun extractProviderId(activity: FaceSheetHomeActivity): String? {
            val intent = activity.getIntent()
            // A null intent or a missing key both give null.
            return if (intent != null) intent.getStringExtra("provider_id") else null
        }

        private fun extractPatientId(activity: FaceSheetHomeActivity): String? {
            val intent = activity.getIntent()
            return if (intent != null) intent.getStringExtra("patient_id") else null
        }

        private fun extractPatientName(activity: FaceSheetHomeActivity): String? {
            val intent = activity.getIntent()
            return if (intent != null) intent.getStringExtra("patient_name") else null
        }

        private fun extractProviderName(activity: FaceSheetHomeActivity): String? {
            val intent = activity.getIntent()
            return if (intent != null) intent.getStringExtra("provider_name") else null
        }

        private fun extractScheduleListIds(activity: FaceSheetHomeActivity): Array<String?>? {
            val intent = activity.getIntent()
            // The key is singular even though it holds an array.
            return if (intent != null) intent.getStringArrayExtra("schedule_list_id") else null
        }
    }
}
