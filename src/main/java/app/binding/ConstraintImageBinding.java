/*
 * Binds a ConstraintLayout layout containing a leading image, an included header, a badge image
 * and two text views. bind does not store the included header as a plain view: it finds the
 * header's root by ID and wraps it in a nested PairTextBinding, and callers reach its children
 * through includedHeader. All lookups run in a fixed order, and the first missing ID aborts with a
 * NullPointerException.
 */
package app.binding;


import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calnovex.provider.R;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintImageBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView leadingImage;

  public final PairTextBinding includedHeader;

  public final ImageView badgeImage;

  public final MaterialTextView bodyText;

  public final MaterialTextView captionText;

  /**
   * bodyText and captionText are both MaterialTextView, so if bind's call swapped them it would
   * compile yet attach each text to the other field.
   */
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
      id = R.id.leadingImage;
      AppCompatImageView leadingImage = ViewBindings.findChildViewById(rootView, id);
      if (leadingImage == null) {
        break missingId;
      }

      id = R.id.includedHeader;
      // The include's root is fetched as a bare View and handed to the nested binding. A null here
      // reports includedHeader as missing before the nested bind is tried.
      View includedHeader = ViewBindings.findChildViewById(rootView, id);
      if (includedHeader == null) {
        break missingId;
      }
      // The nested bind runs before badgeImage is searched, so anything it throws leaves this
      // method directly and skips the missing-ID message built below.
      PairTextBinding binding_includedHeader = PairTextBinding.bind(includedHeader);

      id = R.id.badgeImage;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.bodyText;
      MaterialTextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      // captionText comes from the shared ID footerText, not from an ID named after the field.
      id = R.id.footerText;
      MaterialTextView captionText = ViewBindings.findChildViewById(rootView, id);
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
