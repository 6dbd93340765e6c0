/*
 * Supplies the three enrollment form pages to a ViewPager2, which asks createFragment for each
 * position as it is needed and saves and restores page state through the given manager and
 * lifecycle.
 */
package app.enroll

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.garlazo.ContactDetailFormFragment
import app.garlazo.InputFormFragment
import app.garlazo.ScheduleEventFormFragment

class EnrollPagerAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(
    fm,
    lifecycle
) {
    override fun getItemCount() = 3

    override fun createFragment(
        position: Int
    ) : Fragment {
        // Because getItemCount returns 3, the pager asks only for positions 0 to 2, so the empty
        // Fragment branch is not reached through paging.
        return when(position) {
            0 -> InputFormFragment()
            1 -> ContactDetailFormFragment()
            2 -> ScheduleEventFormFragment()
            else -> Fragment()
        }
    }
}
