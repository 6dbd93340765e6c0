/*
 * Inflates ctc_router_fragment and hands back its root through ViewBinding; it keeps no references
 * to child views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.*;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.RequiredViews;
import com.calnovex.provider.R;

/** Views of ctc_router_fragment: the root only. */
public final class CtcRouterFragmentBinding implements ViewBinding {
    private final View rootView;

    private CtcRouterFragmentBinding(View rootView) {
        this.rootView = rootView;
    }

    /**
     * With no parent, the root's layout_ attributes from the XML go unapplied until the caller
     * attaches it.
     */
    public static CtcRouterFragmentBinding inflate(LayoutInflater inflater) {
        return new CtcRouterFragmentBinding(inflater.inflate(R.layout.ctc_router_fragment, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
