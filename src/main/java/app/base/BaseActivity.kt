package app.base

import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

/**
 * The app's activities: status-bar colouring shared by the screens.
 */
abstract class BaseActivity : AppCompatActivity() {

    /** Colours the status bar with a colour resource. */
    fun setStatusBarColor(@ColorRes color: Int) {
        window?.statusBarColor = ContextCompat.getColor(this, color)
    }

    /** Gives the status bar the light toolbar's colour. */
    fun setStatusBar() {
        setStatusBarColor(ColorIds.toolbarLight)
    }
}
