/*
 * Binds a ConstraintLayout grid cell holding a title, an image and four text views, and exposes
 * them as final fields. bind looks up the six children in a fixed order, and the labelled block
 * lets any null lookup jump straight to an error naming the absent ID. The root is cast and the
 * binding built only after all six resolve, so a partly matching layout never yields an instance.
 */
package app.binding;


import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calnovex.provider.R;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Six required views. lastDateTv is bound through the shared footerText ID rather than a
 * grid-specific one.
 */
public final class ConstraintTextGridBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView iconImage;

  public final MaterialTextView titleTv;

  public final MaterialTextView subtitleTv;

  public final MaterialTextView remindNowTv;

  public final MaterialTextView lastDateTv;

  public final MaterialTextView titleText;

  /**
   * titleText is second in this parameter list although it is declared last among the fields. Five
   * of the six children are MaterialTextView, so bind's positional call must follow this order
   * exactly or views land in the wrong fields with no compile error.
   */
  private ConstraintTextGridBinding(ConstraintLayout rootView, MaterialTextView titleText,
      ImageView iconImage, MaterialTextView titleTv, MaterialTextView subtitleTv,
      MaterialTextView remindNowTv, MaterialTextView lastDateTv) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.titleTv = titleTv;
    this.subtitleTv = subtitleTv;
    this.remindNowTv = remindNowTv;
    this.lastDateTv = lastDateTv;
  }

  public static ConstraintTextGridBinding bind(View rootView) {
    int id;
    missingId: {
      // Field-to-ID mapping: titleText comes from gridTitleText and iconImage from gridImage.
      // titleTv, subtitleTv and remindNowTv come from gridTextOne, gridTextTwo and gridTextThree,
      // in that order.
      id = R.id.gridTitleText;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.gridImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.gridTextOne;
      MaterialTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.gridTextTwo;
      MaterialTextView subtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTv == null) {
        break missingId;
      }

      // For example, if gridTextThree is absent, the footerText lookup below is skipped and the
      // message names gridTextThree.
      id = R.id.gridTextThree;
      MaterialTextView remindNowTv = ViewBindings.findChildViewById(rootView, id);
      if (remindNowTv == null) {
        break missingId;
      }

      id = R.id.footerText;
      MaterialTextView lastDateTv = ViewBindings.findChildViewById(rootView, id);
      if (lastDateTv == null) {
        break missingId;
      }

      return new ConstraintTextGridBinding((ConstraintLayout) rootView, titleText, iconImage,
          titleTv, subtitleTv, remindNowTv, lastDateTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }
}
