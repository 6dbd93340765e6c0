/*
 * Binds a LinearLayout row holding a label and a nested value container with its text. bind looks
 * up labelText, valueLayout and valueText in that order and builds the binding only if all three
 * exist. Otherwise it throws a NullPointerException naming the first missing ID.
 */
package app.binding;


import android.view.View;
import android.widget.LinearLayout;

import com.calnovex.provider.R;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearPairBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout valueLayout;

  public final MaterialTextView labelText;

  public final MaterialTextView valueText;

  /**
   * The two MaterialTextView parameters are separated by valueLayout, and bind's positional call
   * must keep labelText first and valueText last.
   */
  private LinearPairBinding(LinearLayout rootView, MaterialTextView labelText,
      LinearLayout valueLayout, MaterialTextView valueText) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.valueLayout = valueLayout;
    this.valueText = valueText;
  }

  /**
   * Example: if valueLayout is missing, id holds R.id.valueLayout when the break fires, so
   * valueText is never searched and the message names valueLayout.
   */
  public static LinearPairBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.labelText;
      MaterialTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.valueLayout;
      LinearLayout valueLayout = ViewBindings.findChildViewById(rootView, id);
      if (valueLayout == null) {
        break missingId;
      }

      id = R.id.valueText;
      MaterialTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new LinearPairBinding((LinearLayout) rootView, labelText, valueLayout, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public LinearLayout getRoot() {
    return rootView;
  }
}
