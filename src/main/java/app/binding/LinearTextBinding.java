/*
 * Binds a LinearLayout root containing a single MaterialTextView found by the ID messageText. bind
 * either returns the binding with that view and the cast root, or throws a NullPointerException
 * naming the absent ID.
 */
package app.binding;


import android.view.View;
import android.widget.LinearLayout;

import com.calnovex.provider.R;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearTextBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final MaterialTextView messageText;

  private LinearTextBinding(LinearLayout rootView, MaterialTextView messageText) {
    this.rootView = rootView;
    this.messageText = messageText;
  }

  public static LinearTextBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.messageText;
      MaterialTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after the child is found, so a root of another type
      // raises a ClassCastException here.
      return new LinearTextBinding((LinearLayout) rootView, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public LinearLayout getRoot() {
    return rootView;
  }
}
