/*
 * Binds a LinearLayout header holding a chevron image, a label, a score text, a sub header and a
 * not-answered text. bind finds them in that order and returns a binding only when all five exist;
 * otherwise the first absent child's resource name is put in a NullPointerException. R.id.E0 and
 * R.id.Q0 are also looked up by ScreenBinding.
 */
package app.binding;


import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.calnovex.provider.R;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HeaderBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final AppCompatImageView chevronIv;
    public final MaterialTextView label;
    public final TextView txtscore;
    public final MaterialTextView subHeaderTv;
    public final MaterialTextView notAnsweredTv;

    private HeaderBinding(LinearLayout rootView, AppCompatImageView chevronIv, MaterialTextView label, TextView txtscore, MaterialTextView subHeaderTv, MaterialTextView notAnsweredTv) {
        this.rootView = rootView;
        this.chevronIv = chevronIv;
        this.label = label;
        this.txtscore = txtscore;
        this.subHeaderTv = subHeaderTv;
        this.notAnsweredTv = notAnsweredTv;
    }

    /**
     * view must be the header root and a LinearLayout, or the cast on return throws
     * ClassCastException.
     */
    public static HeaderBinding bind(View view) {
        int id = R.id.z;
        AppCompatImageView chevronIv = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (chevronIv != null) {
            id = R.id.U;
            MaterialTextView label = (MaterialTextView) ViewBindings.findChildViewById(view, id);
            if (label != null) {
                id = R.id.g0;
                // Held as plain TextView, unlike the MaterialTextView siblings.
                TextView txtscore = (TextView) ViewBindings.findChildViewById(view, id);
                if (txtscore != null) {
                    id = R.id.E0;
                    MaterialTextView subHeaderTv = (MaterialTextView) ViewBindings.findChildViewById(view, id);
                    if (subHeaderTv != null) {
                        id = R.id.Q0;
                        MaterialTextView notAnsweredTv = (MaterialTextView) ViewBindings.findChildViewById(view, id);
                        if (notAnsweredTv != null) {
                            return new HeaderBinding((LinearLayout) view, chevronIv, label, txtscore, subHeaderTv, notAnsweredTv);
                        }
                    }
                }
            }
        }
        // id still holds the ID that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}
