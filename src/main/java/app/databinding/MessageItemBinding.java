/*
 * Finds the title, message, date, check box and attachment container under a LinearLayout message
 * row and holds them for filling. bind looks them up in that fixed order and throws a
 * NullPointerException naming the first one missing. A layout that drops or renames any of the
 * five ids therefore fails at bind time, not later when a field is used.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnovex.provider.R;

/** Binding of message_item.xml: one past message with its check box, date and attachments. */
public final class MessageItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView titleTv;
    public final TextView messageTv;
    public final TextView dateTv;
    public final CheckBox checkBox;
    /**
     * attachmentLl is typed as a LinearLayout, so attachment views can be added to it as children.
     */
    public final LinearLayout attachmentLl;

    private MessageItemBinding(LinearLayout rootView, TextView titleTv, TextView messageTv, TextView dateTv,
                               CheckBox checkBox, LinearLayout attachmentLl) {
        this.rootView = rootView;
        this.titleTv = titleTv;
        this.messageTv = messageTv;
        this.dateTv = dateTv;
        this.checkBox = checkBox;
        this.attachmentLl = attachmentLl;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageItemBinding bind(@NonNull View rootView) {
        int id = R.id.titleTv;
        TextView titleTv = ViewBindings.findChildViewById(rootView, id);
        if (titleTv != null) {
            id = R.id.messageTv;
            TextView messageTv = ViewBindings.findChildViewById(rootView, id);
            if (messageTv != null) {
                id = R.id.dateTv;
                TextView dateTv = ViewBindings.findChildViewById(rootView, id);
                if (dateTv != null) {
                    id = R.id.checkBox;
                    CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
                    if (checkBox != null) {
                        id = R.id.attachmentLl;
                        LinearLayout attachmentLl = ViewBindings.findChildViewById(rootView, id);
                        if (attachmentLl != null) {
                            // The row's root must be a LinearLayout; a root of any other type
                            // makes this cast throw.
                            return new MessageItemBinding((LinearLayout) rootView, titleTv, messageTv, dateTv, checkBox, attachmentLl);
                        }
                    }
                }
            }
        }
        // id holds the last id tried, which is the first view that was missing.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
