/*
 * Robolectric tests that turn question JSON into a QuestionV2 with the Koin Moshi, have
 * QuestionViewFactory build its view inside a QuestionHost activity, then drive the widgets and
 * check what the view reports. Every view is wired to two collectors: the response-change listener
 * puts its latest list in answer, and the action listener adds each RouteEvent to events. show
 * attaches the view, drains the main looper, then clears both collectors, so assertions see only
 * what the test's own taps and typing caused. page signs in before calling show; show alone reuses
 * the current session.
 */
package com.calnovex.provider.questionnaire

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.questionnaire.builder.BlockBackEvent
import app.questionnaire.builder.NoErrorAction
import app.questionnaire.builder.QuestionActionListener
import app.questionnaire.builder.QuestionView
import app.questionnaire.builder.ResponseChangeListener
import app.questionnaire.builder.RouteEvent
import app.questionnaire.builder.StartActivityEvent
import app.questionnaire3.HasId
import com.calnovex.core.view.OtherOptionView
import com.calnovex.core.view.toggleviews.MultiLineChip
import com.calnovex.models.questionnaire.question.DateOption
import com.calnovex.models.questionnaire.question.ImageUploadOption
import com.calnovex.models.questionnaire.question.QuestionResponse
import com.calnovex.models.questionnaire.question.QuestionV2
import com.calnovex.models.questionnaire.question.SelectionOptionV2
import com.calnovex.models.questionnaire.question.SignatureOption
import com.calnovex.models.questionnaire.question.TextOption
import com.calnovex.models.questionnaire.question.UnitOption
import com.richpath.RichPathView
import android.graphics.RectF
import com.calnovex.provider.R
import com.calnovex.core.utils.image.FullScreenImageActivity
import com.calnovex.provider.signIn
import com.calnovex.provider.startStandInServer
import com.calnovex.provider.waitFor
import com.calnovex.questionnaire.core.questions.SelectionChipView
import com.github.gcacace.signaturepad.views.SignaturePad
import com.calnovex.view.verticalslider.VerticalSlider
import com.calnovex.view.video_player.views.VideoPlayerActivity
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.shawnlin.numberpicker.NumberPicker
import com.squareup.moshi.Moshi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import questionnaire.screens.QuestionViewFactory
import java.io.File

/** The question views as QuestionViewFactory builds them for a page, against the stand-in server. */
@RunWith(AndroidJUnit4::class)
class QuestionViewsTest {
    /**
     * A new server starts for each test instance, because JUnit builds one instance per test;
     * tearDown stops it.
     */
    private val server = startStandInServer()
    /**
     * A getter, so each use looks up the Koin context that is current at that moment instead of
     * keeping one.
     */
    private val koin get() = GlobalContext.get()
    /**
     * setup() takes the host through create, start and resume, so its PAGE container exists before
     * any question is attached.
     */
    private val host = Robolectric.buildActivity(QuestionHost::class.java).setup().get()
    /**
     * The last list the view sent through its response-change listener, or null when nothing has
     * changed since show.
     */
    private var answer: List<HasId>? = null
    /**
     * Every RouteEvent the view sent through its action listener, in the order sent.
     */
    private val events = mutableListOf<RouteEvent>()

    @After
    fun tearDown() {
        // Koin is stopped before the server so the next test's instance starts with no modules or
        // server left over.
        stopKoin()
        server.stop()
    }

    /** The page of one question: the factory's view, bound with the patient pt-1 and event ev-2's hand-off token. */
    private fun page(json: String, response: QuestionResponse<*>? = null): View {
        // Signing in must happen before show, because the factory reads its dependencies from
        // Koin.
        signIn()
        return show(json, response)
    }

    /** The page of one question, for the signed-in session. */
    private fun show(json: String, response: QuestionResponse<*>? = null): View {
        // The !! makes a JSON string that decodes to null fail the test here.
        val question = koin.get<Moshi>().adapter(QuestionV2::class.java).fromJson(json)!!
        // The question id is not passed; the patient pt-1, token ho-ev2 and event ev-2 are fixed
        // for every page. isReadOnly is false so inputs accept edits, and !! fails the test when
        // the factory builds no view for the type.
        val view = koin.get<QuestionViewFactory>().createView(
            question, response, QuestionActionListener { events += it }, "Calnovex", host, "pt-1", "ho-ev2",
            isReadOnly = false, eventId = "ev-2"
        )!!
        (view as QuestionView).responseChangeListener = ResponseChangeListener { answer = it }
        // The container is emptied first, so it only ever holds one question view and tree
        // searches cannot find an earlier page.
        host.findViewById<LinearLayout>(QuestionHost.PAGE).apply { removeAllViews(); addView(view) }
        // Queued main-thread work from binding runs now, so any callbacks it sends happen before
        // the reset below.
        idle()
        // Resetting after idle() means an answer or event sent while the view set itself up is not
        // mistaken for one the test caused.
        answer = null
        events.clear()
        return view
    }

