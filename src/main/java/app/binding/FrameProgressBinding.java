/*
 * Binds a FrameLayout root containing a ProgressBar and a RecyclerView, found by the IDs
 * progressBar and recyclerView. bind resolves both children and reports the first absent one
 * through a NullPointerException carrying its resource name. It casts the root only on success,
 * and getRoot returns that FrameLayout.
 */
package app.binding;


import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calnovex.provider.R;

public final class FrameProgressBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  private FrameProgressBinding(FrameLayout rootView, ProgressBar progressBar,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  public FrameLayout getRoot() {
      return rootView;
  }

  /**
   * The progress bar is checked first, so when both children are missing the error names
   * progressBar, not recyclerView.
   */
  public static FrameProgressBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The FrameLayout cast runs last, so a root of another type passes both child checks and
      // then fails with a ClassCastException.
      return new FrameProgressBinding((FrameLayout) rootView, progressBar, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
