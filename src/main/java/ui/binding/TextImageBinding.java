/*
 * Binds a NestedScrollView page with a title TextView, an AppCompatImageView and a body TextView.
 * bind returns the binding only when page_title, page_image and page_body are all found, checked
 * in that order, and otherwise throws a NullPointerException naming the first missing id.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.calnovex.provider.R;

public final class TextImageBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final TextView bodyText;

  /**
   * titleText and bodyText are both TextView, so their argument positions must match the call in
   * bind exactly.
   */
  private TextImageBinding(@NonNull NestedScrollView rootView, @NonNull TextView titleText,
      @NonNull AppCompatImageView iconImage, @NonNull TextView bodyText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.bodyText = bodyText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.page_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.page_image;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.page_body;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      // The root must be a NestedScrollView; a plain ScrollView or any other root fails the cast
      // with ClassCastException.
      return new TextImageBinding((NestedScrollView) rootView, titleText, iconImage, bodyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
