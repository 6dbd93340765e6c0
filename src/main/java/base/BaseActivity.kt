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
}
