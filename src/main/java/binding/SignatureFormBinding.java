/*
 * Binds a ViewSwitcher-rooted signature form: a check box, submit and cancel buttons, a
 * VerticalTextView, a message text, a progress bar, a LoaderButton, two LinearLayouts, an image
 * and a SignaturePad. bind searches for the eleven children by id in a fixed order and throws a
 * NullPointerException naming the first one missing. Only when all are found does it cast the root
 * and build the binding. contentSwitcher is the root ViewSwitcher itself, so the view getRoot
 * returns is also reachable through that field.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnovex.core.view.LoaderButton;
import com.calnovex.core.view.VerticalTextView;
import com.calnovex.provider.R;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

public final class SignatureFormBinding implements ViewBinding {
  @NonNull
  private final ViewSwitcher rootView;

  @NonNull
  public final MaterialCheckBox checkBox;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final VerticalTextView verticalText;

  @NonNull
  public final MaterialTextView messageText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LoaderButton loaderButton;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final SignaturePad signaturePad;

  /**
   * Same object as the root. It is not found by id, so it is present whenever the binding exists.
   */
  @NonNull
  public final ViewSwitcher contentSwitcher;

  private SignatureFormBinding(@NonNull ViewSwitcher rootView,
      @NonNull MaterialCheckBox checkBox, @NonNull MaterialButton submitButton,
      @NonNull MaterialButton cancelButton, @NonNull VerticalTextView verticalText,
      @NonNull MaterialTextView messageText, @NonNull ProgressBar progressBar,
      @NonNull LoaderButton loaderButton, @NonNull LinearLayout firstLayout,
      @NonNull AppCompatImageView imageView, @NonNull LinearLayout secondLayout,
      @NonNull SignaturePad signaturePad, @NonNull ViewSwitcher contentSwitcher) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.submitButton = submitButton;
    this.cancelButton = cancelButton;
    this.verticalText = verticalText;
    this.messageText = messageText;
    this.progressBar = progressBar;
    this.loaderButton = loaderButton;
    this.firstLayout = firstLayout;
    this.imageView = imageView;
    this.secondLayout = secondLayout;
    this.signaturePad = signaturePad;
    this.contentSwitcher = contentSwitcher;
  }

  @Override
  @NonNull
  public ViewSwitcher getRoot() {
    return rootView;
  }

  /**
   * The root must be a ViewSwitcher. Its cast follows all eleven lookups, so a missing child is
   * reported before a wrong root type would raise ClassCastException.
   */
  @NonNull
  public static SignatureFormBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here, so a break leaves the block holding the failing id and
    // the remaining lookups are skipped. For example, id is R.id.signature_pad if every other view
    // was found.
    int id;
    missingId: {
      id = R.id.signature_check_box;
      MaterialCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.signature_submit_button;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.signature_cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.signature_vertical_text;
      VerticalTextView verticalText = ViewBindings.findChildViewById(rootView, id);
      if (verticalText == null) {
        break missingId;
      }

      id = R.id.signature_message_text;
      MaterialTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // This view is searched under the shared R.id.progress_bar rather than a signature-specific
      // id. It binds whichever descendant with that id the search reaches first.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.signature_loader_button;
      LoaderButton loaderButton = ViewBindings.findChildViewById(rootView, id);
      if (loaderButton == null) {
        break missingId;
      }

      id = R.id.signature_first_layout;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.signature_image;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.signature_second_layout;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.signature_pad;
      SignaturePad signaturePad = ViewBindings.findChildViewById(rootView, id);
      if (signaturePad == null) {
        break missingId;
      }

      // Cast once for the contentSwitcher field and again for rootView in the constructor call;
      // both refer to the root that was passed in.
      ViewSwitcher contentSwitcher = (ViewSwitcher) rootView;

      return new SignatureFormBinding((ViewSwitcher) rootView, checkBox, submitButton, cancelButton,
          verticalText, messageText, progressBar, loaderButton, firstLayout, imageView,
          secondLayout, signaturePad, contentSwitcher);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
