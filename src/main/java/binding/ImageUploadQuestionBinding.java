/*
 * Binds the image upload view and the description input on a view that already holds the
 * image_upload_question layout. bind looks up the upload view first and the input second. If
 * either is absent it throws a NullPointerException naming the first missing resource; otherwise
 * the binding keeps rootView as given.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calnovex.provider.R;
import com.calnovex.views.ImageUploadView;

/** The picked image with its upload state and the description field (image_upload_question). */
public final class ImageUploadQuestionBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageUploadView imageUpload;

    @NonNull
    public final EditText descriptionInput;

    private ImageUploadQuestionBinding(@NonNull View rootView, @NonNull ImageUploadView imageUpload, @NonNull EditText descriptionInput) {
        this.rootView = rootView;
        this.imageUpload = imageUpload;
        this.descriptionInput = descriptionInput;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageUploadQuestionBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labelled block is the only route to the exception below, and a full
        // match returns inside it.
        missingId: {
            id = R.id.imageUpload;
            ImageUploadView imageUpload = ViewBindings.findChildViewById(rootView, id);
            if (imageUpload == null) {
                break missingId;
            }
            id = R.id.descriptionInput;
            EditText descriptionInput = ViewBindings.findChildViewById(rootView, id);
            if (descriptionInput == null) {
                break missingId;
            }
            return new ImageUploadQuestionBinding(rootView, imageUpload, descriptionInput);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
