/*
 * Binds a LinearLayout-rooted paging screen: a header text, previous and next MaterialButtons, a
 * ProgressBar, a page-count text, a LoaderButton and a ViewPager2. Only bind is offered, so the
 * caller inflates the layout elsewhere and passes its root in. bind runs seven lookups in the
 * order the fields are declared and stops at the first absent id, turning it into a resource name
 * inside a NullPointerException message. Otherwise it casts the root to LinearLayout and builds
 * the binding.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.calnovex.core.view.LoaderButton;
import com.calnovex.provider.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class PagerScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView headerText;

  @NonNull
  public final MaterialButton previousButton;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialTextView pageCountText;

  @NonNull
  public final LoaderButton loaderButton;

  @NonNull
  public final ViewPager2 pager;

  private PagerScreenBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView headerText, @NonNull MaterialButton previousButton,
      @NonNull MaterialButton nextButton, @NonNull ProgressBar progressBar,
      @NonNull MaterialTextView pageCountText, @NonNull LoaderButton loaderButton,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.previousButton = previousButton;
    this.nextButton = nextButton;
    this.progressBar = progressBar;
    this.pageCountText = pageCountText;
    this.loaderButton = loaderButton;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root is expected to be a LinearLayout. The lookups run first, so a missing child is
   * reported before a wrong root type can surface as ClassCastException.
   */
  @NonNull
  public static PagerScreenBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup share one error path. id is set before each
    // search, so a break leaves it pointing at the missing view, for example R.id.next_button when
    // the previous button was found but the next one was not.
    missingId: {
      id = R.id.pager_header_text;
      MaterialTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.previous_button;
      MaterialButton previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.next_button;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.page_count_text;
      MaterialTextView pageCountText = ViewBindings.findChildViewById(rootView, id);
      if (pageCountText == null) {
        break missingId;
      }

      id = R.id.pager_loader_button;
      LoaderButton loaderButton = ViewBindings.findChildViewById(rootView, id);
      if (loaderButton == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new PagerScreenBinding((LinearLayout) rootView, headerText, previousButton, nextButton,
          progressBar, pageCountText, loaderButton, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
