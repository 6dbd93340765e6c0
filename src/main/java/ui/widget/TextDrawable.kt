/*
 * Draws one line of text as a Drawable, left-aligned and vertically centred in its bounds. Both
 * nullable style fields stay null in this class, so draw always uses the default color and size
 * resources. Alpha and color filters are ignored.
 */
package ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.resources2.R

class TextDrawable(private val context: Context, private val text: String) : Drawable() {
    private val paint: Paint = Paint()
    private var textSize: Int? = null
    private var textColor: Int? = null

    override fun draw(canvas: Canvas) {
        paint.color =
            ContextCompat.getColor(context, textColor ?: R.color.default_text_color)
        paint.isAntiAlias = true
        val height = bounds.height()
        paint.textSize = (textSize ?: context.resources.getDimensionPixelSize(
            R.dimen.default_text_size)).toFloat()
        paint.typeface = ResourcesCompat.getFont(context, R.font.default_font)
        val textBounds = Rect()
        paint.getTextBounds(text, 0, text.length, textBounds)
        // The baseline sits half the text height below the centre, and that half is
        // integer-divided. With bounds 40 high and text 13 high, 13/2 is 6, so yPos = 20 + 6 = 26.
        val yPos = height.toFloat() / 2 + textBounds.height() / 2
        canvas.drawText(text, 0f, yPos, paint)
    }

    override fun setAlpha(alpha: Int) {

    }

    override fun getOpacity() = PixelFormat.TRANSLUCENT

    override fun setColorFilter(cf: ColorFilter?) {

    }
}
