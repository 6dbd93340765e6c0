/*
 * Binds a row layout rooted at a LinearLayout and keeps nine typed child references, among them an
 * inner LinearLayout, an image, several text views and a shaped date container. bind resolves the
 * children in field order and builds the object only after all of them are found; otherwise it
 * reports the first missing id. Several fields are filled from ids whose names differ from the
 * field names, and these ids are also looked up by ItemCardBinding.
 */
package app.layoutbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnovex.core.view.ShapedBgLinearLayout;
import com.calnovex.provider.R;


public final class ItemRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * This is a child found under R.id.clRootLayout and is separate from rootView, although both
     * are LinearLayouts.
     */
    @NonNull
    public final LinearLayout clRootLayout;
    @NonNull
    public final ImageView imgRow;
    @NonNull
    public final TextView panel;
    @NonNull
    public final TextView legendDotColor;
    @NonNull
    public final TextView legendDotColor2;
    @NonNull
    public final TextView sourceTextView;
    @NonNull
    public final TextView tvGraph;
    @NonNull
    public final ShapedBgLinearLayout vDateContainer;
    @NonNull
    public final TextView vTvDate;

    private ItemRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clRootLayout, @NonNull ImageView imgRow, @NonNull TextView panel, @NonNull TextView legendDotColor, @NonNull TextView legendDotColor2, @NonNull TextView sourceTextView, @NonNull TextView tvGraph, @NonNull ShapedBgLinearLayout vDateContainer, @NonNull TextView vTvDate) {
        this.rootView = rootView;
        this.clRootLayout = clRootLayout;
        this.imgRow = imgRow;
        this.panel = panel;
        this.legendDotColor = legendDotColor;
        this.legendDotColor2 = legendDotColor2;
        this.sourceTextView = sourceTextView;
        this.tvGraph = tvGraph;
        this.vDateContainer = vDateContainer;
        this.vTvDate = vTvDate;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemRowBinding bind(@NonNull View rootView) {
        // The lookup order matches the field order, so the error names the earliest missing view
        // in that list.
        int i = R.id.clRootLayout;
        LinearLayout clRootLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
        if (clRootLayout != null) {
            i = R.id.imgRow;
            ImageView imgRow = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if (imgRow != null) {
                i = R.id.panel;
                TextView panel = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (panel != null) {
                    i = R.id.legendDotColor;
                    TextView legendDotColor = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if (legendDotColor != null) {
                        // legendDotColor2 is read from R.id.indicator, so a missing second dot
                        // view is reported under the name indicator.
                        i = R.id.indicator;
                        TextView legendDotColor2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                        if (legendDotColor2 != null) {
                            // sourceTextView comes from R.id.prediction, and the next lookup fills
                            // tvGraph from R.id.regular. Error messages for these two views name
                            // those ids.
                            i = R.id.prediction;
                            TextView sourceTextView = (TextView) ViewBindings.findChildViewById(rootView, i);
                            if (sourceTextView != null) {
                                i = R.id.regular;
                                TextView tvGraph = (TextView) ViewBindings.findChildViewById(rootView, i);
                                if (tvGraph != null) {
                                    i = R.id.vDateContainer;
                                    ShapedBgLinearLayout vDateContainer = (ShapedBgLinearLayout) ViewBindings.findChildViewById(rootView, i);
                                    if (vDateContainer != null) {
                                        // vTvDate is read from R.id.vTvTitle, so the error for
                                        // a missing date view names vTvTitle.
                                        i = R.id.vTvTitle;
                                        TextView vTvDate = (TextView) ViewBindings.findChildViewById(rootView, i);
                                        if (vTvDate != null) {
                                            // Reached only when all nine lookups succeed; the root
                                            // is cast to LinearLayout here.
                                            return new ItemRowBinding((LinearLayout) rootView, clRootLayout, imgRow, panel, legendDotColor, legendDotColor2, sourceTextView, tvGraph, vDateContainer, vTvDate);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i still holds the failed id, which is expanded to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
