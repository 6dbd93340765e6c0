/*
 * Binds a LinearLayout-rooted list screen with a title, a RecyclerView, an empty-state text, a
 * footer layout and a footer text. Only bind is given. It resolves the five children in order,
 * throws a NullPointerException naming the first id it cannot find, and otherwise casts the root
 * to LinearLayout. The binding sets no visibility or content; it only holds references.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnovex.provider.R;
import com.google.android.material.textview.MaterialTextView;

public final class RecyclerListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView footerText;

  private RecyclerListBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView titleText,
      @NonNull RecyclerView recyclerView, @NonNull TextView emptyText,
      @NonNull LinearLayout footerLayout, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
    this.footerLayout = footerLayout;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerListBinding bind(@NonNull View rootView) {
    // At a break, id is the last id assigned. For example, with the RecyclerView missing the
    // message names R.id.recycler_view, and the three later views are never searched.
    int id;
    missingId: {
      id = R.id.list_title_text;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // footerText is filled from R.id.body_text, not a footer-specific id, so the TextView under
      // body_text is the one exposed as footerText.
      id = R.id.body_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      return new RecyclerListBinding((LinearLayout) rootView, titleText, recyclerView, emptyText,
          footerLayout, footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
