/*
 * Holds typed references to the three views of the code_entry layout: a count text, an editable
 * input with back-key handling, and a button. inflate adds the layout's views straight into the
 * given parent and then binds against that parent, so the parent becomes the binding's root. bind
 * can also wrap any view that already contains the three ids. Lookups run in a fixed order, and
 * the first one that fails ends binding with an exception.
 */
package app.binding2;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnovex.core.view.EditTextWithBackEvent;
import com.calnovex.provider.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for a character count, a code input with back-key support, and a submit button.
 */
public final class CodeEntryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialTextView characterCountTv;

  @NonNull
  public final EditTextWithBackEvent editText;

  @NonNull
  public final MaterialButton otherBtn;

  private CodeEntryBinding(@NonNull View rootView, @NonNull MaterialTextView characterCountTv,
      @NonNull EditTextWithBackEvent editText, @NonNull MaterialButton otherBtn) {
    this.rootView = rootView;
    this.characterCountTv = characterCountTv;
    this.editText = editText;
    this.otherBtn = otherBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CodeEntryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent as root attaches the inflated views to it, which is why the next step binds
    // the parent itself.
    inflater.inflate(R.layout.code_entry, parent);
    return bind(parent);
  }

  @NonNull
  public static CodeEntryBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to that view's id, so the
    // exception below names the first missing view, such as submitButton when only that one is
    // absent.
    missingId: {
      id = R.id.message;
      MaterialTextView characterCountTv = ViewBindings.findChildViewById(rootView, id);
      if (characterCountTv == null) {
        break missingId;
      }

      // Uses the shared input id; the field name editText differs from the id name.
      id = R.id.input;
      EditTextWithBackEvent editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.submitButton;
      MaterialButton otherBtn = ViewBindings.findChildViewById(rootView, id);
      if (otherBtn == null) {
        break missingId;
      }

      return new CodeEntryBinding(rootView, characterCountTv, editText, otherBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
