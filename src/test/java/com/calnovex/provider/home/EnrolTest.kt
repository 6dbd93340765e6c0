package com.calnovex.provider.home

import com.calnovex.provider.signIn
import com.calnovex.provider.waitFor
import com.calnovex.provider.startStandInServer
import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.home.DoctorSelectEvent
import app.patientlist.PatientItem
import app.patientlist.PatientListAdapter
import com.calnovex.provider.home.doctorlist.DoctorListAdapter
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.viewpager2.widget.ViewPager2
import com.calnovex.core.view.LoaderButton
import com.calnovex.provider.R
import com.calnovex.provider.enroll_patient.EnrollPatientActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.ProviderStubServer
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

/** Enrolment: the drawer's button opens the three-page wizard; the result comes back to home. */
@RunWith(AndroidJUnit4::class)
class EnrolTest {
    /**
     * Started fresh in every setUp and stopped in tearDown; its state() maps are what the
     * assertions read back.
     */
    private lateinit var server: ProviderStubServer
    /**
     * Kept after openWizard so the wizard's result can be delivered to that same home activity;
     * each openWizard call replaces it.
     */
    private lateinit var home: ActivityScenario<ProviderHomeActivity>
    /**
     * The intent home started for a result: the template for launching the wizard and the request
     * that receiveResult matches the result against.
     */
    private lateinit var sent: Intent

    /**
     * Reads the server's state on every access, so a size taken before a test and one taken after
     * compare two separate snapshots.
     */
    @Suppress("UNCHECKED_CAST")
    private val patients get() = server.state()["patients"] as List<Map<String, Any?>>

    @Before
    fun setUp() {
        server = startStandInServer()
        // The assistant works for both doctors, so page 3 offers a choice of doctor
        signIn("assistant@example.com", "welcome123")
    }

    @After
    fun tearDown() {
        // Koin keeps a global context, so it is stopped here to let the next test's setup start it
        // again; the server is stopped after it.
        stopKoin()
        server.stop()
    }

    /** Home's drawer button starts EnrollPatientActivity for a result; the wizard opens on it. */
    private fun openWizard(): ActivityScenario<EnrollPatientActivity> {
        home = ActivityScenario.launch(ProviderHomeActivity::class.java)
        home.onActivity {
            it.findViewById<View>(R.id.D).performClick()
            // Robolectric only records this start instead of running the wizard, so the recorded
            // intent is captured here and launched by hand below.
            sent = shadowOf(it).nextStartedActivityForResult.intent
        }
        assertEquals("provider.navigation.enroll.patient", sent.action)
        // Launched from a copy of the intent, leaving sent itself for receiveResult;
        // launchActivityForResult lets the test read the wizard's result once it finishes, and
        // idle settles the first page.
        return ActivityScenario.launchActivityForResult<EnrollPatientActivity>(Intent(sent)).also { idle() }
    }

    /**
     * Runs every task queued on the main looper, so posted work such as page changes and dialogs
     * has happened before the next read.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun ActivityScenario<EnrollPatientActivity>.page(): Int {
        // Only an initial value; onActivity runs the block before returning, so the pager's
        // zero-based index replaces it (0 is the first page, 2 the third).
        var page = -1
        onActivity { page = it.findViewById<ViewPager2>(R.id.onboardingPager).currentItem }
        return page
    }

    private fun ActivityScenario<EnrollPatientActivity>.type(id: Int, text: String) {
        // setText fires the field's text watchers, and idle lets any validation they post run.
        onActivity { it.findViewById<EditText>(id).setText(text) }
        idle()
    }

    private fun ActivityScenario<EnrollPatientActivity>.click(id: Int) {
        onActivity { it.findViewById<View>(id).performClick() }
        idle()
    }

    /** Page 1 and 2 filled with a valid name, email and phone; ends on page 3. */
    private fun ActivityScenario<EnrollPatientActivity>.fillContact() {
        type(R.id.searchInput, "Jamie Fox")
        click(R.id.onboardingNextButton)
        // A valid two-word name moves the pager from index 0 to 1.
        assertEquals(1, page())
        // The email is typed into profilePhoneInput and the ten-digit phone into phoneInput.
        type(R.id.profilePhoneInput, "jamie@example.com")
        type(R.id.phoneInput, "2015550123")
        click(R.id.onboardingNextButton)
        assertEquals(2, page())
    }

    /** Picks [option] in the selection sheet that a tap on [field] opens. */
    private fun ActivityScenario<EnrollPatientActivity>.choose(field: Int, option: String) {
        click(field)
        onActivity { activity ->
            val sheet = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
            // Scans the sheet's optionsGroup children for the first RadioButton whose text equals
            // option; first throws if none matches, failing the test.
            sheet.requireDialog().findViewById<View>(R.id.optionsGroup).let { group ->
                (0 until (group as android.view.ViewGroup).childCount).map { group.getChildAt(it) }
                    .filterIsInstance<RadioButton>().first { it.text == option }.performClick()
            }
        }
        // Lets the selection's effects, such as other page 3 fields updating, run before the
        // caller reads them.
        idle()
    }

