/*
 * Wraps an inflated card layout whose root is a MaterialCardView and holds typed references to its
 * five required children. The static bind method looks each child up by resource ID in a fixed
 * order and passes the results to the private constructor. getRoot then returns the card itself. A
 * caller calls bind once on an already inflated root before touching any field.
 */
package app.binding;


import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.calnovex.provider.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardInfoBinding implements ViewBinding {
  private final MaterialCardView rootView;

  public final LinearLayout contentLayout;

  public final AppCompatImageView iconImage;

  public final MaterialTextView subtitleText;

  public final MaterialTextView titleText;

  public final MaterialTextView detailText;

  /**
   * Three parameters share the MaterialTextView type, so if the positional call in bind swapped
   * two of them it would still compile but store the texts in the wrong fields.
   */
  private CardInfoBinding(MaterialCardView rootView, LinearLayout contentLayout,
      MaterialTextView titleText, MaterialTextView subtitleText, AppCompatImageView iconImage,
      MaterialTextView detailText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.iconImage = iconImage;
    this.detailText = detailText;
  }

  public static CardInfoBinding bind(View rootView) {
    int id;
    // Each lookup sets id before searching, so a break out of this labelled block leaves id
    // holding the ID that failed. For example, if labelText is absent, the three later lookups
    // never run and the message names labelText.
    missingId: {
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The titleText field is filled from the view with ID labelText, and detailText below is
      // filled from footerText, so field names here do not match layout IDs.
      id = R.id.labelText;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.iconImage;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.footerText;
      MaterialTextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // The root is cast only after all five children are found, so a root that is not a
      // MaterialCardView fails here with a ClassCastException rather than a missing-view error.
      return new CardInfoBinding((MaterialCardView) rootView, contentLayout, titleText, subtitleText, iconImage, detailText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public MaterialCardView getRoot() {
    return rootView;
  }
}
