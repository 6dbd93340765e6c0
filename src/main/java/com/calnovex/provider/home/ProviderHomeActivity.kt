/*
 * Hosts the provider home screen: a drawer layout whose navigation host drives the content, with
 * the toolbar restyled on every destination change. On create it sends the user to onboarding when
 * no stored token exists. Otherwise it sets up the toolbar, asks for notification permission and
 * subscribes to the home view model, whose nav states become navigation actions that depend on the
 * current destination. Each destination change picks either home styling, with a drawer menu icon,
 * or secondary styling, with a back icon and a locked drawer. The action button and the patient
 * sheet's confirm both launch the enroll intent through one result launcher, and an OK result
 * opens the sheet with the returned name.
 */
package com.calnovex.provider.home

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import app.base.BaseActivity
import app.dashboard.items.UserType
import app.logging.AppLog
import app.messaging.DoctorState
import app.messaging.FilteredList
import app.messaging.HomeViewModel
import app.messaging.ListState
import app.messaging.ModuleUtils
import app.messaging.NavStateChanged
import app.messaging.NavStateWithPrevious
import app.messaging.UpdateState
import app.media.StoredInfoProvider
import navigation.Navigator
import app.patient2.PatientNameDialog
import app.provider.ProviderSession
import app.tracking.EventTracker
import app.util.ImageLoader
import app.util.ToastUtils
import app.util.ViewUtils
import app.binding3.MainDrawerBinding
import com.calnovex.provider.models.ProviderUser
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Serves as its own listener for drawer item clicks, destination changes and the enrolled-patient
 * sheet's confirm, registering itself for each.
 */
