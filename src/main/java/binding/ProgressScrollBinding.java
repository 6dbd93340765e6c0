/*
 * Binds a FrameLayout-rooted screen with a title, an action button, a progress bar, a ScrollView,
 * a body text and an icon. bind finds these by id in order, fails with a NullPointerException
 * naming the first missing resource, and then builds the binding with the root cast to
 * FrameLayout. The contentFrame field is not looked up by id: it is the root itself, so
 * contentFrame and getRoot() refer to the same view.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnovex.provider.R;
import com.google.android.material.button.MaterialButton;

public final class ProgressScrollBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final ImageView iconImage;

  private ProgressScrollBinding(@NonNull FrameLayout rootView, @NonNull TextView titleText,
      @NonNull FrameLayout contentFrame, @NonNull MaterialButton actionButton,
      @NonNull ProgressBar progressBar, @NonNull ScrollView scrollView, @NonNull TextView bodyText,
      @NonNull ImageView iconImage) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.contentFrame = contentFrame;
    this.actionButton = actionButton;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.bodyText = bodyText;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressScrollBinding bind(@NonNull View rootView) {
    // Holds the id being searched so the error path after the block can name it. If the scroll
    // view is absent, id is R.id.scroll_view when the message is built.
    int id;
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // This cast comes after the title lookup but before the others. A root that is not a
      // FrameLayout therefore throws ClassCastException here, even if later children would also be
      // missing.
      FrameLayout contentFrame = (FrameLayout) rootView;

      id = R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.body_text;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // rootView is cast a second time here, and both casts yield the same object.
      return new ProgressScrollBinding((FrameLayout) rootView, titleText, contentFrame, actionButton,
          progressBar, scrollView, bodyText, iconImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
