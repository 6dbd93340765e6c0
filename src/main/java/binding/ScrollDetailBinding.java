/*
 * Binds a ScrollView-rooted detail layout with a title, an action button, a second text and an
 * icon. bind looks them up in that order and throws a NullPointerException naming the first
 * missing resource id. Otherwise it casts the root to ScrollView.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnovex.provider.R;
import com.google.android.material.button.MaterialButton;

public final class ScrollDetailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView iconImage;

  private ScrollDetailBinding(@NonNull ScrollView rootView, @NonNull TextView titleText,
      @NonNull MaterialButton actionButton, @NonNull TextView subtitleText,
      @NonNull ImageView iconImage) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.subtitleText = subtitleText;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollDetailBinding bind(@NonNull View rootView) {
    // Set before each lookup so the shared error path reports the id that failed, such as
    // R.id.icon_image when only the icon is absent.
    int id;
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // subtitleText is taken from R.id.body_text. The id, not the field name, decides which
      // TextView is bound.
      id = R.id.body_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. A root other than a ScrollView then fails
      // with ClassCastException.
      return new ScrollDetailBinding((ScrollView) rootView, titleText, actionButton, subtitleText,
          iconImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
