package app.media

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class TypefaceSpan/**
 * Creates a span that draws text with the given typeface.
 * @param typeface typeface to set on the paint
 */(private val typeface: Typeface) : MetricAffectingSpan() {

    /**
     * Sets the span's typeface on the paint, faking the bold and italic styles
     * of the paint's typeface that the span's typeface lacks.
     *
     * @param paint paint for font
     */
    private fun applyTypeface(paint: Paint) {


        val originalTypeface = paint.typeface
        val oldStyle: Int = originalTypeface?.getStyle() ?: 0
        // Only styles the new typeface lacks are faked. Example: BOLD_ITALIC (3) over ITALIC (2)
        // gives 3 and not 2 = 1, so only fake bold.
        val fakeStyle = oldStyle and typeface.getStyle().inv()


        if (fakeStyle and Typeface.BOLD != 0) {
            paint.setFakeBoldText(true)
        }

        if (fakeStyle and Typeface.ITALIC != 0) {
            paint.setTextSkewX(-0.25f)
        }

        paint.setTypeface(typeface)
    }

    override fun updateDrawState(drawState: TextPaint) {
        applyTypeface(drawState)
    }

    // Measuring and drawing get the same changes, so measured widths match the drawn text.
    override fun updateMeasureState(paint: TextPaint) {
        applyTypeface(paint)
    }

}
