/*
 * Binds a ScrollView-rooted layout with a title text, a body text and a MaterialButton. bind looks
 * the three up by id in order and throws a NullPointerException with the resource name of the
 * first one missing. Otherwise it casts the root to ScrollView and returns the binding.
 */
package binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnovex.provider.R;
import com.google.android.material.button.MaterialButton;

public final class TwoTextScrollBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final MaterialButton actionButton;

  private TwoTextScrollBinding(@NonNull ScrollView rootView, @NonNull TextView titleText,
      @NonNull TextView bodyText, @NonNull MaterialButton actionButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.bodyText = bodyText;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoTextScrollBinding bind(@NonNull View rootView) {
    // Tracks the id being searched so the error after the block can name it. If the body text is
    // absent, the message uses R.id.scroll_body_text and the button is never searched.
    int id;
    missingId: {
      id = R.id.scroll_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.scroll_body_text;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.scroll_action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // A root other than a ScrollView fails here with ClassCastException.
      return new TwoTextScrollBinding((ScrollView) rootView, titleText, bodyText, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
