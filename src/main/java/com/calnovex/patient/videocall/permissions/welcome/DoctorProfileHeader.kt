/*
 * Text view showing a doctor's name, refreshed whenever a profile is assigned.
 */
package com.calnovex.patient.videocall.permissions.welcome

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import calls.DoctorProfile

/** The welcome's header: the calling doctor's name. */
class DoctorProfileHeader(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    var doctorInfo: DoctorProfile? = null
        set(value) {
            field = value
            // Null parts are dropped before joining. For example, fname "Ana" with a null lname
            // shows "Ana", and a null profile shows empty text.
            text = listOfNotNull(value?.fname, value?.lname).joinToString(" ")
        }
}
