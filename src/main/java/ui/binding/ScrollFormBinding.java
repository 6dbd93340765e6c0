/*
 * Binds a ScrollView that holds a LoaderButton, an AppCompatImageView and three MaterialTextViews
 * into typed final fields. bind looks the five children up in a fixed order and either returns a
 * binding with all of them set or throws a NullPointerException naming the first one not found.
 */
package ui.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.calnovex.core.view.LoaderButton;
import com.calnovex.provider.R;
import com.google.android.material.textview.MaterialTextView;

public final class ScrollFormBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LoaderButton loadButton;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final MaterialTextView bodyText;

  @NonNull
  public final MaterialTextView footerText;

  /**
   * titleText, bodyText and footerText share one type, so a reordered argument at the call in bind
   * would still compile while binding the wrong views.
   */
  private ScrollFormBinding(@NonNull ScrollView rootView, @NonNull LoaderButton loadButton,
      @NonNull MaterialTextView titleText, @NonNull AppCompatImageView iconImage,
      @NonNull MaterialTextView bodyText, @NonNull MaterialTextView footerText) {
    this.rootView = rootView;
    this.loadButton = loadButton;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.bodyText = bodyText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollFormBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order loader_button, title_text, icon_image, body_text, footer_text, and
    // id holds the current one. With icon_image and footer_text both missing, the message names
    // icon_image.
    missingId: {
      id = R.id.loader_button;
      LoaderButton loadButton = ViewBindings.findChildViewById(rootView, id);
      if (loadButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.icon_image;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.body_text;
      MaterialTextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.footer_text;
      MaterialTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Built only after all five lookups succeeded. The cast requires a ScrollView root and
      // throws ClassCastException for any other type.
      return new ScrollFormBinding(
        (ScrollView) rootView, 
        loadButton, 
        titleText, 
        iconImage, 
        bodyText, 
        footerText
      );
    }
    // The numeric id is resolved to its resource name so the exception identifies which child the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
