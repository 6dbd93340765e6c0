/*
 * Finds the ringing screen's answer button under a given root and keeps the two together. A root
 * without answer_button makes bind throw a NullPointerException that names that id.
 */
package com.calnovex.patient.videocall.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnovex.patient.videocall.R;

/** The views of fragment_video_call_ringing (VideoCallRingingFragment). */
public final class FragmentVideoCallRingingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View answerButton;

  private FragmentVideoCallRingingBinding(@NonNull LinearLayout rootView, @NonNull View answerButton) {
    this.rootView = rootView;
    this.answerButton = answerButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoCallRingingBinding bind(@NonNull View rootView) {
    View answerButton = ViewBindings.findChildViewById(rootView, R.id.answer_button);
    if (answerButton == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.answer_button)));
    }
    // The root is cast, not checked, so a root that is not a LinearLayout throws
    // ClassCastException after the button lookup has succeeded.
    return new FragmentVideoCallRingingBinding((LinearLayout) rootView, answerButton);
  }
}
