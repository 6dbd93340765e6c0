/*
 * Binds a ConstraintLayout holding a title, a subtitle, an icon, a ProgressBar and a RecyclerView.
 * bind resolves the five children by ID in one pass and builds the binding only when all of them
 * are present. Otherwise it reports the first missing ID in a NullPointerException, and the root
 * is cast to ConstraintLayout only on success.
 */
package app.binding;


import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calnovex.provider.R;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintListBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView iconImage;

  public final MaterialTextView subtitleText;

  public final MaterialTextView titleText;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  /**
   * titleText and subtitleText share a type and come first, so bind's positional call must keep
   * them in that order or the two texts end up swapped without a compile error.
   */
  private ConstraintListBinding(ConstraintLayout rootView, MaterialTextView titleText,
      MaterialTextView subtitleText, ProgressBar progressBar, AppCompatImageView iconImage,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.progressBar = progressBar;
    this.iconImage = iconImage;
    this.recyclerView = recyclerView;
  }

  /**
   * titleText, subtitleText and iconImage come from the list-prefixed IDs listTitleText,
   * listSubtitleText and listIconImage. progressBar and recyclerView use the plain IDs that the
   * frame bindings also read.
   */
  public static ConstraintListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.listTitleText;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.listSubtitleText;
      MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.listIconImage;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // If only the RecyclerView is missing, the first four lookups succeed, id is left at
      // R.id.recyclerView, and the exception names that ID.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ConstraintListBinding((ConstraintLayout) rootView, titleText, subtitleText,
          progressBar, iconImage, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }
}
