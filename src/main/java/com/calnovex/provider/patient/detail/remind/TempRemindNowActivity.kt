package com.calnovex.provider.patient.detail.remind

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.navstate.LayoutIds

/**
 * Sets its content layout and nothing more.
 */
internal class TempRemindNowActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.tempRemindNowActivity)
    }

}
