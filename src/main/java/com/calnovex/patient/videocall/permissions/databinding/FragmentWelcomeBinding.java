/*
 * Binds the welcome layout by finding the DoctorProfileHeader that shows the doctor's name under
 * the given root. bind throws a NullPointerException naming doctor_profile_header when that view
 * is absent.
 */
package com.calnovex.patient.videocall.permissions.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnovex.patient.videocall.permissions.R;
import com.calnovex.patient.videocall.permissions.welcome.DoctorProfileHeader;

/** The views of fragment_welcome (WelcomeFragment). */
public final class FragmentWelcomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DoctorProfileHeader doctorProfileHeader;

  private FragmentWelcomeBinding(@NonNull LinearLayout rootView, @NonNull DoctorProfileHeader doctorProfileHeader) {
    this.rootView = rootView;
    this.doctorProfileHeader = doctorProfileHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeBinding bind(@NonNull View rootView) {
    // findChildViewById returns its generic type through an unchecked cast, so a view of another
    // class under this id fails here with ClassCastException.
    DoctorProfileHeader header = ViewBindings.findChildViewById(rootView, R.id.doctor_profile_header);
    if (header == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.doctor_profile_header)));
    }
    return new FragmentWelcomeBinding((LinearLayout) rootView, header);
  }
}
