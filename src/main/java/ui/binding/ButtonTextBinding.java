/*
 * Binds a LinearLayout that holds a LoaderButton and a MaterialTextView into typed final fields,
 * so callers reach them without repeated lookups. bind is the only way to build an instance, and
 * it either returns a complete binding or throws a NullPointerException naming the first absent
 * child.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.calnovex.core.view.LoaderButton;
import com.calnovex.provider.R;
import com.google.android.material.textview.MaterialTextView;

public final class ButtonTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoaderButton loadButton;

  @NonNull
  public final MaterialTextView labelText;

  private ButtonTextBinding(@NonNull LinearLayout rootView, @NonNull LoaderButton loadButton,
      @NonNull MaterialTextView labelText) {
    this.rootView = rootView;
    this.loadButton = loadButton;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonTextBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id holding
    // the view that was absent. For example, if both action_button and label_text are missing, the
    // message names action_button.
    missingId: {
      id = R.id.action_button;
      LoaderButton loadButton = ViewBindings.findChildViewById(rootView, id);
      if (loadButton == null) {
        break missingId;
      }

      id = R.id.label_text;
      MaterialTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      return new ButtonTextBinding((LinearLayout) rootView, loadButton, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
