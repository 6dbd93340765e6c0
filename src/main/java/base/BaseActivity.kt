package base

import android.graphics.drawable.ColorDrawable
import androidx.annotation.ColorRes
import androidx.annotation.NavigationRes
import androidx.appcompat.app.AppCompatActivity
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
}
