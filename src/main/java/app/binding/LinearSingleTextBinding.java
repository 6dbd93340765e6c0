/*
 * Binds a LinearLayout root containing one MaterialTextView, found by the ID noticeText and
 * exposed as messageText. bind throws a NullPointerException naming noticeText when that view is
 * missing. Otherwise it casts the root and returns the binding.
 */
package app.binding;


import android.view.View;
import android.widget.LinearLayout;

import com.calnovex.provider.R;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearSingleTextBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final MaterialTextView messageText;

  private LinearSingleTextBinding(LinearLayout rootView, MaterialTextView messageText) {
    this.rootView = rootView;
    this.messageText = messageText;
  }

  public static LinearSingleTextBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.noticeText;
      MaterialTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new LinearSingleTextBinding((LinearLayout) rootView, messageText);
    }
    // getResourceName converts the failing numeric ID to its full resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public LinearLayout getRoot() {
    return rootView;
  }
}
