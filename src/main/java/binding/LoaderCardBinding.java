/*
 * Binds a ConstraintLayout-rooted card holding a LoaderButton, an icon and three
 * MaterialTextViews. inflate creates R.layout.loader_card detached, adds it to the parent only
 * when asked, and passes the new root to bind. bind resolves the five children in a fixed order
 * and stops at the first missing one, reporting its resource name in a NullPointerException. The
 * root is cast to ConstraintLayout only after every lookup has succeeded.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnovex.core.view.LoaderButton;
import com.calnovex.provider.R;
import com.google.android.material.textview.MaterialTextView;

public final class LoaderCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoaderButton loaderButton;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final MaterialTextView footerText;

  private LoaderCardBinding(@NonNull ConstraintLayout rootView, @NonNull LoaderButton loaderButton,
      @NonNull AppCompatImageView iconImage, @NonNull MaterialTextView titleText,
      @NonNull MaterialTextView subtitleText, @NonNull MaterialTextView footerText) {
    this.rootView = rootView;
    this.loaderButton = loaderButton;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent is allowed only when attachToParent is false. With true, addView is invoked on
   * the parent directly.
   */
  @NonNull
  public static LoaderCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loader_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoaderCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so at any break id identifies the view that was not
    // found. If the title is absent, the message is built from R.id.loader_card_title, and the
    // subtitle and footer are never searched.
    missingId: {
      id = R.id.loader_card_button;
      LoaderButton loaderButton = ViewBindings.findChildViewById(rootView, id);
      if (loaderButton == null) {
        break missingId;
      }

      id = R.id.loader_card_icon;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.loader_card_title;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.loader_card_subtitle;
      MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.loader_card_footer;
      MaterialTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after all five
      // children were found.
      return new LoaderCardBinding((ConstraintLayout) rootView, loaderButton, iconImage, titleText,
          subtitleText, footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
