/*
 * Gives typed access to six views under a LinearLayout root: a title, next and back buttons, a
 * progress bar, a loader button and a pager. bind resolves them in that order and returns a
 * binding only when every one is found.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.calnovex.core.view.LoaderButton;
import com.calnovex.provider.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;


public final class OnboardingBinding implements ViewBinding {
    /**
     * The view bind received, cast to LinearLayout and returned by getRoot.
     */
    private final LinearLayout root;

    public final MaterialTextView titleText;

    public final MaterialButton nextButton;

    public final MaterialButton backButton;

    public final ProgressBar progressBar;

    public final LoaderButton loaderButton;

    public final ViewPager2 pager;

    private OnboardingBinding(LinearLayout root, MaterialTextView titleText,
            MaterialButton nextButton, MaterialButton backButton, ProgressBar progressBar,
            LoaderButton loaderButton, ViewPager2 pager) {
        this.root = root;
        this.titleText = titleText;
        this.nextButton = nextButton;
        this.backButton = backButton;
        this.progressBar = progressBar;
        this.loaderButton = loaderButton;
        this.pager = pager;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * id is overwritten before each lookup, so after a break it still names the view that came
     * back null. Once one view is missing, later views are not looked up.
     */
    public static OnboardingBinding bind(View rootView) {
        // Leaving the block reports the id of the first missing view
        int id;
        missingId: {
            id = R.id.onboardingTitleText;
            MaterialTextView titleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.onboardingNextButton;
            MaterialButton nextButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.onboardingBackButton;
            MaterialButton backButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.onboardingProgressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.onboardingLoaderButton;
            // LoaderButton is a custom view type; the cast fails with ClassCastException if a view
            // of another class carries this id.
            LoaderButton loaderButton = (LoaderButton) ViewBindings.findChildViewById(rootView, id);
            if (loaderButton == null) {
                break missingId;
            }

            id = R.id.onboardingPager;
            ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            // All six views were found; casting rootView to LinearLayout throws if the layout root
            // has a different type.
            return new OnboardingBinding((LinearLayout) rootView, titleText, nextButton, backButton,
                    progressBar, loaderButton, pager);
        }
        // Only reached by break; the message carries the resource name of the missing id rather
        // than its number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
