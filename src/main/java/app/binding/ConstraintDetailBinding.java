/*
 * Binds a ConstraintLayout layout with eight required children: a header row, an action button,
 * three labels, a shaped background container, an icon and a value text. inflate creates the
 * layout from R.layout.constraint_detail and passes it to bind. bind resolves every child by ID in
 * order and stops at the first missing one. Callers that already hold an inflated root can call
 * bind directly.
 */
package app.binding;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calnovex.core.view.ShapedBgLinearLayout;
import com.calnovex.provider.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintDetailBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialButton actionButton;

  public final AppCompatImageView iconImage;

  public final LinearLayout headerLayout;

  public final ShapedBgLinearLayout shapedLayout;

  public final TextView labelOne;

  public final TextView labelTwo;

  public final TextView labelThree;

  public final TextView valueText;

  /**
   * The parameter order differs from the field declaration order, and four parameters share the
   * TextView type. If bind's call swapped two of them it would compile yet wire the wrong views,
   * so that call must follow this list exactly.
   */
  private ConstraintDetailBinding(ConstraintLayout rootView, LinearLayout headerLayout,
      MaterialButton actionButton, TextView labelOne, TextView labelTwo, TextView labelThree,
      ShapedBgLinearLayout shapedLayout, AppCompatImageView iconImage, TextView valueText) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.actionButton = actionButton;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.shapedLayout = shapedLayout;
    this.iconImage = iconImage;
    this.valueText = valueText;
  }

  public static ConstraintDetailBinding bind(View rootView) {
    int id;
    missingId: {
      // headerLayout is taken from ID contentLayout, labelThree below from headerText, and
      // valueText from footerText, so field names do not follow the layout IDs.
      id = R.id.contentLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.labelOne;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.labelTwo;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.shapedLayout;
      ShapedBgLinearLayout shapedLayout = ViewBindings.findChildViewById(rootView, id);
      if (shapedLayout == null) {
        break missingId;
      }

      id = R.id.iconImage;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new ConstraintDetailBinding((ConstraintLayout) rootView, headerLayout, actionButton,
          labelOne, labelTwo, labelThree, shapedLayout, iconImage, valueText);
    }
    // getResourceName turns the numeric ID of the failing lookup into its package:id/name form for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with attachToRoot false, so the parent only supplies layout parameters and the
   * inflater returns the ConstraintLayout itself rather than the parent. bind needs that, because
   * it casts whatever root it receives. When attachToParent is true, parent must be non-null or
   * addView throws a NullPointerException.
   */
  public static ConstraintDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.constraint_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is already added to the parent before bind runs, so if bind throws, the incomplete
    // view stays attached.
    return bind(root);
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }
}
