/*
 * Adds fixed spacing around every list item; each argument is a dimension resource id resolved to
 * pixels, with start and end applied to the left and right edges.
 */
package app.list

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
    private val start: Int = 0,
    private val top: Int = 0,
    private val end: Int = 0,
    private val bottom: Int = 0,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Zero means no resource, so that edge keeps the offset set by the base call.
        if (start != 0) {
            outRect.left = view.context.resources.getDimensionPixelOffset(start)
        }
        if (top != 0) {
            outRect.top = view.context.resources.getDimensionPixelOffset(top)
        }
        if (end != 0) {
            outRect.right = view.context.resources.getDimensionPixelOffset(end)
        }
        if (bottom != 0) {
            outRect.bottom = view.context.resources.getDimensionPixelOffset(bottom)
        }
    }
}
