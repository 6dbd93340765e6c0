package app.base

import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.annotation.NavigationRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import com.calnovex.provider.R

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
        setStatusBarColor(R.color.toolbarLight)
    }

    @NavigationRes
    private var navGraph = 0

    /** Makes the layout's toolbar the action bar. */
    fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(com.calnovex.provider.R.id.toolbar))
    }

    /** The graph [setNavHost] shows. */
    fun setNavGraph(@NavigationRes graph: Int) {
        navGraph = graph
    }

    /** Shows the graph set by [setNavGraph] in the layout's NavHostFragment [host]. */
    fun setNavHost(@IdRes host: Int) {
        (supportFragmentManager.findFragmentById(host) as NavHostFragment).navController.setGraph(navGraph)
    }

    /** Where an activity starts observing its view models; none by default. */
    open fun setupObservers() {}
}