    /** Name, email and phone, then doctor, event and date on page 3; the server holds the patient and schedule, home shows the name sheet, its confirm starts enrolment again, and the doctor's patient list lists the patient. */
    @Test
    fun enrolsAPatientAndHomeShowsTheName() {
        val wizard = openWizard()
        wizard.fillContact()
        // Page 3's doctor field only gets a click listener once its data has loaded; choosing
        // earlier would tap a view that opens no sheet.
        waitFor { var ready = false; wizard.onActivity { ready = it.findViewById<View>(R.id.detailsTitleText).hasOnClickListeners() }; ready }
        wizard.choose(R.id.detailsTitleText, "Dr. Sam Okafor")
        // Choosing a doctor fills the subtitle with that doctor's profile title.
        wizard.onActivity { assertEquals("Dermatology", it.findViewById<TextView>(R.id.detailsSubtitleText).text.toString()) }
        wizard.choose(R.id.detailsDescriptionText, "Mood check")
        // This tap opens a DatePickerDialog, which ShadowDialog reports as the latest dialog.
        wizard.click(R.id.detailsPhoneInput)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2030, 0, 15) }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // DatePicker months start at 0, so month 0 in updateDate is month 1 in the LocalDate
        // checked below; idle runs the positive button's callback.
        idle()
        // The click goes to the inner button of the LoaderButton, not the LoaderButton view
        // itself.
        wizard.onActivity { it.findViewById<LoaderButton>(R.id.onboardingLoaderButton).button.performClick() }
        // The wizard finishing is taken as the enrolment call having returned successfully.
        waitFor { var done = false; wizard.onActivity { done = it.isFinishing }; done }

        // single fails on zero or on several patients with that name, so a duplicate enrolment
        // would show here.
        val patient = patients.single { it["name"] == "Jamie Fox" }
        assertEquals("jamie@example.com", patient["email"])
        // The server holds the phone with a 1 put in front of the ten digits typed, 2015550123
        // becoming 12015550123.
        assertEquals("12015550123", patient["phone"])
        // The profile comes from the chosen doctor, not from any typed field.
        assertEquals(listOf("prof-derm"), patient["profile"])
        // The schedule is linked to the patient by its auth field holding the new patient's id.
        @Suppress("UNCHECKED_CAST")
        val schedule = (server.state()["schedules"] as List<Map<String, Any?>>).single { it["auth"] == patient["id"] }
        assertEquals("q-phq2", schedule["event"])
        // prov-2 is the doctor chosen on page 3.
        assertEquals("prov-2", schedule["provider"])
        // Cast to Number and then toLong, so whatever numeric type the state map holds is
        // accepted.
        val time = (schedule["time"] as Number).toLong()
        assertTrue(time.toString().endsWith("123"))
        // Converted in the system zone, the stored time falls on the day picked in the dialog.
        assertEquals(LocalDate.of(2030, 1, 15), Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault()).toLocalDate())

        // getResult waits for the wizard to finish and hands back its result code and data.
        val result = wizard.result
        assertEquals(Activity.RESULT_OK, result.resultCode)
        home.onActivity { activity ->
            shadowOf(activity).receiveResult(sent, result.resultCode, result.resultData)
            idle()
            // A missing sheet makes the cast throw, so this also checks the sheet was shown.
            val sheet = activity.supportFragmentManager.findFragmentByTag("patient_enrolled_sheet") as DialogFragment
            assertEquals("Jamie Fox is enrolled. Enrol another patient?",
                sheet.requireDialog().findViewById<TextView>(R.id.u0).text.toString())
            // Tapping this view in the sheet must start enrolment again, shown by the action of
            // the next activity started for a result.
            sheet.requireDialog().findViewById<View>(R.id.m0).performClick()
            assertEquals("provider.navigation.enroll.patient", shadowOf(activity).nextStartedActivityForResult.intent.action)

            // Dr. Okafor's patient list, from the doctor list and his dashboard
            val doctors = activity.findViewById<RecyclerView>(R.id.z)
            // indexOfFirst gives -1 if the doctor is missing, which makes the holder lookup below
            // fail.
            val okafor = (doctors.adapter as DoctorListAdapter).items.indexOfFirst { it is DoctorSelectEvent && it.doctor.provider == "prov-2" }
            // A RecyclerView only has holders for bound positions, so the row is scrolled into
            // place and laid out before it is looked up.
            doctors.scrollToPosition(okafor)
            idle()
            doctors.findViewHolderForAdapterPosition(okafor)!!.itemView.performClick()
            // A lambda, so each read finds the list again after the tap changes what the activity
            // shows.
            val dashboard = { activity.findViewById<RecyclerView>(R.id.f0) }
            waitFor { dashboard()?.findViewHolderForAdapterPosition(0) != null }
            dashboard().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            // The null-safe chain yields an empty list while the list or its adapter is missing,
            // so waitFor can keep polling.
            val names = { (activity.findViewById<RecyclerView>(R.id.V)?.adapter as PatientListAdapter?)?.items.orEmpty()
                .filterIsInstance<PatientItem>().map { it.patientWithProvider.patient.fullName } }
            waitFor { names().isNotEmpty() }
            assertTrue("Jamie Fox" in names())
        }
    }

    private fun ActivityScenario<EnrollPatientActivity>.visible(id: Int): Boolean {
        var shown = false
        // Only VISIBLE counts; INVISIBLE and GONE both read as false.
        onActivity { shown = it.findViewById<View>(id).visibility == View.VISIBLE }
        return shown
    }

    /** A one-word name, an invalid email and a short phone typed straight in (the picker reports no change), before or after the email, each keep the wizard on its page with the form's error; nothing is sent. */
    @Test
    fun formMistakesKeepThePageAndSendNothing() {
        // Snapshot of the server's patients, compared at the end to show that no form mistake sent
        // anything.
        val before = patients.size
        val wizard = openWizard()
        wizard.type(R.id.searchInput, "Jamie")
        wizard.click(R.id.onboardingNextButton)
        // A one-word name leaves the pager on index 0 and shows the name error.
        assertEquals(0, wizard.page())
        assertTrue(wizard.visible(R.id.searchErrorText))

        wizard.type(R.id.searchInput, "Jamie Fox")
        wizard.click(R.id.onboardingNextButton)
        // An email without a domain keeps page index 1 and shows the email error.
        wizard.type(R.id.profilePhoneInput, "jamie@")
        wizard.click(R.id.onboardingNextButton)
        assertEquals(1, wizard.page())
        assertTrue(wizard.visible(R.id.profileErrorText))

        // A short phone typed before the email, then, in a new wizard, after it
        wizard.type(R.id.phoneInput, "31255")
        wizard.type(R.id.profilePhoneInput, "jamie@example.com")
        wizard.click(R.id.onboardingNextButton)
        assertEquals(1, wizard.page())
        assertTrue(wizard.visible(R.id.profileHintText))

        // A fresh wizard replaces home and sent; here the phone is typed after the email, and the
        // outcome must be the same.
        openWizard().apply {
            type(R.id.searchInput, "Jamie Fox")
            click(R.id.onboardingNextButton)
            type(R.id.profilePhoneInput, "jamie@example.com")
            type(R.id.phoneInput, "31255")
            click(R.id.onboardingNextButton)
            assertEquals(1, page())
            assertTrue(visible(R.id.profileHintText))
        }
        // Neither wizard added a patient to the server.
        assertEquals(before, patients.size)
    }

    /** Back from page 3 (an event chosen, no date) moves one page back and one tap on Next moves on; with the server gone the enrol fails and the wizard stays open on its last page. */
    @Test
    fun backStepsOnePageAndAFailedEnrolStaysOnTheWizard() {
        val wizard = openWizard()
        wizard.fillContact()
        waitFor { var ready = false; wizard.onActivity { ready = it.findViewById<View>(R.id.detailsTitleText).hasOnClickListeners() }; ready }
        wizard.choose(R.id.detailsTitleText, "Dr. Dana Reyes")
        wizard.choose(R.id.detailsDescriptionText, "Intake")
        // Back goes through the activity's back dispatcher, and the assertion below requires it to
        // step exactly one page back.
        wizard.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        idle()
        assertEquals(1, wizard.page())
        wizard.click(R.id.onboardingNextButton)
        // Page 2's data is still valid, so one Next tap is enough to return.
        assertEquals(2, wizard.page())

        wizard.choose(R.id.detailsDescriptionText, "No event")
        // With the server stopped, the enrol request can't succeed.
        server.stop()
        wizard.onActivity { it.findViewById<LoaderButton>(R.id.onboardingLoaderButton).button.performClick() }
        // The progress bar no longer being visible is taken as the request having ended.
        waitFor { var failed = false; wizard.onActivity { failed = it.findViewById<LoaderButton>(R.id.onboardingLoaderButton).progressBar.visibility != View.VISIBLE }; failed }
        // A failed enrol leaves the wizard open, neither finishing nor moving off the last page.
        wizard.onActivity { assertFalse(it.isFinishing) }
        assertEquals(2, wizard.page())
    }
}
