package com.calnovex.views.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A FlowLayoutV2 of Selectable chips: a click toggles the chip (in single selection the others
 * are cleared; with selection required the last selected chip stays selected) and the selection
 * listener is told the chip's id and new state.
 */
public class ChipFlowLayout extends FlowLayoutV2 {

    private boolean singleSelection;
    private boolean selectionRequired;
    private OnSelectionChangeListener selectionChangeListener;

    private final OnSelectionChangeListener childListener = (group, id, selected) -> onChildClicked(id);

    public ChipFlowLayout(Context context) {
        this(context, null);
    }

    public ChipFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSingleSelection(boolean singleSelection) {
        this.singleSelection = singleSelection;
    }

    public void setSelectionRequired(boolean selectionRequired) {
        this.selectionRequired = selectionRequired;
    }

    /** Whether the group itself takes clicks; its chips take theirs either way. */
    public void setSelectable(boolean selectable) {
        setClickable(selectable);
    }

    public void setSelectionChangeListener(OnSelectionChangeListener listener) {
        this.selectionChangeListener = listener;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof Selectable) {
            ((Selectable) child).setOnSelectionChangeListener(childListener);
        }
    }

    private void onChildClicked(int id) {
        View chip = findViewById(id);
        if (!(chip instanceof Selectable)) return;
        boolean selected = !chip.isSelected();
        if (!selected && selectionRequired && selectedCount() == 1) return;
        if (selected && singleSelection) {
            for (int i = 0; i < getChildCount(); i++) {
                View other = getChildAt(i);
                if (other != chip && other instanceof Selectable && other.isSelected()) {
                    ((Selectable) other).setSelectedState(false, false);
                }
            }
        }
        ((Selectable) chip).setSelectedState(selected, true);
        if (selectionChangeListener != null) {
            selectionChangeListener.onSelectionChanged(this, id, selected);
        }
    }

    private int selectedCount() {
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof Selectable && getChildAt(i).isSelected()) count++;
        }
        return count;
    }
}
