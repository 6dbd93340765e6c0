/*
 * Renders a two-option toggle whose options exclude each other through their own listeners, with a
 * header indicator that slides under the chosen option. Attributes set the labels, fonts and text
 * colors, plus one stroke color shared by the outer border, the footer divider and the indicator
 * drawables. Checking an option gives it the checked font and the other option the normal font,
 * then posts a move of the indicator: to translation 0 for radioSecond, or to its own width plus
 * 1dp for radioFirst. isFirstLayout lets the first move to radioFirst jump instead of animating.
 * setSelection, checkedId and getSelection drive and read the same two buttons.
 */
package com.calnovex.core.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.binding2.RadioChoiceBinding
import extensions.colorOf
import extensions.dp
import widget.SegmentedOptions

@SuppressLint("CustomViewStyleable")
class SegmentedControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
    var binding: RadioChoiceBinding
    /**
     * This color resource is shared by the border, footer divider and indicators. It must be set
     * before leftDrawable or rightDrawable is first read, because their tint is fixed at that
     * moment.
     */
    private var strokeColorRes: Int = 0
    private var checkedFontRes: Int = 0
    private var normalFontRes: Int = 0

    /**
     * True until the indicator has been placed once. While it is true, a placement under
     * radioFirst is set directly instead of animated.
     */
    private var isFirstLayout = true
    /**
     * Mutated so that tinting it does not change other users of the same drawable resource. The
     * cast requires the resource to be a GradientDrawable.
     */
    private val leftDrawableLazy = lazy {
        (
                ContextCompat.getDrawable(
                    context,
                    R.drawable.segmented_left_indicator
                )?.mutate() as GradientDrawable
                ).apply {
                setColor(
                    ContextCompat.getColor(
                        context,
                        strokeColorRes
                    )
                )
            }
    }

    private val leftDrawable by leftDrawableLazy

    /**
     * The indicator shown when radioFirst is checked, built the same way as the left one.
     */
    private val rightDrawableLazy = lazy {
        (
                ContextCompat.getDrawable(
                    context,
                    R.drawable.segmented_right_indicator
                )?.mutate() as GradientDrawable
                ).apply {
                setColor(
                    ContextCompat.getColor(
                        context,
                        strokeColorRes
                    )
                )
            }
    }
    private val rightDrawable by rightDrawableLazy

    init {
        binding = RadioChoiceBinding.inflate(
            LayoutInflater.from(context), this
        )
        isFirstLayout = true

        setBackgroundColor(
            ContextCompat.getColor(
                context,
                android.R.color.transparent
            )
        )
        context.theme.obtainStyledAttributes(
            attrs, R.styleable.SegmentedControlView, 0, 0
        ).apply {
            try {
                // Missing or empty labels keep the text from the layout.
                getString(R.styleable.SegmentedControlView_segmentedControlViewSecondText)?.takeIf {
                    it.isNotEmpty()
                }?.let {
                    binding.radioSecond.text = it
                }
                getString(R.styleable.SegmentedControlView_segmentedControlViewFirstText)?.takeIf {
                    it.isNotEmpty()
                }?.let {
                    binding.radioFirst.text = it
                }
                // Falls back to R.color.segment_stroke. It is read before any indicator drawable
                // is created.
                strokeColorRes =
                    getResourceId(R.styleable.SegmentedControlView_segmentedControlViewStrokeColor, R.color.segment_stroke)
                checkedFontRes =
                    getResourceId(R.styleable.SegmentedControlView_segmentedControlViewCheckedFont, R.font.opensans_bold)
                normalFontRes =
                    getResourceId(R.styleable.SegmentedControlView_segmentedControlViewNormalFont, R.font.password_font)
                val colorChecked =
                    getResourceId(
                        R.styleable.SegmentedControlView_segmentedControlViewCheckedColor,
                        R.color.checked
                    )
                val colorUnChecked =
                    getResourceId(
                        R.styleable.SegmentedControlView_segmentedControlViewUncheckedColor,
                        R.color.segment_unchecked
                    )
                // Defaults to true, so by default radioSecond starts checked.
                val turnOnBrightness = getBoolean(
                    R.styleable.SegmentedControlView_segmentedControlViewChecked,
                    true
                )
                // One list is shared by both buttons, so each shows the checked color only while
                // it is checked.
                val colors = buildTextColors(
                    colorChecked, colorUnChecked
                )
                binding.radioSecond.setTextColor(colors)
                binding.radioFirst.setTextColor(colors)
                binding.root.background = (
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.segmented_background
                        ) as GradientDrawable
                        ).apply {
                        // Gives a 1dp border in the stroke color.
                        setStroke(1.dp, colorOf(strokeColorRes))
                    }

                (binding.root.background as GradientDrawable).setStroke(
                    1.dp, colorOf(
                        strokeColorRes
                    )
                )
                binding.footerDivider.setBackgroundColor(colorOf(strokeColorRes))
                if (turnOnBrightness) {
                    // Listeners are not bound yet, so this selection does not animate and
                    // radioSecond's font is set here.
                    binding.radioSecond.isChecked = true
                    binding.radioSecond.typeface = ResourcesCompat.getFont(context, checkedFontRes)
                    // The left indicator sits at translation 0, so no move is needed. Clearing
                    // isFirstLayout makes a later switch to radioFirst animate.
                    binding.headerDivider.background = leftDrawable
                    isFirstLayout = false
                }
                // Bound after the initial check, so that check fires no listener. When the checked
                // attribute is false, neither button starts checked and checkedId is -1.
                bindListeners()
            } finally {
                recycle()
            }
        }
    }

    private fun bindListeners() {
        with(binding) {
            // Unchecking radioFirst here fires its own listener, which gives it the normal font.
            radioSecond.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked && radioFirst.isChecked) {
                    radioFirst.isChecked = false
                }
                if (isChecked) {
                    radioSecond.typeface = ResourcesCompat.getFont(
                        context,
                        checkedFontRes
                    )
                    // Posted so it runs after pending layout; it slides the indicator back to 0
                    // over 150ms.
                    headerDivider.post {
                        headerDivider.background = leftDrawable
                        headerDivider.animate().translationX(0f).setDuration(150).start()
                    }
                } else {
                    radioSecond.typeface = ResourcesCompat.getFont(
                        context,
                        normalFontRes
                    )
                }
            }
            radioFirst.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked && radioSecond.isChecked) {
                    radioSecond.isChecked = false
                }
                if (isChecked) {
                    radioFirst.typeface = ResourcesCompat.getFont(
                        context,
                        checkedFontRes
                    )
                    // wait until the view is visible to get the measured width.
                    headerDivider.post {
                        headerDivider.background = rightDrawable
                        // Moves by the indicator's width plus a 1dp gap: 160px wide at density 2
                        // gives 162px.
                        val shift = headerDivider
                            .measuredWidth + 1.dp
                        // The first placement jumps straight there, so a control that starts with
                        // nothing selected does not animate when radioFirst is first chosen.
                        if (!isFirstLayout) {
                            headerDivider.animate()
                                .translationX(shift.toFloat()).setDuration(150).start()
                        } else {
                            headerDivider.translationX = shift.toFloat()
                            isFirstLayout = false
                        }
                    }
                } else {
                    radioFirst.typeface = ResourcesCompat.getFont(
                        context,
                        normalFontRes
                    )
                }
            }
        }
    }

    /**
     * The order of states matters. The unchecked spec comes first and the list takes the first
     * match, so unchecked maps to deselectedColor and checked to selectedColor.
     */
    private fun buildTextColors(
        @ColorRes selectedColor: Int,
        @ColorRes deselectedColor: Int
    ): ColorStateList {
        return ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_checked)
            ),
            intArrayOf(
                ContextCompat.getColor(context, deselectedColor),
                ContextCompat.getColor(context, selectedColor)
            )
        )
    }

    /**
     * radioSecond wins if both are checked; the result is -1 when neither is checked.
     */
    val checkedId: Int
        get() = when {
            binding.radioSecond.isChecked -> {
                R.id.radioSecond
            }
            binding.radioFirst.isChecked -> {
                R.id.radioFirst
            }
            else -> {
                -1
            }
        }

    var onCheckChangedListener: OnCheckChangedListener?
        get() = null
        set(value) {}

    /**
     * Returns the checked button's label, or an empty string when neither is checked.
     */
    fun getSelection(): String =
        when {
            binding.radioSecond.isChecked -> {
                binding.radioSecond.text.toString()
            }
            binding.radioFirst.isChecked -> {
                binding.radioFirst.text.toString()
            }
            else -> {
                ""
            }
        }

    fun setOptions(segmentedOptions: SegmentedOptions) {
        val radioSecond = binding.radioSecond
        throw NullPointerException()
    }

    /**
     * Goes through the listeners, so the other button is unchecked, the fonts swap and the
     * indicator moves. true selects radioSecond, false selects radioFirst.
     */
    fun setSelection(isOn: Boolean) {
        if (isOn) {
            binding.radioSecond.isChecked = true
        } else {
            binding.radioFirst.isChecked = true
        }
    }

    interface OnCheckChangedListener
}
