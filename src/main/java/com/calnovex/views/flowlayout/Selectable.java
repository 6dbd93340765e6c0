package com.calnovex.views.flowlayout;

/** A child of a ChipFlowLayout that can be selected and reports its clicks to the group. */
public interface Selectable {
    void setSelectedState(boolean selected, boolean byUser);

    void setOnSelectionChangeListener(OnSelectionChangeListener listener);
}
