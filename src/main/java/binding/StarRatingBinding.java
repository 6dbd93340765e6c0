package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.calnovex.core.view.StarRatingView;

import app.questionnaire.builder.LayoutIds;
import app.questionnaire.builder.ViewIds;

public final class StarRatingBinding implements o2.a_2 {

    public final StarRatingView ratingView;

    private final View rootView;

    public final AppCompatTextView textView;

    private StarRatingBinding(View rootView, StarRatingView ratingView, AppCompatTextView textView) {
        this.rootView = rootView;
        this.ratingView = ratingView;
        this.textView = textView;
    }

    /**
     * Looks up starRating before ratingText; id holds the current lookup so the message names the
     * first missing view.
     */
    public static StarRatingBinding bind(View view) {
        int id = ViewIds.starRating;
        StarRatingView ratingView = (StarRatingView) o2.b_2.a(view, id);
        if (ratingView != null) {
            id = ViewIds.ratingText;
            AppCompatTextView textView = (AppCompatTextView) o2.b_2.a(view, id);
            if (textView != null) {
                // No cast: the root is kept as a plain View.
                return new StarRatingBinding(view, ratingView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * The layout is added into parent and parent becomes the bound root, so parent must not be
     * null.
     */
    public static StarRatingBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(LayoutIds.starRating, parent);
        return bind(parent);
    }
}
