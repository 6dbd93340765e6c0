/*
 * Binds a list screen whose root is a CoordinatorLayout and exposes eight typed children: a loader
 * button, an app bar, a content container, two text views, a checkbox, a progress bar and a
 * RecyclerView. bind looks them up one by one in a fixed order and creates the object only when
 * the last lookup succeeds. Otherwise it throws a NullPointerException carrying the resource name
 * of the first id it could not find. getRoot returns the CoordinatorLayout for use as screen
 * content.
 */
package app.layoutbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnovex.core.view.LoaderButton;
import com.calnovex.provider.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.checkbox.MaterialCheckBox;


public final class ListScreenBinding implements ViewBinding {
    /**
     * bind casts the root to CoordinatorLayout only after the child checks, so a root of another
     * class fails there with ClassCastException.
     */
    @NonNull
    private final CoordinatorLayout rootView;
    @NonNull
    public final LoaderButton btnPrimary;
    @NonNull
    public final AppBarLayout layoutAppBar;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final AppCompatTextView mainTitle;
    @NonNull
    public final MaterialCheckBox mainbox;
    @NonNull
    public final AppCompatTextView mytext;
    @NonNull
    public final ProgressBar progressBar;
    /**
     * rcyItems is last in the lookup order, so by the time it is found missing, every other view
     * has already been found.
     */
    @NonNull
    public final RecyclerView rcyItems;

    private ListScreenBinding(@NonNull CoordinatorLayout rootView, @NonNull LoaderButton btnPrimary, @NonNull AppBarLayout layoutAppBar, @NonNull LinearLayout llContent, @NonNull AppCompatTextView mainTitle, @NonNull MaterialCheckBox mainbox, @NonNull AppCompatTextView mytext, @NonNull ProgressBar progressBar, @NonNull RecyclerView rcyItems) {
        this.rootView = rootView;
        this.btnPrimary = btnPrimary;
        this.layoutAppBar = layoutAppBar;
        this.llContent = llContent;
        this.mainTitle = mainTitle;
        this.mainbox = mainbox;
        this.mytext = mytext;
        this.progressBar = progressBar;
        this.rcyItems = rcyItems;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ListScreenBinding bind(@NonNull View rootView) {
        // R.id.btnPrimary is also the first id that DetailBinding and FormBinding look up.
        int i = R.id.btnPrimary;
        LoaderButton btnPrimary = (LoaderButton) ViewBindings.findChildViewById(rootView, i);
        if (btnPrimary != null) {
            i = R.id.layoutAppBar;
            AppBarLayout layoutAppBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, i);
            if (layoutAppBar != null) {
                i = R.id.llContent;
                LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                if (llContent != null) {
                    i = R.id.mainTitle;
                    AppCompatTextView mainTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                    if (mainTitle != null) {
                        // mainbox must be a MaterialCheckBox. A plain checkbox under this id fails
                        // the cast rather than the null check.
                        i = R.id.mainbox;
                        MaterialCheckBox mainbox = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, i);
                        if (mainbox != null) {
                            i = R.id.mytext;
                            AppCompatTextView mytext = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                            if (mytext != null) {
                                i = R.id.progressBar;
                                // R.id.progressBar is also the id ItemCardBinding uses for
                                // vPgrContainer.
                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, i);
                                if (progressBar != null) {
                                    i = R.id.rcyItems;
                                    RecyclerView rcyItems = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
                                    if (rcyItems != null) {
                                        // Every constructor argument has passed its null check by
                                        // this point.
                                        return new ListScreenBinding((CoordinatorLayout) rootView, btnPrimary, layoutAppBar, llContent, mainTitle, mainbox, mytext, progressBar, rcyItems);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The failed id in i is turned into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
