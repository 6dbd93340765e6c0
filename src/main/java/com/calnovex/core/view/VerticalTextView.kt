/*
 * Draws a TextView's text turned a quarter turn and measures it with width and height swapped, so
 * the rotated text fits its bounds.
 */
package com.calnovex.core.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/** This custom view represent text in vertical orientation.  */
class VerticalTextView(context: Context, attrs: AttributeSet) :
    AppCompatTextView(context, attrs) {
    /**
     * True turns the text clockwise so it reads top to bottom; false makes it read bottom to top.
     */
    private val rotateClockwise: Boolean

    init {
        val absGravity = gravity
        // Bottom vertical gravity flips the direction and is then replaced by top, keeping the
        // horizontal part, because the text is laid out before it is rotated.
        if (Gravity.isVertical(absGravity) && (absGravity and Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
            setGravity((absGravity and Gravity.HORIZONTAL_GRAVITY_MASK) or Gravity.TOP)
            rotateClockwise = false
        } else {
            rotateClockwise = true
        }
    }

    override fun onDraw(canvas: Canvas) {
        val paint = paint
        paint.setColor(this.getCurrentTextColor())
        paint.drawableState = drawableState
        canvas.save()
        if (rotateClockwise) {
            canvas.translate(width.toFloat(), 0f)
            canvas.rotate(90f)
        } else {
            canvas.translate(0f, height.toFloat())
            canvas.rotate(-90f)
        }
        // layout.draw paints at the origin, so the left and top paddings are applied by hand after
        // the rotation.
        canvas.translate(
            (compoundPaddingLeft + 0).toFloat(),
            (extendedPaddingTop + 0).toFloat()
        )
        layout.draw(canvas)
        canvas.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Measures as horizontal text with the two specs exchanged, then swaps the result back.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec)
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth())
    }
}
