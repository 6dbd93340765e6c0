/*
 * Hosts the patient enrollment screen: onCreate inflates the fragment-host layout, makes it the
 * content view, sets up the toolbar and then sets the screen title from a string resource.
 */
package com.calnovex.provider.enroll_patient

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.base.BaseActivity
import app.ui.binding2.FragmentHostBinding
import com.calnovex.provider.R

class EnrollPatientActivity : BaseActivity() {

    /**
     * The lazy skips synchronisation because it is first read in onCreate on the main thread, and
     * that read inflates the layout.
     */
    private val binding: FragmentHostBinding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentHostBinding.inflate(layoutInflater)
    }

    // Nav host controller
    private val navController: NavController by lazy {
        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.fragmentContainer) as NavHostFragment
        navHostFragment.navController
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        setupToolbar()
        title = getString(R.string.enrollTitle)
    }
}
