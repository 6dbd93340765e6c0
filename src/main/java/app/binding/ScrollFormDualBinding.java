/*
 * Binds a scrolling form with a title, a status text, a LoaderButton and two parallel input
 * groups, each made of a checkbox, a TextInputEditText and its TextInputLayout. inflate builds the
 * view from R.layout.scroll_form_dual and delegates to bind. bind resolves all nine children by ID
 * in a fixed order and returns the binding only when every one exists. A missing child ends the
 * lookup at once with a NullPointerException naming that ID.
 */
package app.binding;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calnovex.core.view.LoaderButton;
import com.calnovex.provider.R;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollFormDualBinding implements ViewBinding {
  private final ScrollView rootView;

  public final LoaderButton submitButton;

  public final MaterialCheckBox firstCheckBox;

  public final MaterialCheckBox secondCheckBox;

  public final TextInputEditText firstInput;

  public final TextInputEditText secondInput;

  public final TextInputLayout firstInputLayout;

  public final TextInputLayout secondInputLayout;

  public final MaterialTextView titleText;

  public final TextView statusText;

  /**
   * Each first-group view has a second-group counterpart of the same type. Any swap between the
   * groups in bind's positional call compiles and silently crosses them, so that call must follow
   * this parameter order.
   */
  private ScrollFormDualBinding(ScrollView rootView, LoaderButton submitButton,
      TextView statusText, MaterialCheckBox firstCheckBox, TextInputEditText firstInput,
      TextInputLayout firstInputLayout, MaterialTextView titleText,
      MaterialCheckBox secondCheckBox, TextInputEditText secondInput,
      TextInputLayout secondInputLayout) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.statusText = statusText;
    this.firstCheckBox = firstCheckBox;
    this.firstInput = firstInput;
    this.firstInputLayout = firstInputLayout;
    this.titleText = titleText;
    this.secondCheckBox = secondCheckBox;
    this.secondInput = secondInput;
    this.secondInputLayout = secondInputLayout;
  }

  public static ScrollFormDualBinding bind(View rootView) {
    int id;
    missingId: {
      // submitButton comes from the ID loaderButton, and titleText below from formTitleText. The
      // other fields use IDs that match their names.
      id = R.id.loaderButton;
      LoaderButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The first group is resolved fully before the title and the second group. For example, with
      // both firstInputLayout and secondInput absent, the message names firstInputLayout.
      id = R.id.firstCheckBox;
      MaterialCheckBox firstCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (firstCheckBox == null) {
        break missingId;
      }

      id = R.id.firstInput;
      TextInputEditText firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.firstInputLayout;
      TextInputLayout firstInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstInputLayout == null) {
        break missingId;
      }

      id = R.id.formTitleText;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.secondCheckBox;
      MaterialCheckBox secondCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (secondCheckBox == null) {
        break missingId;
      }

      id = R.id.secondInput;
      TextInputEditText secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = R.id.secondInputLayout;
      TextInputLayout secondInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondInputLayout == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all nine lookups succeed, so a root of another type
      // fails here with a ClassCastException.
      return new ScrollFormDualBinding((ScrollView) rootView, submitButton, statusText,
          firstCheckBox, firstInput, firstInputLayout, titleText, secondCheckBox, secondInput,
          secondInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with attachToRoot false so the inflater returns the ScrollView itself rather than the
   * parent, which bind's cast needs. When attachToParent is true, parent must be non-null because
   * addView is called on it.
   */
  public static ScrollFormDualBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.scroll_form_dual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is added to the parent before bind runs, so if a required child is missing the
    // exception leaves the view attached.
    return bind(root);
  }

  public ScrollView getRoot() {
    return rootView;
  }
}
