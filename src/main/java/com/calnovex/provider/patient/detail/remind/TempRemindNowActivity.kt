/*
 * Activity that only sets the temp_remind_now_activity layout as its content and adds no other
 * behavior.
 */
package com.calnovex.provider.patient.detail.remind

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.calnovex.provider.R
internal class TempRemindNowActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.temp_remind_now_activity)
    }

}
