/*
 * Binds the image_caption layout's icon and caption views, with inflate attaching the layout to
 * the given parent and using that parent as the binding's root. bind looks up the icon first, then
 * the caption, and throws naming whichever id is missing first.
 */
package app.binding2;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calnovex.provider.R;

public final class ImageCaptionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView caption;

  private ImageCaptionBinding(@NonNull View rootView, @NonNull ImageView icon,
      @NonNull TextView caption) {
    this.rootView = rootView;
    this.icon = icon;
    this.caption = caption;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageCaptionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so bind receives parent and finds the new views
    // among its children.
    inflater.inflate(R.layout.image_caption, parent);
    return bind(parent);
  }

  @NonNull
  public static ImageCaptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.captionIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      return new ImageCaptionBinding(rootView, icon, caption);
    }
    // id still holds the failed lookup, so the message carries that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
