package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnovex.provider.R;

/** Binding of option_sheet.xml: a title over a group of radio options (ProviderSelectionSheet). */
public final class OptionSheetBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView titleView;
    public final RadioGroup optionsGroup;

    private OptionSheetBinding(LinearLayout rootView, TextView titleView, RadioGroup optionsGroup) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.optionsGroup = optionsGroup;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OptionSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.option_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OptionSheetBinding bind(@NonNull View rootView) {
        int id = R.id.titleView;
        TextView titleView = ViewBindings.findChildViewById(rootView, id);
        if (titleView != null) {
            id = R.id.optionsGroup;
            RadioGroup optionsGroup = ViewBindings.findChildViewById(rootView, id);
            if (optionsGroup != null) {
                return new OptionSheetBinding((LinearLayout) rootView, titleView, optionsGroup);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
