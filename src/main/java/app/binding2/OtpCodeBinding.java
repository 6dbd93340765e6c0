/*
 * Binds the otp_code layout: a horizontally scrolling root holding a title, a subtitle, month, day
 * and year edit fields with their labels, a divider and two separator texts. inflate creates the
 * layout unattached, adds it to the parent when attachToParent is true, and binds its root. bind
 * resolves eleven ids in a fixed order, treats the root itself as the scroll view, and throws on
 * the first id it cannot find.
 */
package app.binding2;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calnovex.provider.R;

public final class OtpCodeBinding implements ViewBinding {
  /**
   * The same object is exposed both through getRoot and through scrollView.
   */
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final AppCompatEditText edtMonth;

  @NonNull
  public final AppCompatEditText edtDay;

  @NonNull
  public final AppCompatEditText edtYear;

  @NonNull
  public final TextView labelMonth;

  @NonNull
  public final TextView labelDate;

  @NonNull
  public final TextView labelYear;

  /**
   * Not a separate child: it is the root view cast to HorizontalScrollView, so it always equals
   * what getRoot returns.
   */
  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView dividerMonthDay;

  @NonNull
  public final TextView dividerDayYear;

  private OtpCodeBinding(@NonNull HorizontalScrollView rootView, @NonNull TextView title,
      @NonNull TextView subtitle, @NonNull AppCompatEditText edtMonth,
      @NonNull AppCompatEditText edtDay, @NonNull AppCompatEditText edtYear,
      @NonNull TextView labelMonth, @NonNull TextView labelDate, @NonNull TextView labelYear,
      @NonNull HorizontalScrollView scrollView, @NonNull View divider,
      @NonNull TextView dividerMonthDay, @NonNull TextView dividerDayYear) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
    this.edtMonth = edtMonth;
    this.edtDay = edtDay;
    this.edtYear = edtYear;
    this.labelMonth = labelMonth;
    this.labelDate = labelDate;
    this.labelYear = labelYear;
    this.scrollView = scrollView;
    this.divider = divider;
    this.dividerMonthDay = dividerMonthDay;
    this.dividerDayYear = dividerDayYear;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OtpCodeBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated detached, so a caller passing false gets a view with parent-derived
    // layout parameters that it must add somewhere itself.
    View root = inflater.inflate(R.layout.otp_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtpCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run top to bottom; with title present but edtDay absent, id ends as edtDay, the
      // exception names it, and later views are never checked.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.edtMonth;
      AppCompatEditText edtMonth = ViewBindings.findChildViewById(rootView, id);
      if (edtMonth == null) {
        break missingId;
      }

      id = R.id.edtDay;
      AppCompatEditText edtDay = ViewBindings.findChildViewById(rootView, id);
      if (edtDay == null) {
        break missingId;
      }

      id = R.id.edtYear;
      AppCompatEditText edtYear = ViewBindings.findChildViewById(rootView, id);
      if (edtYear == null) {
        break missingId;
      }

      id = R.id.labelMonth;
      TextView labelMonth = ViewBindings.findChildViewById(rootView, id);
      if (labelMonth == null) {
        break missingId;
      }

      id = R.id.labelDate;
      TextView labelDate = ViewBindings.findChildViewById(rootView, id);
      if (labelDate == null) {
        break missingId;
      }

      id = R.id.labelYear;
      TextView labelYear = ViewBindings.findChildViewById(rootView, id);
      if (labelYear == null) {
        break missingId;
      }

      // The root has no id lookup; it is cast directly, so a root of another type throws
      // ClassCastException here before the divider is searched.
      HorizontalScrollView scrollView = (HorizontalScrollView) rootView;

      // divider is typed as plain View, so any widget carrying this id is accepted.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dividerMonthDay;
      TextView dividerMonthDay = ViewBindings.findChildViewById(rootView, id);
      if (dividerMonthDay == null) {
        break missingId;
      }
      id = R.id.dividerDayYear;
      TextView dividerDayYear = ViewBindings.findChildViewById(rootView, id);
      if (dividerDayYear == null) {
        break missingId;
      }

      return new OtpCodeBinding((HorizontalScrollView) rootView, title, subtitle, edtMonth, edtDay,
          edtYear, labelMonth, labelDate, labelYear, scrollView, divider, dividerMonthDay, dividerDayYear);
    }
    // Reached only through a break, with id naming the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
