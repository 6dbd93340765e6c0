/*
 * Keeps the check box's font and the frame's background in step with the checked state. The init
 * block first styles the frame for the starting state, then installs its own listener on the check
 * box. From then on, each change restyles first and then forwards to onCheckedChangeListener.
 * setChecked goes through the check box, so changes made in code take the same path.
 */
package com.calnovex.questionnaire.core.questions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import binding.AgreeButtonBinding
import extensions.setFontRes
/**
 * This class displays a check box
 * Its font and background change depending on whether it is checked
 */
class AgreeButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        @AttrRes defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    private val binding: AgreeButtonBinding =
            AgreeButtonBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Only the internal listener calls this, so it is not told about the starting state applied in
     * init.
     */
    var onCheckedChangeListener: CompoundButton.OnCheckedChangeListener? = null

    init {
        //Set initial states on button
        when (binding.checkBox.isChecked) {
            true -> applyCheckedStyle()
            false -> applyUncheckedStyle()
        }

        //Link checked listener
        binding.checkBox.setOnCheckedChangeListener { compoundButton, isChecked ->
            //based on checked state
            when (isChecked) {
                true -> applyCheckedStyle()
                false -> applyUncheckedStyle()
            }
            //Call external listener
            onCheckedChangeListener?.onCheckedChanged(compoundButton, isChecked)
        }
    }

    private fun applyCheckedStyle() {
        with(binding.checkBox) {
            setFontRes(R.font.opensans_bold)
        }
        binding.root.setBackgroundResource(R.drawable.agree_checked)
    }

    private fun applyUncheckedStyle() {
        with(binding.checkBox) {
            setFontRes(R.font.opensans_regular)
        }
        binding.root.setBackgroundResource(R.drawable.agree_unchecked)
    }

    /**
     * Setting the value the check box already has does not fire its listener, so nothing is
     * restyled or forwarded.
     */
    fun setChecked(checked: Boolean){
        binding.checkBox.isChecked = checked
    }
}
