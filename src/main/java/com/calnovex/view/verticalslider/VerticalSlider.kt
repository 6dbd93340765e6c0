/*
 * Draws a vertical picker with one tick and one text label per entry, a filled segment from the
 * bottom up to the selected tick, and a bitmap thumb, and turns drags and taps into a one-based
 * progress reported to an OnProgressChangeListener. Callers give entries through setLabels, which
 * fixes max, the starting progress and the thumb bitmap, then requests layout. onMeasure derives
 * tickSpacing and trackLength from the available height, and layoutThumb turns those plus progress
 * into trackRect and thumbRect. onDraw reads those rects each frame, and onTouchEvent maps touch y
 * back to progress through yToProgress. With no confirmed value the thumb bounces on a repeating
 * ValueAnimator until the user picks a tick.
 */
package com.calnovex.view.verticalslider

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import app.utils.ContextUtils
import ui.ViewUtils
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Subclasses supply the concrete view; drawing, measuring and touch handling live here, and
 * progress runs from 1 at the bottom tick to max at the top tick.
 */
abstract class VerticalSlider(
    context: Context,
    val attrs: AttributeSet?,
    defStyleAttr: Int
) : View(context, attrs, defStyleAttr) {
    /**
     * Colour of the whole track; barFillColor paints the part from the thumb down to the track
     * bottom.
     */
    var barColor: Int = 0
    var barFillColor: Int = 0
    var dashHeight: Int = 0

    /**
     * Pixels by which the track is pulled left and by which the drag dash reaches left of its
     * start point.
     */
    private val trackInset: Int = 4

    /**
     * Height in pixels of the idle bounce: the thumb moves between its bottom-tick position and
     * 200 px above it.
     */
    private val animationDistance = 200
    private val accentColor = ContextUtils.getAccentColor(context)
    private var labels: Array<String> = arrayOf()
    private val thumbRect = RectF()
    private val trackRect = RectF()

    /**
     * setLabels sets this to labels.size and rejects any other value.
     */
    var max: Int = 0
    var i = 0

    /**
     * Floor for tickSpacing in onMeasure, so many labels make the view taller instead of cramming
     * ticks together.
     */
    private val minTickSpacing: Int = ViewUtils.applyDimension(this, 1, 34f)
    /**
     * Vertical pixels between neighbouring ticks; onMeasure recomputes it and sets it to 0 when
     * max is 1, which makes yToProgress return 1.
     */
    private var tickSpacing: Int = ViewUtils.applyDimension(this, 1, 34f)
    private var labelOffset: Int = ViewUtils.applyDimension(this, 1, 25f)
    private var trackOffset: Int = ViewUtils.applyDimension(this, 1, 20f)

    private var tickColor: Int = 0
    private var labelColor: Int = 0
    private var thumbColor: Int = 0
    private var countColor = accentColor
    private var activeDrawableId: Int = 0
    private var inactiveDrawableId: Int = 0


    private var countTextSize: Int = 0
    private var labelTextSize: Int = 0
    var shouldDrawTickCount: Boolean = false
    private var activeBitmap: Bitmap? = null
    private var inactiveBitmap: Bitmap? = null
    private var thumbHeight: Int = 0
    private var thumbWidth: Int = 0
    private var maxLabelWidth: Float = 0f
    private var maxNumberWidth: Float = 0f

    private var trackWidth: Int = 0
    private var tickLength: Int = 0
    /**
     * True from the first ACTION_MOVE inside the thumb column until the gesture ends; the thumb
     * then follows dragY and the drag dash becomes visible.
     */
    private var dragging = false
    /**
     * Finger y clamped to the track, used as the thumb position while dragging.
     */
    private var dragY: Float = 0f
    private var trackLength: Int = 0
    /**
     * Only computeTickStep reads it; with its default 0 the step equals trackLength / (max - 1).
     */
    var min = 0
    /**
     * One-based index of the selected label; progress - 1 is what the listener receives.
     */
    var progress: Int = 0
    var progressChangeListener: OnProgressChangeListener? = null


    private val trackPaint by lazy { Paint() }
    private val countingPaint by lazy {
        Paint().apply {
            textAlign = Paint.Align.CENTER
        }
    }
    private val boldTypeface by lazy { ResourcesCompat.getFont(context, FontRes.bold) }
    private val mediumTypeface by lazy { ResourcesCompat.getFont(context, FontRes.medium) }
    private val regularTypeface by lazy { ResourcesCompat.getFont(context, FontRes.regular) }
    private val textBounds = Rect()
    private var currentBitmap: Bitmap? = null
    private val animator = ValueAnimator()
    /**
     * Current top of the bouncing thumb, written by the animator's update listener.
     */
    private var animatedY: Float = 0f
    /**
     * y of the gesture's ACTION_DOWN, kept at 0 between gestures so only the first down of a
     * gesture is stored.
     */
    private var downY: Float = 0f

    companion object {}

    init {

        // The bounce eases in and out and runs back and forth without end, 750 ms each way, until
        // drawThumb or onDetachedFromWindow cancels it.
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.duration = 750
        animator.repeatMode = ValueAnimator.REVERSE
        animator.repeatCount = ValueAnimator.INFINITE
        // Each animation frame stores the animated float and redraws, so drawThumb reads the
        // newest position.
        animator.addUpdateListener { valueAnimator ->
            animatedY = valueAnimator.animatedValue.toString().toFloat()
            invalidate()
        }
        // Attributes missing from XML fall back to the primary colour for the track, black for
        // text and ticks, the accent colour for counts, and the DrawableRes thumbs.
        val ta = context.obtainStyledAttributes(attrs, StyleableRes.VerticalSlider)
        val defaultColor = ContextCompat.getColor(context, android.R.color.black)
        barColor = ta.getColor(
            StyleableRes.VerticalSlider_barColor,
            ContextUtils.getPrimaryColor(context)
        )
        barFillColor = ta.getColor(StyleableRes.VerticalSlider_barFillColor, ContextUtils.getPrimaryColor(context))
        tickColor = ta.getColor(StyleableRes.VerticalSlider_tickColor, defaultColor)
        labelColor = ta.getColor(StyleableRes.VerticalSlider_labelColor, defaultColor)
        thumbColor = ta.getColor(StyleableRes.VerticalSlider_thumbColor, defaultColor)
        countColor = ta.getColor(StyleableRes.VerticalSlider_countColor, accentColor)
        activeDrawableId = ta.getResourceId(StyleableRes.VerticalSlider_activeThumb, DrawableRes.activeThumb)
        inactiveDrawableId = ta.getResourceId(StyleableRes.VerticalSlider_inactiveThumb, DrawableRes.inactiveThumb)
        countColor = ta.getColor(StyleableRes.VerticalSlider_countColor, accentColor)


        trackWidth = ta.getDimensionPixelSize(StyleableRes.VerticalSlider_trackWidth, ViewUtils.applyDimension(this, 1, 6f))
        tickLength =
            ta.getDimensionPixelSize(StyleableRes.VerticalSlider_tickLength, ViewUtils.applyDimension(this, 1, 20f))
        dashHeight = ta.getDimensionPixelSize(StyleableRes.VerticalSlider_dashHeight, ViewUtils.applyDimension(this, 1, 2f))
        countTextSize =
            ta.getDimensionPixelSize(StyleableRes.VerticalSlider_countTextSize, ViewUtils.applyDimension(this, 1, 16f))
        labelTextSize =
            ta.getDimensionPixelSize(StyleableRes.VerticalSlider_labelTextSize, ViewUtils.applyDimension(this, 1, 18f))

        shouldDrawTickCount =
            ta.getBoolean(
                StyleableRes.VerticalSlider_shouldDrawTickCount,
                shouldDrawTickCount
            )


        // Both drawables are rasterised at their intrinsic size; thumbHeight and thumbWidth come
        // from the inactive one until setLabels picks the bitmap in use.
        activeBitmap = ContextCompat.getDrawable(context, activeDrawableId)?.toBitmap()
        inactiveBitmap = ContextCompat.getDrawable(context, inactiveDrawableId)?.toBitmap()

        thumbHeight = inactiveBitmap?.height ?: 0
        thumbWidth = inactiveBitmap?.width ?: 0
        ta.recycle()
    }

    /**
     * Converts a touch y into progress, stops the bounce and, when there are labels, reports the
     * zero-based index and its label.
     */
    private fun notifyProgressAt(y: Float) {
        progress = yToProgress(y)
        val index = (progress - 1)
        shouldAnimate = false
        if (labels.isNotEmpty())
            progressChangeListener?.onProgressChanged(
                this,
                index,
                labels.getOrNull(index)
            )
    }

    /**
     * Clamps y to the track, counts whole tick spacings down from the top and subtracts that from
     * max. Example: max 5, top 50, spacing 100, y 260 gives round(2.1) = 2, so progress 3; y at or
     * above the top gives 5 and y at the bottom gives 1.
     */
    private fun yToProgress(y: Float): Int {
        var y = y
        // thumbRect.bottom equals trackRect.bottom after layoutThumb, so both bounds are the track
        // ends.
        if ((y >= thumbRect.bottom)) y = thumbRect.bottom
        else if ((y <= trackRect.top)) y = trackRect.top
        return if (tickSpacing > 0) {
            max - ((y - trackRect.top) / (tickSpacing)).roundToInt()
        } else {
            1
        }
    }

    /**
     * Checks only x: the band from one thumb width plus one track width left of the track up to
     * its right edge, so a drag can start at any height.
     */
    private fun isInThumbArea(pointerCoords: MotionEvent.PointerCoords): Boolean {
        ViewUtils.applyDimension(this, 1, 100f)
        return (pointerCoords.x > thumbRect.left - thumbWidth - trackWidth
                && pointerCoords.x < thumbRect.right
                )
    }

    /**
     * Places the track and the filled segment from padding, thumb size, offsets and progress; it
     * must run after onMeasure has set tickSpacing and trackLength.
     */
    private fun layoutThumb() {
        trackRect.left =
            paddingStart + thumbWidth + trackOffset - (trackWidth / 2f) + (tickLength / 2f) - trackInset
        // Starting the track half a thumb height below the padding keeps a thumb centred on the
        // top tick inside the view.
        trackRect.top = paddingTop + getThumbRadius()
        trackRect.right = trackRect.left + trackWidth
        trackRect.bottom = trackRect.top + trackLength

        thumbRect.left = trackRect.left
        // Each step below max moves the fill top down one tick spacing; with max 5, progress 2 and
        // spacing 100 the fill starts 300 px below the track top.
        thumbRect.top = trackRect.top + (max - progress) * tickSpacing
        thumbRect.right = trackRect.right
        thumbRect.bottom = trackRect.bottom
    }

    private fun getThumbRadius(): Float {
        return thumbHeight / 2f
    }

    /**
     * Finds the label with the most characters, appends one digit as slack and measures it in the
     * bold label font; onMeasure uses the result as the label column width, and no labels give
     * width 0.
     */
    private fun measureLabels() {
        val paint = Paint()
        paint.textSize = labelTextSize.toFloat()
        paint.typeface = boldTypeface

        maxNumberWidth = paint.measureText(max.toString())

        var longestLabel = if (labels.isNotEmpty()) {
            var longest = labels[0]
            val lastIndex = labels.lastIndex
            for (i1 in 1..lastIndex) {
                if (longest.length < labels[i1].length) longest = labels[i1]
            }
            longest
        } else null

        val longestLabelText = longestLabel?.plus("1") ?: ""

        maxLabelWidth = paint.measureText(longestLabelText)

    }

    /**
     * Set by setLabels when no confirmed value exists; cleared by the first reported touch, after
     * which the active bitmap is drawn in place.
     */
    protected var shouldAnimate = false

    /**
     * Distance between drawn ticks; with min 0 it is trackLength / (max - 1), the same as
     * tickSpacing, so labels line up with the positions yToProgress returns.
     */
    private fun computeTickStep(): Float {
        return (trackRect.bottom - trackRect.top) / (max - min - 1)
    }

    /**
     * Draws a short dash beside the thumb at y; outside a drag it paints transparent, so the dash
     * only shows while the finger moves.
     */
    private fun drawBar(canvas: Canvas, x: Float, y: Float, color: Int) {
        trackPaint.color = color
        if (!dragging) {
            trackPaint.color = Color.TRANSPARENT
        }
        canvas.drawRect(
            x - trackInset,
            y - dashHeight / 2f,
            x + tickLength,
            y + dashHeight / 2f,
            trackPaint
        )
    }

    /**
     * A non-blank confirmedValue must parse as an integer, since toInt throws otherwise, and is
     * zero-based, so "2" selects progress 3 with the active thumb; null or blank selects progress
     * 1 with the inactive, bouncing thumb.
     */
    open fun setLabels(labels: Array<String>, max: Int, confirmedValue: String?) {
        if (labels.size != max) throw IllegalArgumentException("labels size should be equal to max. Please send the formatted labels only.")
        this.max = max
        this.labels = labels
        shouldAnimate = confirmedValue == null || confirmedValue.isBlank()
        progress = if (!confirmedValue.isNullOrBlank()) {
            currentBitmap = activeBitmap
            confirmedValue.toInt() + 1
        } else {
            currentBitmap = inactiveBitmap
            1
        }

        // Thumb size follows the chosen bitmap, which shifts the track in layoutThumb and changes
        // the height in onMeasure.
        thumbHeight = currentBitmap?.height ?: 0
        thumbWidth = currentBitmap?.width ?: 0
        measureLabels()
        // New labels and max change the tick spacing and track length that onMeasure computes.
        requestLayout()
        invalidate()
    }

    /**
     * Draws a label left-aligned at x and vertically centred on y, wrapping to at most two lines
     * and ellipsising the rest.
     */
    private fun drawLabel(
        canvas: Canvas,
        typeface: Typeface?,
        x: Float,
        y: Float,
        label: String
    ) {
        // Copying countingPaint carries over the anti-alias flag and the colour that drawLabels
        // sets for each tick.
        val labelPaint = TextPaint(countingPaint)
        labelPaint.textAlign = Paint.Align.LEFT
        labelPaint.typeface = typeface
        labelPaint.textSize = labelTextSize.toFloat()
        labelPaint.getTextBounds(label, 0, label.length, textBounds)


        // If the text is as wide as the room right of x, the layout is narrowed to that room minus
        // end padding; otherwise it is exactly the measured text width, so short labels stay on
        // one line.
        val layoutWidth =
            if (textBounds.width() >= width - x) (width - x.toInt() - paddingEnd) else labelPaint.measureText(
                label
            )
                .roundToInt()
        val layouts = StaticLayout.Builder.obtain(
            label,
            0,
            label.length,
            labelPaint,
            layoutWidth
        )
            .setEllipsize(TextUtils.TruncateAt.END)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setEllipsizedWidth(layoutWidth).setIncludePad(true)
            .setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE)
            .setTextDirection(TextDirectionHeuristics.LTR)
            .setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_NONE)
            .setMaxLines(2)

        val staticLayout = layouts.build()
        canvas.save()
        // Shifting up by half the layout height centres the text block on the tick line.
        canvas.translate(x, y - staticLayout.height / 2)
        staticLayout.draw(canvas)
        canvas.restore()
    }

    /**
     * Draws the one-based tick number horizontally centred on x, since countingPaint aligns to
     * centre.
     */
    private fun drawCount(canvas: Canvas, typeface: Typeface?, x: Float, y: Float, label: String) {
        countingPaint.textSize = countTextSize.toFloat()
        countingPaint.typeface = typeface
        countingPaint.getTextBounds(label, 0, label.length, textBounds)

        // Bounds top is negative above the baseline; e.g. top -20 and bottom 0 give -20, the
        // baseline moves to y + 10 and the glyphs span y - 10 to y + 10.
        val textHeight = textBounds.bottom + textBounds.top

        canvas.drawText(label, 0, label.length, x, y - textHeight / 2, countingPaint)
    }

    /**
     * Layout is refreshed first so the rects match the current progress; the track and fill are
     * drawn before the thumb, ticks and labels so those sit on top, and any exception is printed,
     * leaving the frame partly drawn.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        try {
            layoutThumb()
            drawTrackBars(canvas)
            drawLabels(canvas)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** The bounce stops with the view; drawThumb starts it again on the next frame once attached. */
    override fun onDetachedFromWindow() {
        animator.cancel()
        super.onDetachedFromWindow()
    }

    private fun drawThumb(canvas: Canvas) {
        // The bouncing thumb uses the inactive bitmap, a chosen value the active one.
        val bitmap = if (shouldAnimate) inactiveBitmap else activeBitmap
        val radius = getThumbRadius()
        val x = paddingStart + trackOffset.toFloat()
        // While dragging, the thumb centres on the finger, otherwise on the fill top, which is the
        // selected tick.
        val topPadding =
            if (dragging) dragY - getThumbRadius() else thumbRect.top - radius
        // Top of the thumb when centred on the bottom tick; the bounce runs from here to 200 px
        // higher.
        val y = trackRect.bottom - radius
        val y1 = y - animationDistance

        if (shouldAnimate) {

            // Without a chosen value the thumb bounces up and down from the bottom of the track
            if (labels.size > 1) {
                // Started only when not already running, and only with more than one label; later
                // frames just read animatedY.
                if (!animator.isRunning) {
                    animator.setFloatValues(y, y1)
                    animator.start()
                }
            }

            if (bitmap != null) {
                canvas.drawBitmap(bitmap, x, animatedY, null)
            }
        } else {
            // A fixed thumb cancels any bounce still running.
            bitmap?.let { bmp ->
                animator.cancel()
                canvas.drawBitmap(bmp, x, topPadding, null)
                // The dash starts at the thumb's right edge at dragY and is visible only while
                // dragging.
                drawBar(
                    canvas,
                    x + thumbWidth,
                    dragY,
                    accentColor
                )
            }
        }
    }

    /**
     * Draws the thumb, then walks the labels from index 0 at the bottom tick upward one step at a
     * time, drawing each tick, optional number and label.
     */
    private fun drawLabels(canvas: Canvas) {
        trackPaint.color = barColor
        var base = thumbRect.bottom
        drawThumb(canvas)
        labels.forEachIndexed { index, value ->
            val diff = 20f
            val typeface: Typeface?
            val labelTypeface: Typeface?
            val lineWidth: Int
            // The tick closest to the thumb is highlighted
            if ((thumbRect.top - base) < diff && (thumbRect.top - base) > -diff && !shouldAnimate) {
                countingPaint.color = accentColor
                lineWidth = tickLength
                typeface = boldTypeface
                labelTypeface = boldTypeface
                if (dragging) {
                    trackPaint.color = barColor
                } else
                    trackPaint.color = accentColor
            } else {
                lineWidth = tickLength
                countingPaint.color = labelColor
                trackPaint.color = barColor

                typeface = mediumTypeface
                labelTypeface = regularTypeface

            }
            // Centres the tick dash on the track's vertical centre line.
            val tickX =
                trackRect.left - lineWidth / 2 + trackWidth / 2
            countingPaint.isAntiAlias = true
            canvas.drawRect(
                tickX,
                base - dashHeight / 2f,
                tickX + lineWidth,
                base + dashHeight / 2f,
                trackPaint
            )
            // The number sits in the thumb column, half a thumb height right of its left edge.
            if (shouldDrawTickCount)
                drawCount(
                    canvas,
                    typeface,
                    paddingStart + trackOffset + getThumbRadius(),
                    base,
                    (index + 1).toString()
                )
            // The label starts labelOffset to the right of the tick's end.
            drawLabel(
                canvas,
                labelTypeface,
                (trackRect.right + lineWidth / 2 - trackWidth / 2 + labelOffset),
                base,
                value
            )

            base -= computeTickStep()
        }
    }

    /**
     * Width is the content width, capped by the spec size for AT_MOST and EXACTLY; height comes
     * from the tick count and spacing, not from the spec.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var height = MeasureSpec.getSize(heightMeasureSpec)
        // Room for the track after padding and a full thumb height, half of it at each end.
        val availableHeight = height - (thumbHeight + paddingBottom + paddingTop)

        val widthSize = MeasureSpec.getSize(widthMeasureSpec)

        measureLabels()
        val contentWidth = (paddingStart
                + trackOffset
                + thumbWidth
                + tickLength
                + labelOffset
                + maxLabelWidth)


        var width = contentWidth


        when (widthMode) {
            MeasureSpec.AT_MOST -> {

                width = minOf(contentWidth, widthSize.toFloat())
            }

            MeasureSpec.EXACTLY -> {

                width = minOf(contentWidth, widthSize.toFloat())
            }
        }

        // Integer division of the available room among max - 1 gaps, never below minTickSpacing.
        // Example: 460 px and max 5 give 115; with max 20 the result is 24, so minTickSpacing wins
        // whenever it is larger and the view grows taller than offered.
        tickSpacing = if (max != 1) {
            maxOf(minTickSpacing, availableHeight / (max - 1))
        } else {
            0
        }

        trackLength = (max - 1) * tickSpacing
        // The reported height may exceed the spec size when the minimum spacing wins.
        height = (trackLength + paddingBottom + paddingTop + thumbHeight)

        setMeasuredDimension(width.roundToInt(), height)
        // Runs here too, so thumbRect is valid before the first draw.
        layoutThumb()
    }

    /**
     * Paints the full track in barColor, then the fill from the selected tick to the bottom in
     * barFillColor.
     */
    private fun drawTrackBars(canvas: Canvas) {
        trackPaint.color = barColor
        canvas.drawRect(
            trackRect.left,
            trackRect.top,
            trackRect.right,
            trackRect.bottom,
            trackPaint
        )
        trackPaint.color = barFillColor
        canvas.drawRect(
            thumbRect.left,
            thumbRect.top,
            thumbRect.right,
            thumbRect.bottom,
            trackPaint
        )
    }

    /**
     * Only pointer id 0 is tracked, and multi-touch events are consumed and ignored. DOWN and MOVE
     * return true so later events of the gesture arrive; UP and other actions reset the drag state
     * and fall through to the superclass.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.let {
            val pointerCoords = MotionEvent.PointerCoords()
            if (event.findPointerIndex(0) == -1) return true
            event.getPointerCoords(event.findPointerIndex(0), pointerCoords)

            if (event.pointerCount > 1) return true

            when (event.action) {
                MotionEvent.ACTION_MOVE -> {
                    // Entering the thumb column starts a drag and stops parents such as scroll
                    // containers from taking the gesture.
                    if (isInThumbArea(pointerCoords)) {
                        parent?.requestDisallowInterceptTouchEvent(true)
                        dragging = true
                    }

                    if (dragging) {
                        // Keeps the drawn thumb position within the track ends.
                        dragY =
                            when {
                                pointerCoords.y < trackRect.top - getThumbRadius() -> trackRect.top
                                pointerCoords.y > trackRect.bottom - getThumbRadius() -> trackRect.bottom
                                else -> pointerCoords.y
                            }

                        // A move reports progress only after a recorded down and more than 20 px
                        // of travel, so small jitter does not change the selection.
                        if (downY > 0 && abs(downY - pointerCoords.y) > 20f) {
                            notifyProgressAt(pointerCoords.y)
                            invalidate()
                        }
                    }
                    return true
                }
                MotionEvent.ACTION_DOWN -> {
                    // Stored only if unset, so later downs in the same gesture do not move the
                    // reference point.
                    if (downY == 0f) downY = pointerCoords.y
                    return true
                }
                MotionEvent.ACTION_UP -> {
                    // A drag that moved more than half a tick commits where the finger lifted;
                    // anything else is treated as a tap.
                    if (dragging && tickSpacing > 0 && abs(downY - pointerCoords.y) > tickSpacing / 2) {
                        notifyProgressAt(pointerCoords.y)
                        invalidate()
                    } else {
                        val tapY = yToProgress(pointerCoords.y)
                        // Taps on the thumb and track side always select the tick at that height.
                        if (pointerCoords.x < trackRect.right) {
                            notifyProgressAt(pointerCoords.y)
                            invalidate()
                        } else if (!labels.getOrNull(tapY - 1).isNullOrBlank()) {
                            // Taps on the label side only count when a label is shown there
                            notifyProgressAt(pointerCoords.y)
                            invalidate()
                        }
                    }
                    dragging = false
                    downY = 0f
                }
                else -> {
                    // Any other action, such as cancel, ends a drag without reporting.
                    dragging = false
                    downY = 0f
                }
            }
        }

        return super.onTouchEvent(event)
    }


    /**
     * Receives the slider, the zero-based index of the chosen label and the label itself, which is
     * null if the index is out of range.
     */
    interface OnProgressChangeListener {
        fun onProgressChanged(slider: View, index: Int, label: String?)
    }

    /**
     * Only swaps the bitmap and redraws; thumbWidth and thumbHeight keep the previous sizes until
     * setLabels runs again.
     */
    fun setActiveBitmap(drawableId: Int) {
        activeBitmap = ContextCompat.getDrawable(context, drawableId)?.toBitmap()
        invalidate()
    }


}
