package app.binding2;

import ui.widget.FieldIds;
import ui.widget.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnovex.core.view.EditTextWithBackEvent;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for a message, a code input with back-key support, and a submit button.
 */
public final class CodeEntryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialTextView message;

  @NonNull
  public final EditTextWithBackEvent codeInput;

  @NonNull
  public final MaterialButton submitButton;

  private CodeEntryBinding(@NonNull View rootView, @NonNull MaterialTextView message,
      @NonNull EditTextWithBackEvent codeInput, @NonNull MaterialButton submitButton) {
    this.rootView = rootView;
    this.message = message;
    this.codeInput = codeInput;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CodeEntryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guarded explicitly because inflating into parent makes parent the binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Children go straight into parent, so the lookups below run against parent.
    inflater.inflate(LayoutIds.codeEntry, parent);
    return bind(parent);
  }

  @NonNull
  public static CodeEntryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = FieldIds.message;
      MaterialTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // Uses the shared input id; the field name codeInput differs from the id name.
      id = FieldIds.input;
      EditTextWithBackEvent codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = FieldIds.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      return new CodeEntryBinding(rootView, message, codeInput, submitButton);
    }
    // Reached only by a break, with id naming the first view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
