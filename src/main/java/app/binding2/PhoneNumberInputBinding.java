/*
 * Binds the phone_number_input layout: a CountryCodePicker, a TextInputLayout, and the
 * TextInputEditText for the number, all under a ConstraintLayout root. inflate creates the layout
 * unattached, optionally adds it to parent and binds the returned root. bind looks up the three
 * ids in order and throws naming the first missing one.
 */
package app.binding2;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnovex.provider.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

public final class PhoneNumberInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CountryCodePicker countryPicker;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final TextInputEditText phoneInput;

  private PhoneNumberInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull CountryCodePicker countryPicker, @NonNull TextInputLayout phoneLayout,
      @NonNull TextInputEditText phoneInput) {
    this.rootView = rootView;
    this.countryPicker = countryPicker;
    this.phoneLayout = phoneLayout;
    this.phoneInput = phoneInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneNumberInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Using false here means the returned view is the layout root rather than parent, so bind
    // receives the ConstraintLayout itself.
    View root = inflater.inflate(R.layout.phone_number_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneNumberInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.countryPicker;
      CountryCodePicker countryPicker = ViewBindings.findChildViewById(rootView, id);
      if (countryPicker == null) {
        break missingId;
      }

      id = R.id.phoneLayout;
      TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      // Both text fields are found by searching from the root, so how they are nested in the
      // layout does not affect binding.
      id = R.id.phoneInput;
      TextInputEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes only after all three children are found, so a missing id
      // is reported before a wrong root type.
      return new PhoneNumberInputBinding((ConstraintLayout) rootView, countryPicker, phoneLayout,
          phoneInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
