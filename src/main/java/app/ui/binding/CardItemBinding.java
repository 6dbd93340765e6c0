/*
 * Holds direct references to the eight child views of a card row layout, looked up once by id so
 * callers never repeat the search. The static bind method is the only way to get an instance. It
 * resolves each id under the given root view and stops at the first one that is absent. It then
 * either builds the holder or throws an exception naming that id. getRoot returns the LinearLayout
 * root that bind received, which satisfies ViewBinding.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.calnovex.provider.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class CardItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final MaterialTextView dateText;

    @NonNull
    public final MaterialTextView valueText;

    @NonNull
    public final FrameLayout badge;

    @NonNull
    public final MaterialTextView statusText;

    @NonNull
    public final View divider;

    @NonNull
    public final MaterialTextView footerText;

    /**
     * Private, so every instance comes from bind, which passes only views it has already checked
     * to be non-null.
     */
    private CardItemBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView card, @NonNull MaterialTextView titleText, @NonNull MaterialTextView dateText, @NonNull MaterialTextView valueText, @NonNull FrameLayout badge, @NonNull MaterialTextView statusText, @NonNull View divider, @NonNull MaterialTextView footerText) {
        this.rootView = rootView;
        this.card = card;
        this.titleText = titleText;
        this.dateText = dateText;
        this.valueText = valueText;
        this.badge = badge;
        this.statusText = statusText;
        this.divider = divider;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardItemBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path. The id
        // variable always holds the id of the lookup that just ran, so after a break it names the
        // missing view.
        missingId: {
            // Lookups run in a fixed order. If both CARD and TITLE_TEXT are absent, only CARD is
            // reported, because the first break wins.
            id = R.id.CARD;
            MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.TITLE_TEXT;
            MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.DATE_TEXT;
            MaterialTextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.VALUE_TEXT;
            MaterialTextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = R.id.BADGE;
            FrameLayout badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            id = R.id.STATUS_TEXT;
            MaterialTextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.DIVIDER;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.FOOTER_TEXT;
            MaterialTextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded. The cast throws ClassCastException if
            // the root passed in is not a LinearLayout.
            return new CardItemBinding((LinearLayout) rootView, card, titleText, dateText, valueText, badge, statusText, divider, footerText);
        }
        // Converts the numeric id to its resource name for a readable message, so a missing
        // divider reports the name of R.id.DIVIDER rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
