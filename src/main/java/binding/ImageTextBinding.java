/*
 * View binding that pairs an ImageView (iconImage) with a TextView (textLabel). inflate merges
 * image_label into a parent and binds from that parent.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.calnovex.provider.R;


public final class ImageTextBinding implements androidx.viewbinding.ViewBinding {

    public final ImageView imageView;

    private final View rootView;

    public final TextView textView;

    private ImageTextBinding(View rootView, ImageView imageView, TextView textView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.textView = textView;
    }

    /**
     * Checks iconImage, then textLabel; the ID held in id when a lookup fails is the one reported.
     */
    public static ImageTextBinding bind(View view) {
        int id = R.id.iconImage;
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.textLabel;
            TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                return new ImageTextBinding(view, imageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * The two-argument inflate attaches the layout to parent, and bind runs on parent, so getRoot
     * returns parent. A null parent throws before anything is inflated.
     */
    public static ImageTextBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.image_label, parent);
        return bind(parent);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
