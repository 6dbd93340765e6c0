package base

import android.graphics.drawable.ColorDrawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.NavigationRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment

/** The app's activities: toolbar shown or hidden, and the nav host's graph. */
abstract class BaseActivity : AppCompatActivity() {

    fun hideToolbar() {
        supportActionBar?.hide()
    }

    fun showToolbar() {
        supportActionBar?.show()
    }

    fun applyToolbarConfig(@ColorRes color: Int) {
        supportActionBar?.setBackgroundDrawable(ColorDrawable(getColor(color)))
    }

    /** Sets [graph] on the layout's nav host. */
    fun setUpNavigation(@NavigationRes graph: Int) {
        supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first().navController.setGraph(graph)
    }

    /** Makes the layout's toolbar the action bar, with the up button that goes back. */
    fun setupNavigation() {
        setSupportActionBar(findViewById<Toolbar>(com.calnovex.provider.R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /** The up button's icon for the screen shown. */
    fun setToolbarMode(@DrawableRes icon: Int) {
        supportActionBar?.setHomeAsUpIndicator(icon)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    fun setBackgroundColorRes(@ColorRes color: Int) = applyToolbarConfig(color)

    @DrawableRes
    private var navigationIcon = 0

    /** Shows the action bar's up button with [icon]. */
    fun setNavigationIconRes(@DrawableRes icon: Int) {
        navigationIcon = icon
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(icon)
    }

    fun setTextColorRes(@ColorRes color: Int) = setTitleColor(getColor(color))

    /** Tints the up button set by [setNavigationIconRes]. */
    fun setTintColorRes(@ColorRes color: Int) {
        if (navigationIcon == 0) return
        getDrawable(navigationIcon)?.mutate()?.let {
            it.setTint(getColor(color))
            supportActionBar?.setHomeAsUpIndicator(it)
        }
    }
}
