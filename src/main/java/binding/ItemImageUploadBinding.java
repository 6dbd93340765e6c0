/*
 * Binds the question text, answer image and answer text of an image-upload answer row. bind checks
 * each view in turn and throws at the first one absent, naming its resource. When all three are
 * found it wraps them, with the row itself as root.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnovex.provider.R;

/** The views of item_image_upload_answer.xml. */
public final class ItemImageUploadBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final TextView questionTv;
    public final ImageView imageView;
    public final TextView answerTv;

    private ItemImageUploadBinding(LinearLayout rootView, TextView questionTv, ImageView imageView, TextView answerTv) {
        this.rootView = rootView;
        this.questionTv = questionTv;
        this.imageView = imageView;
        this.answerTv = answerTv;
    }

    public static ItemImageUploadBinding bind(View view) {
        // The answer image is looked up under the answerImage id, while the field holding it is
        // named imageView.
        TextView questionTv = (TextView) ViewBindings.findChildViewById(view, R.id.questionTv);
        if (questionTv == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.questionTv));
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.answerImage);
        if (imageView == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.answerImage));
        TextView answerTv = (TextView) ViewBindings.findChildViewById(view, R.id.answerTv);
        if (answerTv == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.answerTv));
        // The row passed in must be a LinearLayout, or this cast throws ClassCastException;
        // getRoot returns it typed as such.
        return new ItemImageUploadBinding((LinearLayout) view, questionTv, imageView, answerTv);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
