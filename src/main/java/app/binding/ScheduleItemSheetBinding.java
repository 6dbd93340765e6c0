/*
 * Inflates the schedule item sheet layout, or wraps one that is already inflated. It finds the
 * title, confirm and close views and holds them with the LinearLayout root. inflate always
 * inflates without attaching, then adds the root itself when asked, so bind sees the same root
 * either way. bind throws a NullPointerException naming the first required view it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnovex.provider.R;

/** Binding of schedule_item_sheet.xml: the delete-a-schedule question with confirm and close (ScheduleItemBottomSheet). */
public final class ScheduleItemSheetBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView title;
    public final View confirmButton;
    public final View closeButton;

    private ScheduleItemSheetBinding(LinearLayout rootView, TextView title, View confirmButton, View closeButton) {
        this.rootView = rootView;
        this.title = title;
        this.confirmButton = confirmButton;
        this.closeButton = closeButton;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScheduleItemSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own root rather than the parent,
        // and bind needs that root.
        View root = inflater.inflate(R.layout.schedule_item_sheet, parent, false);
        if (attachToParent) {
            // attachToParent set to true needs a non-null parent here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScheduleItemSheetBinding bind(@NonNull View rootView) {
        int id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
            id = R.id.confirmButton;
            View confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton != null) {
                id = R.id.closeButton;
                View closeButton = ViewBindings.findChildViewById(rootView, id);
                if (closeButton != null) {
                    // The cast requires the layout's top element to be a LinearLayout.
                    return new ScheduleItemSheetBinding((LinearLayout) rootView, title, confirmButton, closeButton);
                }
            }
        }
        // id is the last id tried, which is the first view that was not found.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
