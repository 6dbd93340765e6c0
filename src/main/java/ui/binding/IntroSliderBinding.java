/*
 * Binds a ConstraintLayout screen with an IndicatorLayout, a LoaderButton, a MaterialButton and a
 * ViewPager2 into typed final fields. bind checks the four children in a fixed order and either
 * returns a full binding or throws a NullPointerException naming the first child it could not
 * find.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.calnovex.core.view.LoaderButton;
import com.calnovex.patient.videocall.permissions.introslider.IndicatorLayout;
import com.calnovex.provider.R;
import com.google.android.material.button.MaterialButton;

public final class IntroSliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IndicatorLayout indicators;

  @NonNull
  public final LoaderButton loadButton;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final ViewPager2 pager;

  private IntroSliderBinding(@NonNull ConstraintLayout rootView,
      @NonNull IndicatorLayout indicators, @NonNull LoaderButton loadButton,
      @NonNull MaterialButton nextButton, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.indicators = indicators;
    this.loadButton = loadButton;
    this.nextButton = nextButton;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroSliderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order indicators, intro_loader_button, next_button, intro_pager. Because
    // id is set before each search, a break leaves it holding the first missing view; with both
    // next_button and intro_pager absent, the error names next_button.
    missingId: {
      id = R.id.indicators;
      IndicatorLayout indicators = ViewBindings.findChildViewById(rootView, id);
      if (indicators == null) {
        break missingId;
      }

      id = R.id.intro_loader_button;
      LoaderButton loadButton = ViewBindings.findChildViewById(rootView, id);
      if (loadButton == null) {
        break missingId;
      }

      id = R.id.next_button;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.intro_pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The cast assumes the root passed in is a
      // ConstraintLayout; any other root type fails here with a ClassCastException instead of the
      // missing-view error.
      return new IntroSliderBinding((ConstraintLayout) rootView, indicators, loadButton,
          nextButton, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
