/*
 * View binding for a StarRatingView (starRating) and an AppCompatTextView (ratingText); inflate
 * merges star_rating into a given parent.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.calnovex.core.view.StarRatingView;
import com.calnovex.provider.R;


public final class StarRatingBinding implements androidx.viewbinding.ViewBinding {

    public final StarRatingView ratingView;

    private final View rootView;

    public final AppCompatTextView starValue;

    private StarRatingBinding(View rootView, StarRatingView ratingView, AppCompatTextView starValue) {
        this.rootView = rootView;
        this.ratingView = ratingView;
        this.starValue = starValue;
    }

    /**
     * Both views are required, and starRating is checked first.
     */
    public static StarRatingBinding bind(View view) {
        int id = R.id.starRating;
        StarRatingView ratingView = (StarRatingView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (ratingView != null) {
            id = R.id.ratingText;
            AppCompatTextView starValue = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (starValue != null) {
                return new StarRatingBinding(view, ratingView, starValue);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * parent must not be null. The layout is attached to parent during inflation and bind searches
     * parent, so the binding's root is parent itself, not the inflated layout's top view.
     */
    public static StarRatingBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.star_rating, parent);
        return bind(parent);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
