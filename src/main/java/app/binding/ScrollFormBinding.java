/*
 * Binds a ScrollView form made of a TextInputLayout, a TextInputEditText and a LoaderButton. bind
 * resolves the three children by ID, the edit field first, then the button, then the layout. It
 * throws a NullPointerException naming the first missing one, and getRoot returns the ScrollView.
 */
package app.binding;


import android.view.View;
import android.widget.ScrollView;

import com.calnovex.core.view.LoaderButton;
import com.calnovex.provider.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollFormBinding implements ViewBinding {
  private final ScrollView rootView;

  public final TextInputEditText textInput;

  public final LoaderButton submitButton;

  public final TextInputLayout textInputLayout;

  private ScrollFormBinding(ScrollView rootView, TextInputEditText textInput,
      LoaderButton submitButton, TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.textInput = textInput;
    this.submitButton = submitButton;
    this.textInputLayout = textInputLayout;
  }

  @Override
  public ScrollView getRoot() {
      return rootView;
  }

  /**
   * The lookup order decides which ID the error names when several are missing. For example, with
   * both textInput and textInputLayout absent, the message names textInput.
   */
  public static ScrollFormBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.textInput;
      TextInputEditText textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.submitButton;
      LoaderButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all three children resolve, so a root of another type
      // surfaces as a ClassCastException.
      return new ScrollFormBinding((ScrollView) rootView, textInput, submitButton, textInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