class ProviderHomeActivity : BaseActivity(), NavigationView.OnNavigationItemSelectedListener,
    NavController.OnDestinationChangedListener, PatientNameDialog.OnConfirmListener {
    /**
     * Set in onCreate before anything reads it; the lazy toolbar, drawer toggle and nav controller
     * all reach views through it or the content view, so none of them may be touched earlier.
     */
    private lateinit var binding: MainDrawerBinding

    private val analyticsTracker by inject<EventTracker>()
    /**
     * The lookup by view id only works after setContentView; the toolbar property below returns
     * this same instance.
     */
    private val toolbarHolder by lazy { findToolbar(this) }
    private val homeViewModel by viewModel<HomeViewModel>()
    /**
     * Resolved on first use, which in onCreate is the addOnDestinationChangedListener call, after
     * the content view and its host fragment exist.
     */
    private val navController by lazy { findNavController(this) }
    private val userSession by inject<ProviderSession>()
    /**
     * Built lazily because it needs binding.drawerLayout and the toolbar; it is first touched in
     * setupMenuNavigation through showHomeScreen.
     */
    private val drawerToggle by lazy { createDrawerToggle(this) }
    /**
     * Registered as a field initializer so that registration happens before the activity starts,
     * as the Activity Result API requires; both onSignOutClicked and onConfirm launch through it.
     */
    private val logoutLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        handleSelectedPatient(this,it)
    }
    private val logoutHelper by inject<Navigator>()

    private val messageHelper by inject<StoredInfoProvider>()

    /**
     * Read once from the launching intent's "message_type" string array and null when the extra is
     * absent; being lazy, it keeps that first value.
     */
    private val messageTypes by lazy { readMessageTypes(this) }

    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        // The result is not used
    }

    /**
     * Chooses the active menu icon in setupMenuNavigation; applyNavState updates it, but the icon
     * only changes the next time home styling is applied.
     */
    private var useBackIcon = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainDrawerBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        // With no stored token the user is sent to onboarding and this activity finishes, so no
        // observers or listeners are attached.
        if (messageHelper.getToken().isNullOrEmpty()) {
            logoutHelper.openOnboarding(this)
            finish()
            return
        }

        setSupportActionBar(toolbar)
        // Check and request POST_NOTIFICATIONS permission on API 33+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestNotificationPermission()
        }

        // A null tint list keeps the menu icons in their own colors instead of the navigation
        // view's tint.
        binding.navigationView.itemIconTintList = null
        binding.navigationView.setNavigationItemSelectedListener(this)
        // messageTypes may be null here and is passed on unchanged.
        homeViewModel.refreshUserData(messageTypes)
        // Nav states map to navigation actions, users fill the drawer header, and each store event
        // is shown as a toast of its toString.
        homeViewModel.stateLiveData.observe(this) { handleNavState(this, it) }
        homeViewModel.eventLiveData.observe(this) { user -> user?.let { bindUser(this, it) } }
        homeViewModel.eventStore.observe(this) { showNavigationMessage(this, it.toString()) }
        // The home styling is set first. If a destination is already set, the listener is called
        // at once and applies that destination's styling.
        showHomeScreen()
        navController.addOnDestinationChangedListener(this)
        analyticsTracker.setScreen("home/doctor")
        binding.actionButton.setOnClickListener { onSignOutClicked(this, it) }
    }

    /**
     * Only RESULT_OK reacts, so a cancelled result does nothing; a missing "name" extra makes
     * showPatientEnrolledSheet log instead of showing the sheet.
     */
    private fun handleSelectedPatient(activity: ProviderHomeActivity, result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // A patient was enrolled; show the sheet with the returned name
            val patientName = result.data?.getStringExtra("name")
            activity.showPatientEnrolledSheet(patientName)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces what getIntent returns from now on.
        setIntent(intent)
    }

    private fun readMessageTypes(activity: ProviderHomeActivity): Array<String>? {
        return activity.intent?.getStringArrayExtra("message_type")
    }

    private fun findToolbar(activity: ProviderHomeActivity): Toolbar {
        return activity.findViewById(R.id.toolbar)
    }

    private fun createDrawerToggle(activity: ProviderHomeActivity): ActionBarDrawerToggle {
        return ActionBarDrawerToggle(
            activity,
            activity.binding.drawerLayout,
            activity.toolbar,
            R.string.drawerOpen,
            R.string.drawerClose
        )
    }

    /**
     * Used only by the secondary styling; showHomeScreen sets the visibility flags back to 0.
     */
    private fun setLightStatusBar() {
        setToolbarBackground(R.color.toolbarLight)
        setStatusBar()
        // Light status bar with dark icons
        window?.decorView?.systemUiVisibility = 8192
    }

    private fun setToolbarBackground(color: Int) {
        toolbar.setBackgroundColor(ContextCompat.getColor(this, color))
    }

    private fun setToolbarTitleColor(color: Int) {
        toolbar.setTitleTextColor(ContextCompat.getColor(this, color))
    }

    /**
     * A tint of 0 means no color filter; showSecondaryScreen passes 0 for the back icon.
     */
    private fun setToolbarIcon(@DrawableRes icon: Int, @ColorRes tint: Int) {
        val drawable = ContextCompat.getDrawable(this, icon)
        if (tint != 0 && drawable != null) {
            drawable.setColorFilter(ContextCompat.getColor(this, tint), android.graphics.PorterDuff.Mode.SRC_ATOP)
        }
        supportActionBar?.setHomeAsUpIndicator(drawable)
    }

    private fun setToolbarBackgroundResource(@DrawableRes drawable: Int) {
        toolbarHolder.setBackgroundResource(drawable)
    }

    private fun clearToolbarLogo() {
        toolbar.logo = null
    }

    /**
     * Launches the navigator's enroll intent through logoutLauncher, then closes the drawer.
     */
    private fun onSignOutClicked(activity: ProviderHomeActivity, view: View) {
        activity.logoutLauncher.launch(
            activity.logoutHelper.enrollPatientIntent(activity)
        )
        activity.binding.drawerLayout.closeDrawer(GravityCompat.START)
    }

    private val toolbar: Toolbar
        get() = toolbarHolder

    /**
     * The drawer indicator is disabled, so the toggle shows the drawable set here instead of its
     * own icon, and a click opens the drawer through openSideMenu; syncState applies the
     * indicator.
     */
    private fun setupMenuNavigation() {
        binding.drawerLayout.addDrawerListener(drawerToggle)
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        drawerToggle.isDrawerIndicatorEnabled = false
        drawerToggle.setHomeAsUpIndicator(if (useBackIcon) R.drawable.menu_icon_active else R.drawable.menu_icon)
        drawerToggle.syncState()
        drawerToggle.setToolbarNavigationClickListener { openSideMenu(this, it) }
    }

    /**
     * Locks the drawer closed so swipes can't open it on secondary screens, stops the toggle from
     * following drawer slides, and routes the toolbar navigation click to onBackPressed.
     */
    private fun setupBackNavigation() {
        binding.drawerLayout.removeDrawerListener(drawerToggle)
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        drawerToggle.setToolbarNavigationClickListener { goBackOnNavClick(this, it) }
    }

    private fun goBackOnNavClick(activity: ProviderHomeActivity, view: View) {
        activity.onBackPressed()
    }

    private fun openSideMenu(activity: ProviderHomeActivity, view: View) {
        activity.binding.drawerLayout.openDrawer(GravityCompat.START)
        activity.analyticsTracker.setScreen("home/sidemenu")
    }

    /**
     * Applies the background drawable, home title style and text, and the home status bar color,
     * and clears the UI visibility flags that setLightStatusBar writes. It then sets up menu
     * navigation with the icon chosen by useBackIcon.
     */
    private fun showHomeScreen() {
        setToolbarBackgroundResource(R.drawable.toolbar_background)
        toolbar.setTitleTextAppearance(this, R.style.homeTitle)
        title = getString(R.string.homeTitle)
        window?.decorView?.systemUiVisibility = 0
        setStatusBarColor(R.color.homeStatusBarColor)
        setupMenuNavigation()
    }

    /**
     * Back navigation is set up first, then the up button, title style, light status bar, title
     * (null means none), title color and an untinted back icon, and the logo is removed.
     */
    private fun showSecondaryScreen(title: String?) {
        setupBackNavigation()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setTitleTextAppearance(this, R.style.secondaryTitle)
        setLightStatusBar()
        this.title = title
        setToolbarTitleColor(R.color.secondaryTitleColor)
        setToolbarIcon(R.drawable.back_icon, 0)
        clearToolbarLogo()
    }

    /**
     * Shows the toolbar first so a previous full-screen destination doesn't leave it hidden. On
     * home, a medical assistant gets secondary styling, and so does a doctor with more than one
     * profile. A doctor with profile size 2 gets showSecondaryScreen(null), while size 1 or a null
     * profile gets showHomeScreen; a null user or another type gets home styling.
     */
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        val user = userSession.getProviderUser()
        ViewUtils.setVisible(toolbar, true)

        when (destination.id) {
            R.id.homeFragment -> {
                if (user?.type == UserType.MEDICAL_ASSISTANT) {
                    showSecondaryScreen(null)
                } else {
                    if (user?.type == UserType.DOCTOR) {
                        if ((user.profile?.size ?: 0) > 1) {
                            showSecondaryScreen(null)
                        } else {
                            showHomeScreen()
                        }
                    } else {
                        showHomeScreen()
                    }
                }
            }

            R.id.startFragment, R.id.overviewFragment -> {
                showHomeScreen()
            }

            R.id.fullScreenFragment -> {
                ViewUtils.setVisible(toolbar, false)
            }

            R.id.detailFragment -> {
                showSecondaryScreen(getString(R.string.detailTitle))
            }

            else -> {
                showSecondaryScreen(null)
            }
        }
    }

    /**
     * Only the refresh item triggers an action; every selection closes the drawer and is reported
     * as handled.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        if(item.itemId == R.id.menuRefresh){
            homeViewModel.refreshUpdateState()
        }
        binding.drawerLayout.closeDrawer(GravityCompat.START)
        return true
    }

    /**
     * Confirming the enrolled-patient sheet starts another enrollment through the same launcher,
     * so an OK result opens a new sheet.
     */
    override fun onConfirm() {
        logoutLauncher.launch(
            logoutHelper.enrollPatientIntent(this)
        )
    }

    private fun findNavController(activity: ProviderHomeActivity): NavController {
        // The host is found by id R.id.R; the cast throws if that fragment is missing or is not a
        // NavHostFragment.
        val navHostFragment = activity.supportFragmentManager.findFragmentById(R.id.R) as NavHostFragment
        return navHostFragment.navController
    }

    /**
     * Fills the first header view and returns early when there is none. A null name or email
     * becomes an empty string, and the image falls back to the placeholder drawable.
     */
    private fun bindUser(activity: ProviderHomeActivity, user: ProviderUser) {
        val binding = activity.binding
        val headerView = binding.navigationView.getHeaderView(0) ?: return
        ImageLoader.load(
            headerView.findViewById<ImageView>(R.id.headerImage),
            user.image.orEmpty(),
            R.drawable.avatar_placeholder
        )
        headerView.findViewById<TextView>(R.id.headerName)?.text = user.name.orEmpty()
        headerView.findViewById<TextView>(R.id.headerEmail)?.text = user.email.orEmpty()
    }

    private fun showNavigationMessage(activity: ProviderHomeActivity, message: String) {
        ToastUtils.showToast(message, activity)
    }

    private fun handleNavState(activity: ProviderHomeActivity, navState: ModuleUtils?) {
        activity.applyNavState(navState)
    }

    /**
     * Each state acts only from certain destinations, and the first matching check returns; from
     * any other destination the state is ignored. For example, a DoctorState arriving on
     * transientFragment sets useBackIcon from isUpdateNeeded and pops the back stack. useBackIcon
     * is set before the destination checks, so it changes even when nothing navigates.
     */
    private fun applyNavState(navState: ModuleUtils?) {
        when (navState) {
            is NavStateWithPrevious -> {
                // The drawer's item: account settings over the screen it was opened from.
                if (currentDestinationId == R.id.homeFragment || currentDestinationId == R.id.overviewFragment) {
                    navController.navigate(R.id.transientFragment)
                    return
                }
            }

            is NavStateChanged -> {
                useBackIcon = navState.isBackIconEnabled
                if (currentDestinationId == R.id.startFragment) {
                    navController.navigate(R.id.actionStartNavChanged)
                    return
                }
                if (currentDestinationId == R.id.transientFragment) {
                    navController.popBackStack()
                    return
                }
                if (currentDestinationId == R.id.detailFragment) {
                    navController.popBackStack()
                    return
                }
            }

            is DoctorState -> {
                useBackIcon = navState.isUpdateNeeded
                if (currentDestinationId == R.id.overviewFragment) {
                    navController.navigate(R.id.actionOverviewDoctorState)
                    return
                }
                if (currentDestinationId == R.id.startFragment) {
                    navController.navigate(R.id.actionStartDoctorState)
                    return
                }
                if (currentDestinationId == R.id.transientFragment) {
                    navController.popBackStack()
                    return
                }

                if (currentDestinationId == R.id.detailFragment) {
                    navController.popBackStack()
                    return
                }
            }

            is FilteredList -> {
                if (currentDestinationId == R.id.homeFragment) {
                    navController.navigate(R.id.actionHomeFilteredList)
                    return
                }
                if (currentDestinationId == R.id.overviewFragment) {
                    navController.navigate(R.id.actionOverviewFilteredList)
                    return
                }
            }

            is UpdateState -> {
                if (currentDestinationId == R.id.startFragment) {
                    navController.navigate(R.id.actionStartUpdateState)
                    return
                }
            }

            is ListState -> {
                // Navigates from every destination except detailFragment, including when there is
                // no current destination, since a null id never equals it.
                if (currentDestinationId != R.id.detailFragment) {
                    navController.navigate(R.id.actionListState)
                }
            }

            else -> Unit
        }
    }

    /**
     * A null or blank name is only logged; otherwise the sheet is shown under a fixed tag, with
     * this activity as its confirm listener.
     */
    private fun showPatientEnrolledSheet(name: String?) {
        if (name.isNullOrBlank()) {
            AppLog.log("Patient name null")
        } else {
            val sheet = PatientNameDialog.newInstance(name).apply { setListener(this@ProviderHomeActivity) }
            sheet.show(supportFragmentManager, "patient_enrolled_sheet")
        }
    }

    /**
     * Does nothing when the permission is already granted. When a rationale should be shown, a
     * snackbar offers the app settings instead of asking again; otherwise the system prompt is
     * launched and its result ignored.
     */
    private fun requestNotificationPermission() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                Snackbar
                    .make(binding.root, getString(R.string.notificationRationale), Snackbar.LENGTH_LONG)
                    .setAction(getString(R.string.openSettings)) { openAppSettings(this) }
                    .show()
            } else {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    /**
     * Opens this app's details page through a package: URI built from the package name, with the
     * new-task flag added.
     */
    private fun openAppSettings(activity: ProviderHomeActivity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            data = Uri.fromParts("package", activity.packageName, null)
        }
        activity.startActivity(intent)
    }

    /**
     * Null while the controller has no destination, so every equality check in applyNavState is
     * false.
     */
    private val currentDestinationId: Int?
        get() = navController.currentDestination?.id
}
