/*
 * A selectable text chip whose selection state is set from outside. A click does not change the
 * chip; it only reports its parent, its id and true to the listener given through
 * setOnSelectionChangeListener. setSelectedState then switches the typeface between the selected
 * and normal fonts. After its first layout the chip enlarges its minimum size by the chip padding.
 */
package com.calnovex.core.view.toggleviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.calnovex.provider.R
import com.calnovex.views.flowlayout.OnSelectionChangeListener
import com.calnovex.views.flowlayout.Selectable
import ui.ViewUtils

/**
 * Chip is used for Multi State Views
 */
class MultiLineChip @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs), Selectable {
    private var selectedFontRes: Int = R.font.opensans_bold
    private var normalFontRes: Int = R.font.password_font
    private var selectionListener: OnSelectionChangeListener? = null

    init {
        // Nothing is reported until the chip has both a parent and a listener.
        setOnClickListener { v: View? ->
            if ((parent != null) && (selectionListener != null)) {
                selectionListener!!.onSelectionChanged(
                    parent as ViewGroup,
                    getId(),
                    true
                )
            }
        }

        // Posted so that width and height are read after the first layout; it runs once and grows
        // each minimum by chip_padding.
        post(Runnable {
            minWidth = width + context.getResources().getDimension(R.dimen.chip_padding).toInt()
            minHeight = height + context.getResources().getDimension(R.dimen.chip_padding).toInt()
        })
    }

    /**
     * The font is reloaded only when the state really changes; byUser is not used.
     */
    override fun setSelectedState(selected: Boolean, byUser: Boolean) {
        if ((this.isSelected != selected)) {
            this.isSelected = selected
            typeface =
                ResourcesCompat.getFont(context, (if (selected) selectedFontRes else normalFontRes))
        }
    }

    /* Sets Normal Font Family  */
    fun setNormalFont(font: Int) {
        // The new font shows at once only while the chip is unselected; in both cases it is stored
        // and used on the next switch back to normal.
        if (!isSelected) {
            ViewUtils.setFont(this, font)
        }
        this.normalFontRes = font
    }

    /* Sets Selected Font Family  */
    fun setSelectedFont(font: Int) {
        if (isSelected) {
            ViewUtils.setFont(this, font)
        }
        this.selectedFontRes = font
    }

    fun setText(text: String) {
        super.setText(text)
    }

    override fun setOnSelectionChangeListener(listener: OnSelectionChangeListener) {
        this.selectionListener = listener
    }
}
