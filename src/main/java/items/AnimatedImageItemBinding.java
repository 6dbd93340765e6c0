/*
 * View binding for a ConstraintLayout item with a LottieAnimationView and an AppCompatImageView.
 * inflate and inflateAttached create animated_image_item and hand it to bind, which requires both
 * views.
 */
package items;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

public final class AnimatedImageItemBinding implements androidx.viewbinding.ViewBinding {

    public final LottieAnimationView animationView;

    public final AppCompatImageView imageView;

    private final ConstraintLayout rootView;

    private AnimatedImageItemBinding(ConstraintLayout rootView, LottieAnimationView animationView, AppCompatImageView imageView) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.imageView = imageView;
    }

    public static AnimatedImageItemBinding bind(View view) {
        // id mirrors the ID passed to the lookup below and is used only for the error message, so
        // the two must stay in step when IDs change.
        int id = R.id.animationView;
        LottieAnimationView animationView = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.animationView);
        if (animationView != null) {
            id = R.id.imageView;
            AppCompatImageView imageView = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.imageView);
            if (imageView != null) {
                return new AnimatedImageItemBinding((ConstraintLayout) view, animationView, imageView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Passes a null parent and no attach, so the inflated view gets no layout params from a
     * parent.
     */
    public static AnimatedImageItemBinding inflate(LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    /**
     * Attaching is done with addView after a detached inflate; attachToParent true with a null
     * parent throws at addView.
     */
    public static AnimatedImageItemBinding inflateAttached(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View inflate = inflater.inflate(R.layout.animated_image_item, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
