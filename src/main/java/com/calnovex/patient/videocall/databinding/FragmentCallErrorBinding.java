/*
 * Finds the error screen's home button and message text under a given root and keeps them with
 * that root. It fails fast with a NullPointerException naming the first view it cannot find.
 */
package com.calnovex.patient.videocall.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnovex.patient.videocall.R;

/** The views of fragment_call_error (CallErrorFragment). */
public final class FragmentCallErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View goHomeButton;

  @NonNull
  public final TextView messageText;

  private FragmentCallErrorBinding(@NonNull LinearLayout rootView, @NonNull View goHomeButton,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.goHomeButton = goHomeButton;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallErrorBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so the exception names the missing resource. For
    // example, it names message_text when the button was found but the text was not.
    int id = R.id.go_home_button;
    View goHomeButton = ViewBindings.findChildViewById(rootView, id);
    if (goHomeButton != null) {
      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText != null) {
        // The root is cast without a check, so a root that is not a LinearLayout throws
        // ClassCastException.
        return new FragmentCallErrorBinding((LinearLayout) rootView, goHomeButton, messageText);
      }
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
