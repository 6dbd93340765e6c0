/*
 * Lets a RecyclerView intercept a gesture only when the configured direction permits it.
 * onInterceptTouchEvent returns the inverse of isSwipeBlocked. ALL blocks every event and NONE
 * blocks none. RIGHT or LEFT records the down X and unblocks a move once it has travelled more
 * than 15 pixels that way.
 */
package ui.widget

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import swipe.SwipeTouchDirection
import timber.log.Timber

class SwipeTouchListener : RecyclerView.OnItemTouchListener {
    private var startX = 0f
    /**
     * Starts as ALL, so nothing is intercepted until setDirection changes it.
     */
    private var direction = SwipeTouchDirection.ALL

    private fun isSwipeBlocked(event: MotionEvent): Boolean {
        when (direction) {
            SwipeTouchDirection.ALL -> return true
            SwipeTouchDirection.NONE -> return false
            else -> {
                when  {
                    // Every other action, and any move inside the 15-pixel threshold, falls
                    // through to the blocked result below.
                    event.action == MotionEvent.ACTION_DOWN -> startX = event.x
                    event.action == MotionEvent.ACTION_MOVE -> try {
                        val currentX = event.x
                        // Example with RIGHT: a down at x=100 and a move to x=120 gives 20 > 15,
                        // so the event is unblocked and intercepted; a move to x=110 stays
                        // blocked.
                        if (currentX - startX > 15f &&
                            direction == SwipeTouchDirection.RIGHT) return false
                        if (currentX - startX < -15f &&
                            direction == SwipeTouchDirection.LEFT) return false
                    } catch (ex: Exception) {
                        Timber.e(ex)
                    }

                }
                return true
            }
        }
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean = !isSwipeBlocked(event)

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    fun setDirection(direction: SwipeTouchDirection) {
        this.direction = direction
    }
}
