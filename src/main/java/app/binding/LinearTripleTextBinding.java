/*
 * Binds a LinearLayout with three MaterialTextViews exposed as firstText, secondText and
 * thirdText. bind resolves them by the IDs firstText, bodyText and footerText respectively,
 * stopping at the first one that is absent. It then passes them positionally to the private
 * constructor.
 */
package app.binding;


import android.view.View;
import android.widget.LinearLayout;

import com.calnovex.provider.R;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearTripleTextBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final MaterialTextView firstText;

  public final MaterialTextView secondText;

  public final MaterialTextView thirdText;

  /**
   * All three parameters share one type, so the call in bind must keep them in first, second,
   * third order. A swap compiles and silently puts the texts in the wrong fields.
   */
  private LinearTripleTextBinding(LinearLayout rootView, MaterialTextView firstText,
      MaterialTextView secondText, MaterialTextView thirdText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  public static LinearTripleTextBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.firstText;
      MaterialTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      // If bodyText is absent, footerText is never searched and the error names bodyText even when
      // footerText is missing too.
      id = R.id.bodyText;
      MaterialTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.footerText;
      MaterialTextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      return new LinearTripleTextBinding((LinearLayout) rootView, firstText, secondText,
          thirdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public LinearLayout getRoot() {
    return rootView;
  }
}
