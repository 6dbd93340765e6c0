/*
 * Binds the phone_otp layout's label, field icon, text input and container. inflate attaches the
 * layout's views directly to the given parent and binds that parent, so getRoot returns the parent
 * rather than a new view. bind on its own checks the four ids in order and throws on the first
 * absent one.
 */
package app.binding2;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calnovex.provider.R;

public final class PhoneOtpBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final EditText input;

  @NonNull
  public final LinearLayout container;

  private PhoneOtpBinding(@NonNull View rootView, @NonNull TextView label,
      @NonNull ImageView icon, @NonNull EditText input, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.label = label;
    this.icon = icon;
    this.input = input;
    this.container = container;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneOtpBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent fails here with the message parent before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.phone_otp, parent);
    return bind(parent);
  }

  @NonNull
  public static PhoneOtpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The icon field is bound from fieldIcon, not from an id named icon.
      id = R.id.fieldIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // This is the same input id that CodeEntryBinding binds as editText; here it is typed as a
      // plain EditText.
      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.container;
      // container is required like every other view, so a layout lacking it fails binding even
      // when the other three exist.
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      return new PhoneOtpBinding(rootView, label, icon, input, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
