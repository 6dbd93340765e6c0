/*
 * Holds typed references to the schedule-event screen's views, which bind finds once. The header's
 * title is wrapped in the nested Header class instead of being a direct field.
 */
package com.minetec.provider.scheduleevent.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnovex.core.view.LoaderButton;

import schedule.R;

/** Binding of fragment_schedule_event.xml: the header with the patient's name, the date and event choices, submit. */
public final class FragmentScheduleEventBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Header header;
    public final TextView dateSelectionTv;
    public final TextView scrollerSelectionTv;
    public final LoaderButton submitBtn;

    /** The included header: the title line. */
    public static final class Header {
        /**
         * Reached as header.titleTv; bind looks it up by its id, the same way as the other views.
         */
        public final TextView titleTv;

        Header(TextView titleTv) {
            this.titleTv = titleTv;
        }
    }

    private FragmentScheduleEventBinding(LinearLayout rootView, Header header, TextView dateSelectionTv,
                                         TextView scrollerSelectionTv, LoaderButton submitBtn) {
        this.rootView = rootView;
        this.header = header;
        this.dateSelectionTv = dateSelectionTv;
        this.scrollerSelectionTv = scrollerSelectionTv;
        this.submitBtn = submitBtn;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentScheduleEventBinding bind(@NonNull View rootView) {
        // Views are looked up in a fixed order, and id always holds the last id tried, so when a
        // lookup returns null the exception below names that view.
        int id = R.id.titleTv;
        TextView titleTv = ViewBindings.findChildViewById(rootView, id);
        if (titleTv != null) {
            id = R.id.dateSelectionTv;
            TextView dateSelectionTv = ViewBindings.findChildViewById(rootView, id);
            if (dateSelectionTv != null) {
                id = R.id.scrollerSelectionTv;
                TextView scrollerSelectionTv = ViewBindings.findChildViewById(rootView, id);
                if (scrollerSelectionTv != null) {
                    id = R.id.submitBtn;
                    LoaderButton submitBtn = ViewBindings.findChildViewById(rootView, id);
                    if (submitBtn != null) {
                        // rootView must be the layout's LinearLayout root, or this cast throws
                        // ClassCastException.
                        return new FragmentScheduleEventBinding((LinearLayout) rootView, new Header(titleTv),
                                dateSelectionTv, scrollerSelectionTv, submitBtn);
                    }
                }
            }
        }
        // Reached only when one of the four lookups failed. For example, with the title and date
        // found but no scroller view, id is R.id.scrollerSelectionTv and its full resource name is
        // reported.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
