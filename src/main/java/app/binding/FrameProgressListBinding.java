package app.binding;

import app.navstate.ViewIds;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import o2.a_2;
import o2.b_2;

/**
 * Looks up the same two IDs as FrameProgressBinding but exposes the list as listView.
 */
public final class FrameProgressListBinding implements a_2 {
  private final FrameLayout rootView;

  public final ProgressBar progressBar;

  public final RecyclerView listView;

  private FrameProgressListBinding(FrameLayout rootView, ProgressBar progressBar,
      RecyclerView listView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.listView = listView;
  }

  public static FrameProgressListBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.progressBar;
      ProgressBar progressBar = b_2.a(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      // listView is the view with the recyclerView ID.
      RecyclerView listView = b_2.a(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The root must be a FrameLayout. A missing view is reported by its full resource name
      // below.
      return new FrameProgressListBinding((FrameLayout) rootView, progressBar, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