    /**
     * Runs every main-looper task that is due, including posted UI updates and listener calls.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Depth-first preorder: the view, then each child's whole subtree in child order. For example,
     * a group holding a TextView and then a layout with an EditText gives [group, TextView,
     * layout, EditText].
     */
    private fun View.tree(): List<View> = listOf(this) + ((this as? ViewGroup)?.children()?.flatMap { it.tree() } ?: emptyList())

    /**
     * Keeps preorder, so first() and single() on the result choose by position in the tree.
     */
    private inline fun <reified T : View> View.all(): List<T> = tree().filterIsInstance<T>()

    private fun ViewGroup.children() = (0 until childCount).map { getChildAt(it) }

    /**
     * Matches the whole text exactly; first() throws when no TextView has it.
     */
    private fun View.text(text: String): TextView = all<TextView>().first { it.text.toString() == text }

    /**
     * Fails with a null-pointer or cast error when nothing was answered or an answer item is not a
     * SelectionOptionV2.
     */
    private fun values() = answer!!.map { (it as SelectionOptionV2).value }

    @Test
    fun selectionKindsAnswerWithTheChosenOptions() {
        // The tapped label "2" answers with option value "1", so the radio labels read one more
        // than the values they stand for.
        page("""{"type":"radio","id":"r","question":"Pain?","options":[{"id":"0","value":"0"},{"id":"1","value":"1"},{"id":"2","value":"2"}]}""")
            .text("2").performClick()
        assertEquals(listOf("1"), values())

        // The tap goes to the label's parent, which takes the click for a binary option.
        page("""{"type":"binary","id":"b","question":"Smoker?","options":[{"id":"yes","value":"Yes"},{"id":"no","value":"No"}]}""")
            .text("No").let { (it.parent as View).performClick() }
        assertEquals(listOf("No"), values())

        // The answer keeps the order of the taps, Fever before Headache, not the order of the
        // options.
        val bubbles = page("""{"type":"select","id":"s","question":"Symptoms","options":[{"id":"h","value":"Headache"},{"id":"f","value":"Fever"}]}""")
        bubbles.all<MultiLineChip>().first { it.text == "Fever" }.performClick()
        bubbles.all<MultiLineChip>().first { it.text == "Headache" }.performClick()
        assertEquals(listOf("Fever", "Headache"), values())

        // Body map: a tap on a part of the map picks it.
        val body = page("""{"type":"human_map","id":"hm","question":"Where does it hurt?"}""")
        // measure(0, 0) passes UNSPECIFIED specs, and the fixed 1080 by 6000 layout gives the map
        // a real size so touch points can be worked out.
        host.window.decorView.let { it.measure(0, 0); it.layout(0, 0, 1080, 6000) }
        val map = body.all<RichPathView>().first { it.isShown }
        // The head path's bounds, in the map's own drawing coordinates.
        val head = RectF().also { map.findRichPathByName("head")!!.computeBounds(it, true) }
        // The drawing is treated as 100 by 200 and fitted and centred. For a 1000 by 1000 map,
        // scale is min(10, 5) = 5, the drawing is 500 by 1000, the x offset is (1000 − 500) / 2 =
        // 250, and a head centre at (50, 20) lands at (500, 100).
        val scale = minOf(map.width / 100f, map.height / 200f)
        val x = (map.width - 100 * scale) / 2 + head.centerX() * scale
        val y = (map.height - 200 * scale) / 2 + head.centerY() * scale
        // A down and an up at the same point, both at time 0, count as one tap.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { map.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, x, y, 0)) }
        assertEquals(listOf("head"), values())

        // Chips are matched by getText(), the chip's own accessor, not by a TextView's text.
        val boxes = page("""{"type":"box_select","id":"x","question":"Days","options":[{"id":"mo","value":"Mon"},{"id":"tu","value":"Tue"}]}""")
        boxes.all<SelectionChipView>().first { it.getText() == "Tue" }.performClick()
        assertEquals(listOf("Tue"), values())
    }

