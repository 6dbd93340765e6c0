/*
 * Shows one onboarding slide. The factory stores the slide's ordinal in the fragment arguments.
 * onViewCreated reads it back, picks that slide's drawable, title, description and title colour,
 * and hands them to bindContent to fill the bound views. The arguments must exist before the view
 * is created, and newInstance ensures this by attaching them to the new instance.
 */
package app.onboarding

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import ui.binding.TextImageBinding as FragmentIntroductionsliderBinding
import permissions.R
import f4.viewBinding

class IntroSliderFragment : Fragment(R.layout.fragment_introductionslider) {

    private val binding by viewBinding(FragmentIntroductionsliderBinding::bind)
    /**
     * Bundle key shared by newInstance when writing the ordinal and onViewCreated when reading it,
     * so both sides must use the same string.
     */
    private var fragmentTypeKey = "arg_fragment_type_key"

    companion object {
        // The slide is passed as its enum ordinal
        fun newInstance(slide: IntroSlide) = IntroSliderFragment().apply {
            arguments = Bundle().apply {
                // Keeping the slide in arguments rather than a field lets it survive the framework
                // recreating the fragment, because the arguments bundle is restored with it.
                putInt(fragmentTypeKey, slide.ordinal)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val slides = IntroSlide.values()
        // With no arguments, or a missing key (getInt then returns 0), this falls back to the
        // first enum value; a stored ordinal must still be a valid index into values().
        val type = slides[arguments?.getInt(fragmentTypeKey) ?: 0]

        // LEARN and PROGRESS share the default colour, while SYMPTOM and VITALS each get their own
        // title tint.
        when (type) {
            IntroSlide.LEARN -> {
                val drawable =
                    ContextCompat.getDrawable(requireActivity(), R.drawable.ic_intro_learn)
                val title = getString(R.string.intro_learn_title)
                val description = getString(R.string.intro_learn_description)
                bindContent(
                    drawable,
                    title,
                    description,
                    ContextCompat.getColorStateList(requireContext(), R.color.intro_default_color)
                )
            }
            IntroSlide.SYMPTOM -> {
                val drawable =
                    ContextCompat.getDrawable(requireActivity(), R.drawable.ic_intro_symptom)
                val title = getString(R.string.intro_symptom_title)
                val description = getString(R.string.intro_symptom_description)
                bindContent(
                    drawable,
                    title,
                    description,
                    ContextCompat.getColorStateList(requireContext(), R.color.intro_symptom_color)
                )
            }
            IntroSlide.PROGRESS -> {
                val drawable =
                    ContextCompat.getDrawable(requireActivity(), R.drawable.ic_intro_progress)
                val title = getString(R.string.intro_progress_title)
                val description = getString(R.string.intro_progress_description)
                bindContent(
                    drawable,
                    title,
                    description,
                    ContextCompat.getColorStateList(requireContext(), R.color.intro_default_color)
                )
            }
            IntroSlide.VITALS -> {
                val drawable =
                    ContextCompat.getDrawable(requireActivity(), R.drawable.ic_intro_vitals)
                val title = getString(R.string.intro_vitals_title)
                val description = getString(R.string.intro_vitals_description)
                bindContent(
                    drawable,
                    title,
                    description,
                    ContextCompat.getColorStateList(requireContext(), R.color.intro_vitals_color)
                )
            }
        }
    }

    /**
     * Only the title takes the tint colour; the icon and body text keep their layout styling.
     */
    private fun bindContent(
        drawable: Drawable?,
        title: String,
        description: String,
        tintColor: ColorStateList?
    ) {
        with(binding) {
            iconImage.setImageDrawable(drawable)
            titleText.text = title
            bodyText.text = description
            titleText.setTextColor(tintColor)
        }
    }
}
