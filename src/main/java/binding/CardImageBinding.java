/*
 * View binding for a CardView holding an image and a caption. bind needs cardImage and cardText
 * and requires the root itself to be a CardView.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import com.calnovex.provider.R;


public final class CardImageBinding implements androidx.viewbinding.ViewBinding {

    public final ImageView imageView;

    private final CardView rootView;

    public final TextView textView;

    private CardImageBinding(CardView rootView, ImageView imageView, TextView textView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.textView = textView;
    }

    public static CardImageBinding bind(View view) {
        int id = R.id.cardImage;
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.cardText;
            TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                // Casting the root throws ClassCastException if bind is called on anything but a
                // CardView.
                return new CardImageBinding((CardView) view, imageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Returns CardView rather than View, narrowing the ViewBinding return type for callers.
     */
    public CardView getRoot() {
        return this.rootView;
    }
}