    @Test
    fun numericKindsAnswerWithTheChosenValue() {
        // Setting the rating bar's progress to 3 is enough to produce the answer, with no tap.
        val stars = page("""{"type":"star","id":"st","question":"Rate us","options":[{"id":"1","value":"1"},{"id":"2","value":"2"},{"id":"3","value":"3"},{"id":"4","value":"4"},{"id":"5","value":"5"}]}""")
        (stars.all<com.calnovex.core.view.StarRatingView>().single()).progress = 3
        assertEquals(listOf("3"), values())

        // With min 0 and max 3, the picker still reports a maxValue of 4, and picker value 4
        // answers with option value "3".
        val scroller = page("""{"type":"scroller","id":"sc","question":"Cups of coffee","min":0,"max":3,"options":[{"id":"0","value":"0","description":"None"},{"id":"3","value":"3","description":"Three"}]}""")
        val picker = scroller.all<NumberPicker>().single()
        assertEquals(4, picker.maxValue)
        picker.value = 4
        // Setting value alone does not fire the change listener, so the private notifyChange is
        // called by reflection with old value 0 and new value 4.
        picker.javaClass.getDeclaredMethod("notifyChange", Int::class.java, Int::class.java)
            .apply { isAccessible = true }.invoke(picker, 0, 4)
        assertEquals(listOf("3"), values())

        // A slider whose saved answer is blank opens unanswered, on its first tick.
        val slider = page("""{"type":"slider","id":"sl","question":"Pain","options":[{"id":"0","value":"0","description":"None"},{"id":"2","value":"2","description":"Worst"}]}""",
            QuestionResponse(listOf(SelectionOptionV2(id = "sl-0", value = "")), "sl", null))
        // A saved answer whose value is blank puts the slider on progress 1, its first tick, and
        // not on a chosen value.
        assertEquals(1, slider.all<VerticalSlider>().single().progress)
    }

    @Test
    fun textAndDateKindsAnswerWithWhatIsTyped() {
        val text = page("""{"type":"text","id":"t","question":"Anything else?"}""")
        val input = text.all<EditText>().single()
        input.setText("Sleeping better")
        // The text answer is only sent when focus is lost, so the listener is called directly with
        // hasFocus false.
        input.onFocusChangeListener.onFocusChange(input, false)
        assertEquals("Sleeping better", (answer!!.single() as TextOption).answer)

        val unit = page("""{"type":"unit","id":"u","question":"Weight","options":[{"id":"kg","value":"kg","display_text":"kg"}]}""")
        // The unit answer is sent on the text change itself: its value is the unit "kg" and its
        // answer is the typed "70".
        unit.all<EditText>().single().setText("70")
        (answer!!.single() as UnitOption).let { assertEquals(listOf("kg", "70"), listOf(it.value, it.answer)) }

        val date = page("""{"type":"date","id":"d","question":"Date of birth","prompt":["month","date","year"]}""")
        (date as QuestionView).onResume()
        // The first three EditTexts in tree order, which match the prompt order month, date, year.
        val (month, day, year) = date.all<EditText>()
        month.setText("07"); day.setText("04"); year.setText("1990")
        // The date answer is only sent after posted work runs.
        idle()
        val option = answer!!.single() as DateOption
        assertEquals(listOf(7, 4, 1990), listOf(option.month, option.date, option.year))
    }

    @Test
    fun aMonthTypedPastTwelveKeepsItsFirstDigitAndCarriesTheSecond() {
        val date = page("""{"type":"date","id":"d","question":"Date of birth","prompt":["month","date","year"]}""")
        (date as QuestionView).onResume()
        val (month, day, year) = date.all<EditText>()
        // Typing 1 then 5 gives "15", which is more than 12; the month keeps "01" and the 5 moves
        // on to the day as "05".
        month.setText("1"); month.append("5")
        idle()
        assertEquals(listOf("01", "05"), listOf(month.text.toString(), day.text.toString()))
        year.setText("1990")
        idle()
        val option = answer!!.single() as DateOption
        assertEquals(listOf(1, 5, 1990), listOf(option.month, option.date, option.year))
    }

