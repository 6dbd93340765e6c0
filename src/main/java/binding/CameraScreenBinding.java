/*
 * Binds a FrameLayout-rooted camera screen to typed fields. bind looks up six required child views
 * by resource id in a fixed order and passes them, with the root, to the private constructor. The
 * first id that is not found ends the search and becomes a NullPointerException naming that
 * resource, so a partly filled binding is never built. getRoot returns the same view that was
 * passed to bind.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnovex.core.view.DbScrollView;
import com.calnovex.provider.R;

public final class CameraScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final DbScrollView scrollView;

  @NonNull
  public final PreviewView previewView;

  private CameraScreenBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull AppCompatImageView closeIcon,
      @NonNull DbScrollView scrollView, @NonNull PreviewView previewView) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.closeIcon = closeIcon;
    this.scrollView = scrollView;
    this.previewView = previewView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a FrameLayout because it is cast at the end. A root of another type whose
   * children are all found still fails there with ClassCastException.
   */
  @NonNull
  public static CameraScreenBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so a break out of the labeled block still knows
    // which view was missing. For example, if the title text is absent, id equals
    // R.id.camera_title_text when the error is built.
    int id;
    missingId: {
      id = R.id.camera_bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.camera_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.camera_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.close_icon;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      DbScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.preview_view;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      return new CameraScreenBinding((FrameLayout) rootView, bottomLayout, titleText, subtitleText,
          closeIcon, scrollView, previewView);
    }
    // Reached only through a break. It turns the numeric id into its resource name, so the message
    // shows the layout's id instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
