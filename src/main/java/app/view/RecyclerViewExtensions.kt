package app.view

import androidx.recyclerview.widget.RecyclerView

/** Lets the list scroll its last row clear of the screen's bottom edge. */
fun RecyclerView.setScrollPadding() {
    clipToPadding = false
    setPadding(paddingLeft, paddingTop, paddingRight, (resources.displayMetrics.density * 16).toInt())
}