    @Test
    fun aRequiredQuestionLeftEmptyBlocksNextUntilAnswered() {
        // A mandatory validation makes the empty question block going on.
        val text = page("""{"type":"text","id":"t","question":"Reason for visit","validations":[{"type":"mandatory","mandatory":true}]}""") as QuestionView
        // onResume runs the validation, and the empty field sends a BlockBackEvent.
        text.onResume()
        assertTrue(events.last() is BlockBackEvent)
        (text as View).all<EditText>().single().setText("Check-up")
        // Typing text clears the block with NoErrorAction, with no need to lose focus.
        assertTrue(events.last() == NoErrorAction)
    }

    @Test
    fun theQuerySheetListsTheServersOptions() {
        val query = page("""{"type":"query","id":"q","question":"Your pharmacy","query_type":"pharmacy:pharmacy","single":true,"other":true}""")
        // The options are fetched from the server; the progress bar hiding marks the end of
        // loading.
        waitFor { idle(); query.all<android.widget.ProgressBar>().single().visibility != View.VISIBLE }
        // Tapping the hint opens a sheet, taken to be the last fragment added.
        query.text(host.getString(R.string.selection_hint)).performClick()
        idle()
        val sheet = host.supportFragmentManager.fragments.last().requireView()
        // A question that takes other answers offers the free-text entry, single-select or not.
        assertEquals(View.VISIBLE, sheet.all<OtherOptionView>().single().visibility)
        val list = sheet.all<RecyclerView>().single()
        // Without a measure and layout pass the RecyclerView binds no rows, so no row text can be
        // found.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val rows = list.all<TextView>().map { it.text.toString() }
        assertTrue(rows.containsAll(listOf("Main Street Pharmacy", "Riverside Drugs")))
        // The row at adapter position 1 is Riverside Drugs, and a single tap answers with it.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        assertEquals(listOf("Riverside Drugs"), values())
    }

    @Test
    fun theQuerySheetOpenedAgainWithTheServerFailingListsTheOptionsItHad() {
        val json = """{"type":"query","id":"q","question":"Your pharmacy","query_type":"pharmacy:pharmacy","single":true}"""
        fun sheetRows(query: View): List<String> {
            // Waits for loading to end, opens the sheet, and reads the text of every bound row.
            waitFor { idle(); query.all<android.widget.ProgressBar>().single().visibility != View.VISIBLE }
            query.text(host.getString(R.string.selection_hint)).performClick()
            idle()
            val list = host.supportFragmentManager.fragments.last().requireView().all<RecyclerView>().single()
            list.measure(0, 0); list.layout(0, 0, 1000, 2000)
            return list.all<TextView>().map { it.text.toString() }
        }
        assertTrue(sheetRows(page(json)).containsAll(listOf("Main Street Pharmacy", "Riverside Drugs")))
        // The server's pharmacy query data is deleted, and show is then used without signing in
        // again. The same two rows still appear, so the second sheet lists options from the first
        // load.
        @Suppress("UNCHECKED_CAST")
        (server.state()["query"] as MutableMap<String, Any?>).remove("pharmacy")
        assertTrue(sheetRows(show(json)).containsAll(listOf("Main Street Pharmacy", "Riverside Drugs")))
    }

