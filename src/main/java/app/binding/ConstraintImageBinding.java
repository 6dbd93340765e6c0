package app.binding;

import app.navstate.ViewIds;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import o2.a_2;
import o2.b_2;

public final class ConstraintImageBinding implements a_2 {
  private final ConstraintLayout rootView;

  public final AppCompatImageView leadingImage;

  /**
   * Holds the included layout's own binding rather than a plain view.
   */
  public final PairTextBinding includedHeader;

  public final ImageView badgeImage;

  public final MaterialTextView bodyText;

  public final MaterialTextView captionText;

  private ConstraintImageBinding(ConstraintLayout rootView, AppCompatImageView leadingImage,
      PairTextBinding includedHeader, ImageView badgeImage, MaterialTextView bodyText,
      MaterialTextView captionText) {
    this.rootView = rootView;
    this.leadingImage = leadingImage;
    this.includedHeader = includedHeader;
    this.badgeImage = badgeImage;
    this.captionText = captionText;
    this.bodyText = bodyText;
  }

  public static ConstraintImageBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.leadingImage;
      AppCompatImageView leadingImage = b_2.a(rootView, id);
      if (leadingImage == null) {
        break missingId;
      }

      id = ViewIds.includedHeader;
      // Fetched as a plain View because its children are bound separately just below.
      View includedHeader = b_2.a(rootView, id);
      if (includedHeader == null) {
        break missingId;
      }
      // A view missing inside the include throws from PairTextBinding.bind directly, not through
      // this block's error path.
      PairTextBinding binding_includedHeader = PairTextBinding.bind(includedHeader);

      id = ViewIds.badgeImage;
      ImageView badgeImage = b_2.a(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = ViewIds.bodyText;
      MaterialTextView bodyText = b_2.a(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      // captionText is the view with the footerText ID.
      id = ViewIds.footerText;
      MaterialTextView captionText = b_2.a(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      return new ConstraintImageBinding((ConstraintLayout) rootView, leadingImage,
          binding_includedHeader, badgeImage, bodyText, captionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }
}
