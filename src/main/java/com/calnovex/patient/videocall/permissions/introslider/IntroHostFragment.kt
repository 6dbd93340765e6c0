/*
 * Hosts an intro slider made of a ViewPager2, paged by an adapter built from all IntroSlide
 * values, with an IndicatorLayout, a back button (nextButton) and a forward button (loadButton).
 * onViewCreated builds and attaches the adapter, posts the indicator setup, then registers the
 * page and click listeners. Each page change recolors the buttons and dots for that slide, moves
 * the selected dot and sets the button label and visibility. A forward click on the last page
 * sends consent through ConsentService with the session id as a string.
 */
package com.calnovex.patient.videocall.permissions.introslider

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import ui.binding.IntroSliderBinding as FragmentHostintrosliderBinding
import app.onboarding.IntroSlide
import app.onboarding.IntroSliderPagerAdapter
import org.koin.android.ext.android.inject
import permissions.R
import services.ConsentService
import f4.viewBinding

internal class IntroHostFragment : Fragment(R.layout.fragment_hostintroslider) {
    private val introViewModel: ConsentService by inject()
    private val binding: FragmentHostintrosliderBinding by viewBinding(FragmentHostintrosliderBinding::bind)

    /**
     * The count must be set before selecting, because setting it rebuilds all dots as unselected;
     * with 4 slides this gives 4 dots with the first selected.
     */
    private fun bindIndicators(binding: FragmentHostintrosliderBinding, fragment: IntroHostFragment) {
        binding.indicators.apply {
            indicatorCount = fragment.introAdapter.itemCount

        }
        binding.indicators.setSelectedPosition(0)
    }

    private fun setupListeners(){
        binding.apply {
            val fragment = this@IntroHostFragment
            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // The position indexes IntroSlide.values() directly, which matches because the
                    // adapter was built from the same values in enum order.
                    updateSlide(IntroSlide.values()[position])
                    indicators.setSelectedPosition(position)
                    // With 4 slides: page 0 shows next and hides back; pages 1 and 2 show next and
                    // back; page 3 shows done and keeps back visible from page 2.
                    if (position == 0) {
                        loadButton.setText(getString(R.string.intro_next))
                        nextButton.visibility = View.GONE
                    } else if (position == fragment.introAdapter.itemCount - 1) {
                        loadButton.setText(getString(R.string.intro_done))
                    } else {
                        loadButton.setText(getString(R.string.intro_next))
                        nextButton.visibility = View.VISIBLE
                    }

                }

            })
            nextButton.setOnClickListener(fun(v: View) {
                // Back on the first page does nothing.
                if (pager.currentItem == 0) return
                pager.setCurrentItem(pager.currentItem - 1)
            })
            loadButton.setOnClickListener(fun(v: View){
                // These are two separate checks: on the last page consent is sent and the pager
                // stays put, while on earlier pages it only advances. With 4 slides, item 3 sends
                // consent and item 2 moves to 3.
                if (pager.currentItem >= fragment.introAdapter.itemCount - 1) {
                    // If sessionData, session or id is null, toString on the null yields the text
                    // "null", which is what gets passed.
                    val sessionId = introViewModel.sessionData?.session?.id.toString()
                    introViewModel.acceptConsent(sessionId)
                }
                if (pager.currentItem < fragment.introAdapter.itemCount - 1) {
                    pager.setCurrentItem(pager.currentItem + 1)
                }
            })
        }
    }

    private fun updateSlide(slide: IntroSlide) {
        // The when covers every IntroSlide, and LEARN and PROGRESS share one color.
        val colorRes = when (slide) {
            IntroSlide.LEARN, IntroSlide.PROGRESS -> R.color.color_learn
            IntroSlide.SYMPTOM -> R.color.color_symptom
            IntroSlide.VITALS -> R.color.color_vitals
        }

        binding.loadButton.setColor(colorRes)
        binding.nextButton.setStrokeColorResource(colorRes)
        // The same ColorStateList colors the back button text and tints the selected dot.
        val colorStateList = ContextCompat.getColorStateList(requireContext(), colorRes)
        binding.nextButton.setTextColor(colorStateList)
        binding.indicators.indicatorColor = colorStateList
    }

    /**
     * Assigned in onViewCreated before setupListeners and the posted bindIndicators run, both of
     * which read itemCount from it.
     */
    private lateinit var introAdapter: IntroSliderPagerAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val slides = IntroSlide.values().toList()
        introAdapter = IntroSliderPagerAdapter(lifecycle, childFragmentManager, slides)
        binding.apply {
            pager.adapter = introAdapter
            // post runs after onViewCreated returns, by which point the page callback is already
            // registered; inside apply, this is the binding.
            indicators.post { bindIndicators(this, this@IntroHostFragment)
            }
        }
        setupListeners()
    }

}