    @Test
    fun mediaQuestionsOpenTheirScreensAndTakeBackTheResult() {
        // Image upload: the picked photo is uploaded and the server holds the file.
        val upload = page("""{"type":"image_upload","id":"iu","question":"Insurance card","category_type":"insurance"}""")
        // A three-byte file in the host's cache stands for the picked photo, so the bytes can be
        // checked after the upload.
        val photo = File(host.cacheDir, "card.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        upload.onActivityResult(199, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // The upload runs off the main thread, so the main looper is idled again until an
        // ImageUploadOption arrives.
        waitFor { idle(); answer?.firstOrNull() is ImageUploadOption }
        val url = (answer!!.single() as ImageUploadOption).value!!
        // The file at the answered URL must have exactly the three bytes that were written.
        assertTrue(java.net.URL(url).readBytes().contentEquals(byteArrayOf(1, 2, 3)))

        // Full-screen image: the uploaded photo opens full screen, and back returns to the page.
        val full = Robolectric.buildActivity(FullScreenImageActivity::class.java, Intent().putExtra("image_url_key", url)).setup().get()
        assertTrue(full.findViewById<View>(R.id.image) is android.widget.ImageView)
        // Back finishes the full-screen activity.
        full.onBackPressedDispatcher.onBackPressed()
        assertTrue(full.isFinishing)

        // Signature: the sign link opens SignatureActivity, whose result is the answer.
        val sign = page("""{"type":"sign_document","id":"sd","question":"Consent","attachments":[{"type":"text","text":"I agree."}],"signature":{"acknowledgement_only":false}}""")
        // Tapping the sign prompt only sends a StartActivityEvent; the view does not start the
        // activity itself.
        sign.text(host.getString(R.string.sign_prompt)).performClick()
        val open = events.filterIsInstance<StartActivityEvent>().last()
        assertEquals("com.calnovex.questionnaire.core.questions.SignatureActivity", open.intent.component!!.className)
        // The patient signs on SignatureActivity; the signature is uploaded and its URL handed back.
        @Suppress("UNCHECKED_CAST")
        val signing = Robolectric.buildActivity(Class.forName(open.intent.component!!.className) as Class<Activity>, open.intent).setup().get()
        val pad = signing.window.decorView.all<SignaturePad>().single()
        // Down at (10, 10), a move to (60, 60) and an up at (90, 90) draw one diagonal stroke, so
        // the pad is not empty.
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 60f, MotionEvent.ACTION_UP to 90f)
            .forEach { (action, at) -> pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at, at, 0)) }
        signing.window.decorView.text(host.getString(R.string.sign_submit)).performClick()
        // Submitting uploads the signature, and the activity finishes once its result is ready.
        waitFor { idle(); signing.isFinishing }
        val signed = shadowOf(signing).resultIntent
        // The result is handed back with the request code the view asked for.
        sign.onActivityResult(open.requestCode, Activity.RESULT_OK, signed)
        val signedUrl = (answer!!.single() as SignatureOption).value!!
        // The answer is the URL the signing screen put in key_image_url.
        assertEquals(signed.getStringExtra("key_image_url"), signedUrl)
        assertTrue(java.net.URL(signedUrl).readBytes().isNotEmpty())

        // Video: full screen opens the player, which hands back where it stopped.
        val video = page("""{"type":"video","id":"v","question":"Watch","video_url":"http://x/v.mp4"}""")
        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java,
            Intent().putExtra(VideoPlayerActivity.KEY_VIDEO_URL, "http://x/v.mp4").putExtra(VideoPlayerActivity.KEY_POSITION_ITEM, 1234L)).setup().get()
        // The controls show with the system bars; a tap hides both, so the video plays full screen, and a tap brings them back.
        val screen = player.window.decorView.all<StyledPlayerView>().single()
        // True when any system-bar type is among the types the window asked to show.
        fun systemBarsShown() = player.window.insetsController!!.requestedVisibleTypes and WindowInsets.Type.systemBars() != 0
        screen.performClick(); idle()
        assertTrue(!screen.isControllerFullyVisible && !systemBarsShown())
        screen.performClick(); idle()
        assertTrue(screen.isControllerFullyVisible && systemBarsShown())
        // Finishing the player makes it set its result, which carries the start position 1234.
        player.finish()
        val result = shadowOf(player).resultIntent
        assertEquals(1234L, result.getLongExtra(VideoPlayerActivity.KEY_POSITION_ITEM, 0))
        // The player's result is handed back to the video view; nothing after this checks what the
        // view does with it.
        video.onActivityResult(1001, Activity.RESULT_OK, result)
    }

    /**
     * Casts to QuestionView, so the call throws when the view is not one.
     */
    private fun View.onActivityResult(request: Int, result: Int, data: Intent) =
        (this as QuestionView).onActivityResult(request, result, data)
}

/** A plain screen that holds one question page. */
class QuestionHost : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so the AppCompat parent creates its views with
        // it.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        // A vertical LinearLayout with the PAGE id is the whole screen, and show puts each
        // question view into it.
        setContentView(LinearLayout(this).apply { id = PAGE; orientation = LinearLayout.VERTICAL })
    }

    companion object {
        /**
         * Created once when the class loads, so every QuestionHost in the process uses the same
         * id.
         */
        val PAGE = View.generateViewId()
    }
}
