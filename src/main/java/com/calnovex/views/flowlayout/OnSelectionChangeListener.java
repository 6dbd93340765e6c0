package com.calnovex.views.flowlayout;

import android.view.ViewGroup;

/** Told when the child with [id] of [group] is selected or deselected. */
public interface OnSelectionChangeListener {
    void onSelectionChanged(ViewGroup group, int id, boolean selected);
}
