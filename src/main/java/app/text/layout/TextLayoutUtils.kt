/*
 * Computes vertical metrics for text layouts that carry MetricsSpan spans. It finds the extra top
 * and bottom room needed beyond the line box, whether from glyph bounds or from negative span
 * offsets, and the font metrics of an empty trailing line. The top and bottom amounts travel
 * together as one SizeCodec built by packSize, and the shared zero value is returned whenever both
 * are 0. findSpans supplies the span array that spanPadding and emptyLineMetrics take.
 */
package app.text.layout

import android.graphics.Paint
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import kb.n_2
import kotlin.math.abs
import kotlin.math.max
import style.MetricsSpan

object TextLayoutUtils {
    /**
     * Returned for every result where both the top and bottom amounts are zero.
     */
    private val zeroSize = packSize(0, 0)
    private val spanCache = SpanCache()

    fun getZeroSize(): SizeCodec = zeroSize

    fun getCache(): SpanCache = spanCache

    fun hasEllipsis(layout: Layout, line: Int): Boolean = layout.getEllipsisCount(line) > 0

    /**
     * Top fills the high 32 bits and bottom the low 32 bits. Masking bottom stops a negative value
     * from sign-extending over top, so packSize(3, 5) gives 3 shl 32 or 5 = 12884901893.
     */
    fun packSize(top: Int, bottom: Int): SizeCodec = SizeCodec(top.toLong() shl 32 or (bottom.toLong() and 0xFFFFFFFF))

    /**
     * Codes 0 to 5 each map to a heuristic; any other code falls back to FIRSTSTRONG_LTR, the same
     * as code 2.
     */
    fun directionHeuristic(value: Int): TextDirectionHeuristic =
        when (value) {
            0 -> TextDirectionHeuristics.LTR
            1 -> TextDirectionHeuristics.RTL
            2 -> TextDirectionHeuristics.FIRSTSTRONG_LTR
            3 -> TextDirectionHeuristics.FIRSTSTRONG_RTL
            4 -> TextDirectionHeuristics.ANYRTL_LTR
            5 -> TextDirectionHeuristics.LOCALE
            else -> TextDirectionHeuristics.FIRSTSTRONG_LTR
        }

    fun emptyLineMetrics(
        layout: TextLayoutInput,
        paint: TextPaint,
        heuristic: TextDirectionHeuristic,
        spans: Array<MetricsSpan>?,
    ): Paint.FontMetricsInt? = measureEmptyLine(layout, paint, heuristic, spans)

    private fun measureEmptyLine(
        layout: TextLayoutInput,
        paint: TextPaint,
        heuristic: TextDirectionHeuristic,
        spans: Array<MetricsSpan>?,
    ): Paint.FontMetricsInt? {
        val lastLine = layout.getLineCount() - 1
        // Only an empty trailing line, whose start equals its end, is measured, and only when
        // spans exist; otherwise the result is null.
        if (layout.getLayout().getLineStart(lastLine) != layout.getLayout().getLineEnd(lastLine) || spans.isNullOrEmpty()) return null

        // A zero-width space lets the empty last line be measured with the span applied.
        val text = SpannableString("\u200B")
        val source = n_2.Y(spans) as MetricsSpan
        // The result equals the source flag only when the layout has a single line; with more
        // lines it is always false.
        val isLtr = if (lastLine == 0 || !source.lastLineFlag()) source.lastLineFlag() else false
        val span = source.copy(0, text.length, isLtr)
        text.setSpan(span, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val dummy =
            StoredInfoViewModel.create(
                text,
                paint,
                Int.MAX_VALUE,
                0,
                text.length,
                textDir = heuristic,
                includePad = layout.getIncludePadding(),
                useFallbackLineSpacing = layout.getFallbackLineSpacing(),
            )
        return Paint.FontMetricsInt().apply {
            ascent = dummy.getLineAscent(0)
            descent = dummy.getLineDescent(0)
            top = dummy.getLineTop(0)
            bottom = dummy.getLineBottom(0)
        }
    }

    fun spanPadding(spans: Array<MetricsSpan>): SizeCodec = computeSpanPadding(spans)

    private fun computeSpanPadding(spans: Array<MetricsSpan>): SizeCodec {
        var topPad = 0
        var bottomPad = 0
        for (span in spans) {
            // Only negative offsets add padding, and the largest magnitude wins: top offsets of
            // -4, 2 and -7 give a topPad of 7.
            if (span.topOffset() < 0) topPad = max(topPad, abs(span.topOffset()))
            if (span.bottomOffset() < 0) bottomPad = max(bottomPad, abs(span.bottomOffset()))
        }
        return if (topPad == 0 && bottomPad == 0) zeroSize else packSize(topPad, bottomPad)
    }

    fun findSpans(layout: TextLayoutInput): Array<MetricsSpan>? {
        return collectSpans(layout)
    }

    private fun collectSpans(layout: TextLayoutInput): Array<MetricsSpan>? {
        if (layout.getText() !is Spanned) return null
        // Spanned text with no MetricsSpan returns null unless it is empty, in which case getSpans
        // yields an empty array.
        if (!SpannedUtils.hasSpan(layout.getText() as Spanned, MetricsSpan::class.java) && layout.getText().length > 0) return null
        return (layout.getText() as Spanned).getSpans(0, layout.getText().length, MetricsSpan::class.java)
    }

    fun getPadding(layout: TextLayoutInput): SizeCodec = computePadding(layout)

    private fun computePadding(layout: TextLayoutInput): SizeCodec {
        // Nothing extra is computed when the layout already includes font padding or has fallback
        // line spacing applied.
        if (layout.getIncludePadding() || layout.isFallbackLineSpacingApplied()) return zeroSize
        val paint = layout.getLayout().getPaint()
        val text = layout.getLayout().getText()
        val firstLineBounds = SharedStore.textBounds(paint, text, layout.getLayout().getLineStart(0), layout.getLayout().getLineEnd(0))
        val maxAscent = layout.getLayout().getLineAscent(0)
        // Ascent is negative, so a glyph top above it needs extra room: an ascent of -20 and a
        // bounds top of -24 give 4. Otherwise the layout's own top padding is used.
        val firstLineTopPad =
            if (firstLineBounds.top < maxAscent) maxAscent - firstLineBounds.top else layout.getLayout().getTopPadding()
        val lastIndex = layout.getLineCount() - 1
        val lastLineBounds =
            if (layout.getLineCount() == 1) {
                // A single-line layout reuses the first line's bounds instead of measuring again.
                firstLineBounds
            } else {
                SharedStore.textBounds(paint, text, layout.getLayout().getLineStart(lastIndex), layout.getLayout().getLineEnd(lastIndex))
            }
        val baseline = layout.getLayout().getLineDescent(layout.getLineCount() - 1)
        // The same rule applies at the bottom: a glyph bottom of 8 below a descent of 5 gives 3.
        val lastLineBottomPad =
            if (lastLineBounds.bottom > baseline) {
                lastLineBounds.bottom - baseline
            } else {
                layout.getLayout().getBottomPadding()
            }
        return if (firstLineTopPad == 0 && lastLineBottomPad == 0) zeroSize
        else packSize(firstLineTopPad, lastLineBottomPad)
    }
}
