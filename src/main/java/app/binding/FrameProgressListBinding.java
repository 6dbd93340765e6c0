/*
 * Binds a FrameLayout root with a ProgressBar and a RecyclerView, and exposes the list under the
 * field name listView although it is looked up by the ID recyclerView. bind fetches both by ID and
 * fails with a NullPointerException naming the first missing one. It casts the root to FrameLayout
 * only after both succeed.
 */
package app.binding;


import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calnovex.provider.R;

public final class FrameProgressListBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ProgressBar progressBar;

  public final RecyclerView listView;

  private FrameProgressListBinding(FrameLayout rootView, ProgressBar progressBar,
      RecyclerView listView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.listView = listView;
  }

  @Override
  public FrameLayout getRoot() {
      return rootView;
  }

  /**
   * Because progressBar is searched first, a layout missing both children reports progressBar, and
   * the recyclerView lookup never runs.
   */
  public static FrameProgressListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The cast runs last, so a layout whose root is not a FrameLayout passes both child checks
      // and then fails with a ClassCastException instead of a missing-view message.
      return new FrameProgressListBinding((FrameLayout) rootView, progressBar, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
