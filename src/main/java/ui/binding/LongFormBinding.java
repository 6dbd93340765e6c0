/*
 * Binds a ScrollView form with fourteen required children into typed final fields: two images, a
 * divider, a LoaderButton, a FrameLayout container, a Space and eight MaterialTextViews. bind
 * searches for them one at a time in declaration order and stops at the first absent one, so a
 * successful call guarantees that every field is non-null. When a child is missing, no binding is
 * built and a NullPointerException carries that child's resource name.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.calnovex.core.view.LoaderButton;
import com.calnovex.provider.R;
import com.google.android.material.textview.MaterialTextView;

public final class LongFormBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatImageView headerImage;

  /**
   * Typed as plain View, so any widget that carries the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LoaderButton loadButton;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatImageView footerImage;

  @NonNull
  public final MaterialTextView infoText;

  @NonNull
  public final MaterialTextView valueText;

  @NonNull
  public final MaterialTextView noteText;

  @NonNull
  public final MaterialTextView captionText;

  @NonNull
  public final Space spacer;

  @NonNull
  public final MaterialTextView detailText;

  @NonNull
  public final MaterialTextView statusText;

  @NonNull
  public final MaterialTextView summaryText;

  /**
   * Parameter order matches the order in which bind finds the views and must stay aligned with the
   * call in bind. Eight neighbours share the MaterialTextView type, so a swapped argument would
   * still compile while binding the wrong text view.
   */
  private LongFormBinding(@NonNull ScrollView rootView, @NonNull AppCompatImageView headerImage,
      @NonNull View divider, @NonNull LoaderButton loadButton, @NonNull MaterialTextView titleText,
      @NonNull FrameLayout container, @NonNull AppCompatImageView footerImage,
      @NonNull MaterialTextView infoText, @NonNull MaterialTextView valueText,
      @NonNull MaterialTextView noteText, @NonNull MaterialTextView captionText,
      @NonNull Space spacer, @NonNull MaterialTextView detailText,
      @NonNull MaterialTextView statusText, @NonNull MaterialTextView summaryText) {
    this.rootView = rootView;
    this.headerImage = headerImage;
    this.divider = divider;
    this.loadButton = loadButton;
    this.titleText = titleText;
    this.container = container;
    this.footerImage = footerImage;
    this.infoText = infoText;
    this.valueText = valueText;
    this.noteText = noteText;
    this.captionText = captionText;
    this.spacer = spacer;
    this.detailText = detailText;
    this.statusText = statusText;
    this.summaryText = summaryText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LongFormBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each search, so on a break it holds the first missing child. If
    // note_text and status_text are both absent, the message names note_text, because note_text is
    // checked earlier.
    missingId: {
      id = R.id.header_image;
      AppCompatImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The LoaderButton is looked up under the action_button id, not under a loader-named id.
      id = R.id.action_button;
      LoaderButton loadButton = ViewBindings.findChildViewById(rootView, id);
      if (loadButton == null) {
        break missingId;
      }

      id = R.id.form_title;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.footer_image;
      AppCompatImageView footerImage = ViewBindings.findChildViewById(rootView, id);
      if (footerImage == null) {
        break missingId;
      }

      id = R.id.info_text;
      MaterialTextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.value_text;
      MaterialTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.note_text;
      MaterialTextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.caption_text;
      MaterialTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.detail_text;
      MaterialTextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.status_text;
      MaterialTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.summary_text;
      MaterialTextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned a view. The cast requires the root to be a
      // ScrollView and throws ClassCastException otherwise.
      return new LongFormBinding((ScrollView) rootView, headerImage, divider, loadButton,
          titleText, container, footerImage, infoText, valueText, noteText, captionText, spacer,
          detailText, statusText, summaryText);
    }
    // getResourceName turns the numeric id into its full package-qualified name for the message.
    // It throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
