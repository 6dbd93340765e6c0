/*
 * Binds a ConstraintLayout-rooted card with two images, a progress bar, a LoaderButton, a
 * constraint Group and three texts. inflate builds R.layout.grouped_card without attaching it,
 * adds it to the parent only when asked, then hands the new root to bind. bind resolves the eight
 * children in order and stops at the first missing one, throwing a NullPointerException that
 * carries its resource name. The binding only holds references, so any later change goes through
 * the fields to the live views.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnovex.core.view.LoaderButton;
import com.calnovex.provider.R;

public final class GroupedCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LoaderButton loaderButton;

  @NonNull
  public final Group groupView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView thirdText;

  private GroupedCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull ProgressBar progressBar,
      @NonNull LoaderButton loaderButton, @NonNull Group groupView, @NonNull TextView firstText,
      @NonNull TextView tvError, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.progressBar = progressBar;
    this.loaderButton = loaderButton;
    this.groupView = groupView;
    this.firstText = firstText;
    this.tvError = tvError;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true needs a non-null parent, because addView is called on it directly. With
   * false the parent may be null, and the inflater uses it only for layout parameters.
   */
  @NonNull
  public static GroupedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards means bind always receives
    // the layout's own root, never the parent. That is why the ConstraintLayout cast in bind holds
    // on this path.
    View root = inflater.inflate(R.layout.grouped_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupedCardBinding bind(@NonNull View rootView) {
    int id;
    // When a break leaves this block, id still holds the id that failed. For example, it is
    // R.id.card_group if the first four views were found but the Group was not.
    missingId: {
      id = R.id.card_first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.card_second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.card_progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.card_loader_button;
      LoaderButton loaderButton = ViewBindings.findChildViewById(rootView, id);
      if (loaderButton == null) {
        break missingId;
      }

      id = R.id.card_group;
      Group groupView = ViewBindings.findChildViewById(rootView, id);
      if (groupView == null) {
        break missingId;
      }

      id = R.id.card_first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      // The view stored as tvError is looked up under R.id.card_second_text, so the id, not the
      // field name, decides which TextView is bound.
      id = R.id.card_second_text;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.card_third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      return new GroupedCardBinding((ConstraintLayout) rootView, firstImage, secondImage,
          progressBar, loaderButton, groupView, firstText, tvError, thirdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
