/*
 * Binds a LinearLayout layout holding a header text, two MaterialButtons and a footer text.
 * inflate builds the view from R.layout.linear_buttons and delegates to bind. bind resolves the
 * four children in order and throws a NullPointerException naming the first absent ID. getRoot
 * returns the LinearLayout root.
 */
package app.binding;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnovex.provider.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearButtonsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final MaterialButton firstButton;

  public final MaterialButton secondButton;

  public final TextView titleText;

  public final TextView footerText;

  /**
   * firstButton and secondButton share a type, as do titleText and footerText. If bind's call
   * swapped either pair it would compile yet wire each view to the other's field.
   */
  private LinearButtonsBinding(LinearLayout rootView, TextView titleText,
      MaterialButton firstButton, MaterialButton secondButton, TextView footerText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.footerText = footerText;
  }

  public static LinearButtonsBinding bind(View rootView) {
    int id;
    missingId: {
      // titleText is taken from the ID headerText, not from an ID named after the field.
      id = R.id.headerText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.firstButton;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.secondButton;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      return new LinearButtonsBinding((LinearLayout) rootView, titleText, firstButton, secondButton, footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Passing parent with attachToRoot false lets the inflater build layout parameters from the
   * parent while still returning the LinearLayout itself, which bind casts. When attachToParent is
   * true, parent must be non-null because addView is called on it. The view is added before bind
   * runs, so a bind failure leaves it in the parent.
   */
  public static LinearButtonsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.linear_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public LinearLayout getRoot() {
    return rootView;
  }
}
