package app.binding;

import app.navstate.ViewIds;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Six required views. textFour is bound through the shared footerText ID rather than a
 * grid-specific one.
 */
public final class ConstraintTextGridBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView iconImage;

  public final MaterialTextView textOne;

  public final MaterialTextView textTwo;

  public final MaterialTextView textThree;

  public final MaterialTextView textFour;

  public final MaterialTextView titleText;

  private ConstraintTextGridBinding(ConstraintLayout rootView, MaterialTextView titleText,
      ImageView iconImage, MaterialTextView textOne, MaterialTextView textTwo,
      MaterialTextView textThree, MaterialTextView textFour) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
  }

  public static ConstraintTextGridBinding bind(View rootView) {
    int id;
    // A break leaves id at the ID just tried, so the message names the first missing view in the
    // order below.
    missingId: {
      id = ViewIds.gridTitleText;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.gridImage;
      // iconImage is declared as a plain ImageView, so any ImageView subclass in the layout fits
      // the field.
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.gridTextOne;
      MaterialTextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = ViewIds.gridTextTwo;
      MaterialTextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = ViewIds.gridTextThree;
      MaterialTextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = ViewIds.footerText;
      MaterialTextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws.
      return new ConstraintTextGridBinding((ConstraintLayout) rootView, titleText, iconImage,
          textOne, textTwo, textThree, textFour);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }
}
