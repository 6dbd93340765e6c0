/*
 * Binds a card layout rooted at a LinearLayout and exposes fourteen typed child views, including
 * buttons, text views, a framed image area, a shaped container and a progress bar. bind walks the
 * ids in a fixed sequence with one nested null check per view, and only the innermost branch
 * builds the object. Any miss drops out with the failing id kept for the error message.
 * FormBinding passes its included card view to bind, so a failure here also surfaces from
 * FormBinding.bind.
 */
package app.layoutbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnovex.core.view.BoxedTextView;
import com.calnovex.core.view.ShapedBgLinearLayout;
import com.calnovex.provider.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;


public final class ItemCardBinding implements ViewBinding {
    /**
     * This root must be a LinearLayout. bind casts the passed root only after all children are
     * found, so a wrong root type shows up at the very end as ClassCastException rather than as
     * the missing-view error.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MaterialButton btnAction;
    @NonNull
    public final BoxedTextView bxdText;
    @NonNull
    public final MaterialTextView cardTitle;
    @NonNull
    public final TextView content;
    @NonNull
    public final MaterialButton iconBtn;
    @NonNull
    public final FrameLayout imageBox;
    @NonNull
    public final TextView indicator;
    @NonNull
    public final TextView prediction;
    @NonNull
    public final TextView regular;
    @NonNull
    public final ShapedBgLinearLayout shapeContainer;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView subtitleTwo;
    @NonNull
    public final ProgressBar vPgrContainer;
    @NonNull
    public final TextView vTvTitle;

    /**
     * Only bind calls the constructor, from its innermost branch, so every argument has already
     * passed its null check.
     */
    private ItemCardBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnAction, @NonNull BoxedTextView bxdText, @NonNull MaterialTextView cardTitle, @NonNull TextView content, @NonNull MaterialButton iconBtn, @NonNull FrameLayout imageBox, @NonNull TextView indicator, @NonNull TextView prediction, @NonNull TextView regular, @NonNull ShapedBgLinearLayout shapeContainer, @NonNull TextView subtitle, @NonNull TextView subtitleTwo, @NonNull ProgressBar vPgrContainer, @NonNull TextView vTvTitle) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.bxdText = bxdText;
        this.cardTitle = cardTitle;
        this.content = content;
        this.iconBtn = iconBtn;
        this.imageBox = imageBox;
        this.indicator = indicator;
        this.prediction = prediction;
        this.regular = regular;
        this.shapeContainer = shapeContainer;
        this.subtitle = subtitle;
        this.subtitleTwo = subtitleTwo;
        this.vPgrContainer = vPgrContainer;
        this.vTvTitle = vTvTitle;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemCardBinding bind(@NonNull View rootView) {
        // Lookups run in this order, from btnAction to vTvTitle. If several views are missing, the
        // message names the one that comes first: with both content and subtitle absent, it
        // reports content.
        int i = R.id.btnAction;
        MaterialButton btnAction = (MaterialButton) ViewBindings.findChildViewById(rootView, i);
        if (btnAction != null) {
            i = R.id.bxdText;
            // bxdText and shapeContainer are cast to project view classes. A plain TextView or
            // LinearLayout under those ids fails the cast with ClassCastException before the null
            // check is reached.
            BoxedTextView bxdText = (BoxedTextView) ViewBindings.findChildViewById(rootView, i);
            if (bxdText != null) {
                i = R.id.cardTitle;
                MaterialTextView cardTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, i);
                if (cardTitle != null) {
                    i = R.id.content;
                    TextView content = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if (content != null) {
                        i = R.id.iconBtn;
                        MaterialButton iconBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, i);
                        if (iconBtn != null) {
                            i = R.id.imageBox;
                            FrameLayout imageBox = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
                            if (imageBox != null) {
                                // indicator, prediction and regular are the same ids that
                                // ItemRowBinding reads into legendDotColor2, sourceTextView and
                                // tvGraph.
                                i = R.id.indicator;
                                TextView indicator = (TextView) ViewBindings.findChildViewById(rootView, i);
                                if (indicator != null) {
                                    i = R.id.prediction;
                                    TextView prediction = (TextView) ViewBindings.findChildViewById(rootView, i);
                                    if (prediction != null) {
                                        i = R.id.regular;
                                        TextView regular = (TextView) ViewBindings.findChildViewById(rootView, i);
                                        if (regular != null) {
                                            i = R.id.shapeContainer;
                                            ShapedBgLinearLayout shapeContainer = (ShapedBgLinearLayout) ViewBindings.findChildViewById(rootView, i);
                                            if (shapeContainer != null) {
                                                i = R.id.subtitle;
                                                TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                if (subtitle != null) {
                                                    i = R.id.subtitleTwo;
                                                    TextView subtitleTwo = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                    if (subtitleTwo != null) {
                                                        // vPgrContainer is found under R.id.progressBar,
                                                        // not an id of its own name; ListScreenBinding looks
                                                        // up the same id.
                                                        i = R.id.progressBar;
                                                        ProgressBar vPgrContainer = (ProgressBar) ViewBindings.findChildViewById(rootView, i);
                                                        if (vPgrContainer != null) {
                                                            // R.id.vTvTitle is also the id that ItemRowBinding
                                                            // reads into vTvDate. It is the last check here, so
                                                            // a card missing only this view passes every earlier
                                                            // lookup first.
                                                            i = R.id.vTvTitle;
                                                            TextView vTvTitle = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                            if (vTvTitle != null) {
                                                                // The root is cast only here, after all fourteen
                                                                // children were found.
                                                                return new ItemCardBinding((LinearLayout) rootView, btnAction, bxdText, cardTitle, content, iconBtn, imageBox, indicator, prediction, regular, shapeContainer, subtitle, subtitleTwo, vPgrContainer, vTvTitle);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached with i still set to the id whose lookup returned null. getResourceName expands
        // that id to a readable resource name, and the NullPointerException carries the name.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
