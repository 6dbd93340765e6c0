/*
 * Wraps the in-call layout's root FrameLayout and looks up no children. bind only casts the given
 * view, so a root of any other type throws ClassCastException.
 */
package com.calnovex.patient.videocall.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The root of fragment_in_call (InCallFragment). */
public final class FragmentInCallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentInCallBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInCallBinding bind(@NonNull View rootView) {
    return new FragmentInCallBinding((FrameLayout) rootView);
  }
}
