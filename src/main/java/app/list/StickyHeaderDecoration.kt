/*
 * Draws the header of the section at the top of a RecyclerView over the items, pinned to the top
 * edge. Each draw finds the nearest header at or above the first visible child, takes a holder for
 * it from the adapter, binds and measures it outside the list, and caches it by position and view
 * type. When the next header reaches the pinned header's bottom, it pushes the pinned one up.
 */
package app.list

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class StickyHeaderDecoration(
    private val recyclerView: RecyclerView,
    private val isHeader: (position: Int) -> Boolean,
) : RecyclerView.ItemDecoration() {
    init {
        // Only an adapter attached before construction is observed; a full data change clears the
        // cache so the header is rebound.
        recyclerView.adapter?.registerAdapterDataObserver(
            object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    currentHeader = null
                }
            },
        )

        // Layout changes also clear it, forcing a remeasure.
        recyclerView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            currentHeader = null
        }
    }

    // Cached header: its adapter position and the bound view holder
    private var currentHeader: Pair<Int, RecyclerView.ViewHolder>? = null

    private fun drawHeader(
        canvas: Canvas,
        header: View,
        child: View?,
    ) {
        canvas.save()
        // Uses the header item's x and its y clamped at zero, so a header scrolling off sticks at
        // the top; with no item view it draws at the origin.
        canvas.translate(child?.x ?: 0.0f, Math.max(child?.y ?: 0.0f, 0f))
        header.draw(canvas)
        canvas.restore()
    }

    private fun layoutHeader(
        parent: ViewGroup,
        header: View,
    ) {
        // Width is bounded by the parent's width less its padding and height is left open, so the
        // header takes its natural height; laying it out at the origin makes its bottom equal that
        // height.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)

        val childWidthSpec =
            ViewGroup.getChildMeasureSpec(
                widthSpec,
                parent.paddingLeft + parent.paddingRight,
                header.layoutParams.width,
            )
        val childHeightSpec =
            ViewGroup.getChildMeasureSpec(
                heightSpec,
                parent.paddingTop + parent.paddingBottom,
                header.layoutParams.height,
            )

        header.measure(childWidthSpec, childHeightSpec)
        header.layout(0, 0, header.measuredWidth, header.measuredHeight)
    }

    private fun findChildat(
        parent: RecyclerView,
        top: Int,
    ): View? {
        val count = parent.childCount
        for (i in 0 until count) {
            val child = parent.getChildAt(i)
            val bounds = Rect()
            parent.getDecoratedBoundsWithMargins(child, bounds)
            // Top edge inclusive, bottom exclusive, margins counted.
            if (bounds.bottom > top && bounds.top <= top) {
                return child
            }
        }
        return null
    }

    private fun findHeaderPosition(currentPosition: Int): Int {
        // With headers at 0 and 5, a start of 7 checks 7 and 6 and returns 5; none found gives
        // NO_POSITION.
        var position = currentPosition
        do {
            if (isHeader(position)) {
                return position
            }
        } while (--position >= 0)
        return RecyclerView.NO_POSITION
    }

    private fun obtainHeaderView(
        position: Int,
        parent: RecyclerView,
    ): View? {
        if (parent.adapter == null) {
            return null
        }

        val headerPosition = findHeaderPosition(position)
        if (headerPosition == RecyclerView.NO_POSITION) {
            return null
        }

        val viewType = parent.adapter?.getItemViewType(headerPosition) ?: return null
        // Create and bind a new header holder unless the cached one still matches
        if (currentHeader == null ||
            currentHeader?.first != headerPosition ||
            currentHeader?.second?.itemViewType != viewType
        ) {
            val viewHolder =
                parent.adapter?.createViewHolder(
                    parent,
                    viewType,
                )

            // This holder is never attached to the list; it exists only to be drawn by hand.
            viewHolder?.let {
                parent.adapter?.bindViewHolder(it, headerPosition)
                val header = it.itemView
                layoutHeader(parent, header)
                currentHeader = headerPosition to it
            }
            return viewHolder?.itemView
        }
        val holder = currentHeader?.second
        return holder?.itemView
    }

    private fun drawPushedHeader(
        canvas: Canvas,
        header: View,
        pushingChild: View,
    ) {
        canvas.apply {
            save()
            // A 48 px header with the next header's top at 30 px is drawn at -18, so the two edges
            // meet.
            translate(0.0f, (pushingChild.top - header.height).toFloat())
            header.draw(this)
            restore()
        }
    }

    override fun onDrawOver(
        c: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        super.onDrawOver(c, parent, state)

        val topChild = parent.getChildAt(0) ?: return

        val topChildPosition = parent.getChildAdapterPosition(topChild)
        if (topChildPosition == RecyclerView.NO_POSITION) {
            return
        }

        val headerPosition = findHeaderPosition(topChildPosition)
        val nextHeaderView =
            parent.layoutManager?.findViewByPosition(headerPosition)

        val header = obtainHeaderView(topChildPosition, parent) ?: return

        // The child under the pinned header's bottom edge decides whether it is being pushed.
        val childInContact = findChildat(parent, header.bottom) ?: return

        val childHeaderPosition = parent.getChildAdapterPosition(childInContact)
        if (isHeader(childHeaderPosition)) {
            drawPushedHeader(c, header, childInContact)
            return
        }

        drawHeader(c, header, nextHeaderView)
    }
}
