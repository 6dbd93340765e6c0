package app.binding2;

import ui.widget.FieldIds;
import ui.widget.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for three code fields with their hints; the root is a HorizontalScrollView also exposed
 * as scrollView.
 */
public final class OtpCodeBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final AppCompatEditText codeOne;

  @NonNull
  public final AppCompatEditText codeTwo;

  @NonNull
  public final AppCompatEditText codeThree;

  @NonNull
  public final TextView hintOne;

  @NonNull
  public final TextView hintTwo;

  @NonNull
  public final TextView hintThree;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final View divider;

  private OtpCodeBinding(@NonNull HorizontalScrollView rootView, @NonNull TextView title,
      @NonNull TextView subtitle, @NonNull AppCompatEditText codeOne,
      @NonNull AppCompatEditText codeTwo, @NonNull AppCompatEditText codeThree,
      @NonNull TextView hintOne, @NonNull TextView hintTwo, @NonNull TextView hintThree,
      @NonNull HorizontalScrollView scrollView, @NonNull View divider) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
    this.codeOne = codeOne;
    this.codeTwo = codeTwo;
    this.codeThree = codeThree;
    this.hintOne = hintOne;
    this.hintTwo = hintTwo;
    this.hintThree = hintThree;
    this.scrollView = scrollView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OtpCodeBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    // Attach is false so root is the inflated scroll view; it joins parent only if attachToParent
    // is set.
    View root = inflater.inflate(LayoutIds.otpCode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtpCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Views are resolved in declaration order, and id always holds the one currently being
      // looked up.
      id = FieldIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = FieldIds.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The three code fields are required individually; any one missing aborts the whole bind.
      id = FieldIds.codeOne;
      AppCompatEditText codeOne = ViewBindings.findChildViewById(rootView, id);
      if (codeOne == null) {
        break missingId;
      }

      id = FieldIds.codeTwo;
      AppCompatEditText codeTwo = ViewBindings.findChildViewById(rootView, id);
      if (codeTwo == null) {
        break missingId;
      }

      id = FieldIds.codeThree;
      AppCompatEditText codeThree = ViewBindings.findChildViewById(rootView, id);
      if (codeThree == null) {
        break missingId;
      }

      id = FieldIds.hintOne;
      TextView hintOne = ViewBindings.findChildViewById(rootView, id);
      if (hintOne == null) {
        break missingId;
      }

      id = FieldIds.hintTwo;
      TextView hintTwo = ViewBindings.findChildViewById(rootView, id);
      if (hintTwo == null) {
        break missingId;
      }

      id = FieldIds.hintThree;
      TextView hintThree = ViewBindings.findChildViewById(rootView, id);
      if (hintThree == null) {
        break missingId;
      }

      // Taken from rootView by cast, not looked up, because findChildViewById searches only below
      // the root; scrollView and rootView are the same object.
      HorizontalScrollView scrollView = (HorizontalScrollView) rootView;

      // Checked after the cast, so a root of the wrong type throws ClassCastException before a
      // missing divider is reported.
      id = FieldIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new OtpCodeBinding((HorizontalScrollView) rootView, title, subtitle, codeOne, codeTwo,
          codeThree, hintOne, hintTwo, hintThree, scrollView, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
