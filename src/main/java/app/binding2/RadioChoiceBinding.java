/*
 * Binds the radio_choice layout: a header divider, two radio buttons and a footer divider. inflate
 * attaches the views to the given parent and then binds that parent, so the parent acts as root.
 * bind looks the four ids up from top to bottom and throws naming the first that is missing.
 */
package app.binding2;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calnovex.provider.R;

public final class RadioChoiceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final AppCompatRadioButton radioFirst;

  @NonNull
  public final AppCompatRadioButton radioSecond;

  @NonNull
  public final View footerDivider;

  private RadioChoiceBinding(@NonNull View rootView, @NonNull View headerDivider,
      @NonNull AppCompatRadioButton radioFirst, @NonNull AppCompatRadioButton radioSecond,
      @NonNull View footerDivider) {
    this.rootView = rootView;
    this.headerDivider = headerDivider;
    this.radioFirst = radioFirst;
    this.radioSecond = radioSecond;
    this.footerDivider = footerDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejected explicitly because the two-argument inflate needs a parent to attach to and bind
    // needs that parent as its root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.radio_choice, parent);
    return bind(parent);
  }

  @NonNull
  public static RadioChoiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.headerDivider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.radioFirst;
      // Each radio button is found on its own; whether they share a group is decided by the
      // layout, not by this binding.
      AppCompatRadioButton radioFirst = ViewBindings.findChildViewById(rootView, id);
      if (radioFirst == null) {
        break missingId;
      }

      id = R.id.radioSecond;
      AppCompatRadioButton radioSecond = ViewBindings.findChildViewById(rootView, id);
      if (radioSecond == null) {
        break missingId;
      }

      id = R.id.footerDivider;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      return new RadioChoiceBinding(rootView, headerDivider, radioFirst, radioSecond, footerDivider);
    }
    // id was last set by the failed lookup, so a missing radioSecond yields a message ending in
    // its resource name, with headerDivider and radioFirst already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
