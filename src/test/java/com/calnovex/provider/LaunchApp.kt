/*
 * Walks the app from its launcher activity through up to five screens under Robolectric. The
 * server starts in a field initializer, so it is running before launch. launch looks up the
 * launcher through the package manager and launches each intent with ActivityScenario. It idles
 * the main looper, records the screen through report, and takes the next intent from the shadow
 * application's list of started activities. report draws the decor view into a bitmap and writes
 * it, along with the indented text tree that dump builds.
 */
package com.calnovex.provider

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.ProviderStubServer
import java.io.File
import java.time.Duration

/**
 * Not a test: the app's start command (README). It starts the stand-in server (stubs/) on the port of the app's
 * base_url setting; Robolectric plays Android: it creates the Application from the manifest, then this starts the
 * LAUNCHER activity, lets each screen settle, writes a PNG screenshot and a
 * view-tree dump of it to target/screens/, and follows the activity each screen starts, a few screens deep.
 *   mvn -q test -Dlaunch
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp {
    private val out = File("target/screens").apply { mkdirs() }

    /**
     * The port comes from the app's own base_url string, so the app reaches this server without
     * any change to its settings.
     */
    private val server = ProviderStubServer.start(Uri.parse(
        ApplicationProvider.getApplicationContext<Application>().getString(R.string.base_url)).port)

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    @Test
    fun launch() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        println("LaunchApp: stand-in server at ${server.baseUrl()}; started ${app.javaClass.name}")
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // first() throws if no activity in the package answers MAIN with the LAUNCHER category.
        val launcher = app.packageManager.queryIntentActivities(main, 0).first().activityInfo.name
        // Class.forName checks that the launcher class is on the classpath. If it is missing, only
        // the Application has run and launch returns early.
        if (runCatching { Class.forName(launcher) }.isFailure) {
            println("LaunchApp: the launcher $launcher is not in the build yet; only the Application was started")
            return
        }
        var intent: Intent? = Intent(main).setClassName(app, launcher).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        var screen = 1
        // Stops when a screen started no activity, or after the fifth screen.
        while (intent != null && screen <= 5) {
            println("LaunchApp: screen $screen: ${intent.component?.className ?: intent.action}")
            val scenario = ActivityScenario.launch<Activity>(intent)
            // Advances the main looper by 5 s of simulated time, so posted and delayed work runs
            // before the screen is recorded.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            scenario.onActivity { report(it, "screen-$screen") }
            // nextStartedActivity removes and returns the oldest recorded intent, or null when
            // there is none, so only one started activity is followed per screen.
            intent = shadowOf(app).nextStartedActivity
            screen++
        }
    }

    private fun report(activity: Activity, name: String) {
        val root = activity.window.decorView
        // Bitmap.createBitmap rejects a zero width or height. A view not laid out (0x0) therefore
        // yields a 1x1 bitmap.
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(out, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File(out, "$name.txt").writeText(dump(root, 0))
        println("LaunchApp: wrote target/screens/$name.png and $name.txt")
    }

    private fun dump(v: View, depth: Int): String {
        // Hidden views return an empty string, so their whole subtree is left out.
        if (!v.isShown) return ""
        // getResourceEntryName throws for ids that have no resource entry, and runCatching turns
        // those into null.
        val id = if (v.id != View.NO_ID) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
        val text = (v as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        // Produces one line per view, such as "  TextView #title "Hi" [0,48 320x40]": two spaces
        // per depth level, then the class, the id and the text when present, and the position and
        // size.
        val sb = StringBuilder("  ".repeat(depth) + v.javaClass.simpleName + (id?.let { " #$it" } ?: "") + text +
            " [${v.left},${v.top} ${v.width}x${v.height}]\n")
        if (v is ViewGroup) for (i in 0 until v.childCount) sb.append(dump(v.getChildAt(i), depth + 1))
        return sb.toString()
    }
}
