/*
 * Binds a ConstraintLayout root that must contain one MaterialButton and exposes it as
 * actionButton. bind resolves the child by ID, throws a NullPointerException naming the ID when it
 * is absent, and only then casts the root.
 */
package app.binding;


import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calnovex.provider.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintButtonBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialButton actionButton;

  private ConstraintButtonBinding(ConstraintLayout rootView, MaterialButton actionButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
  }

  public static ConstraintButtonBinding bind(View rootView) {
    int id;
    missingId: {
      // actionButton is looked up under ID mainButton, so renaming that ID in the layout means
      // changing this line.
      id = R.id.mainButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      return new ConstraintButtonBinding((ConstraintLayout) rootView, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }


    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the concrete root
     * without casting.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
