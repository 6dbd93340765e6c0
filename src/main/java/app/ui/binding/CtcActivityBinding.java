/*
 * Wraps the inflated ctc_activity layout behind the ViewBinding interface, looking up no child
 * views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.*;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.RequiredViews;
import com.calnovex.provider.R;

/** Views of ctc_activity: the nav host only. */
public final class CtcActivityBinding implements ViewBinding {
    private final View rootView;

    private CtcActivityBinding(View rootView) {
        this.rootView = rootView;
    }

    /**
     * The layout is inflated without a parent and left unattached, so the caller must attach the
     * root, for example with setContentView.
     */
    public static CtcActivityBinding inflate(LayoutInflater inflater) {
        return new CtcActivityBinding(inflater.inflate(R.layout.ctc_activity, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
