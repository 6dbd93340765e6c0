/*
 * Feeds ViewPager2 with one IntroSliderFragment per slide in fragmentList, so the page count and
 * order follow that list exactly.
 */
package app.onboarding

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class IntroSliderPagerAdapter(
    lifecycle: Lifecycle,
    fragmentManager: FragmentManager,
    private val fragmentList: List<IntroSlide>
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = fragmentList.size

    override fun createFragment(position: Int): IntroSliderFragment {
        return IntroSliderFragment.Companion.newInstance(fragmentList[position])
    }
}
