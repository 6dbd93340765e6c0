/*
 * Wraps an inflated detail layout whose root is a ScrollView and keeps typed references to its
 * seven child views, so callers need not look them up again. The static bind method resolves the
 * children one id at a time in a fixed order. It builds the object through the private constructor
 * only when every lookup succeeded; otherwise it throws an error naming the first id it could not
 * find. getRoot hands back the root view for use as screen content.
 */
package app.layoutbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnovex.core.view.LoaderButton;
import com.calnovex.provider.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;


public final class DetailBinding implements ViewBinding {
    /**
     * Holds the root that was passed to bind and is exposed only through getRoot. bind casts that
     * root to ScrollView, so a root of another class fails with ClassCastException instead of the
     * missing-view error.
     */
    @NonNull
    private final ScrollView rootView;
    @NonNull
    public final LoaderButton btnPrimary;
    @NonNull
    public final ConstraintLayout constraintRoot;
    @NonNull
    public final TextView header;
    @NonNull
    public final TextView headerTwo;
    @NonNull
    public final ImageView img;
    @NonNull
    public final TextInputEditText inputEt;
    @NonNull
    public final TextInputLayout inputTil;

    /**
     * The constructor is private, so instances come only from bind after every view has passed its
     * null check; it stores the references without checking them again.
     */
    private DetailBinding(@NonNull ScrollView rootView, @NonNull LoaderButton btnPrimary, @NonNull ConstraintLayout constraintRoot, @NonNull TextView header, @NonNull TextView headerTwo, @NonNull ImageView img, @NonNull TextInputEditText inputEt, @NonNull TextInputLayout inputTil) {
        this.rootView = rootView;
        this.btnPrimary = btnPrimary;
        this.constraintRoot = constraintRoot;
        this.header = header;
        this.headerTwo = headerTwo;
        this.img = img;
        this.inputEt = inputEt;
        this.inputTil = inputTil;
    }

    @NonNull
    public ScrollView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DetailBinding bind(@NonNull View rootView) {
        // i holds the id of the lookup under way. When a lookup fails, control falls out of the
        // nested ifs with i still set to that id, and the error below reports it. The first
        // missing id in this order wins: with both header and img absent, the message names
        // header.
        int i = R.id.btnPrimary;
        // findChildViewById searches the views below rootView. The cast throws ClassCastException
        // if the view with this id has a different class, before the null check runs.
        LoaderButton btnPrimary = (LoaderButton) ViewBindings.findChildViewById(rootView, i);
        if (btnPrimary != null) {
            i = R.id.constraintRoot;
            ConstraintLayout constraintRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
            if (constraintRoot != null) {
                i = R.id.header;
                TextView header = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (header != null) {
                    i = R.id.headerTwo;
                    TextView headerTwo = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if (headerTwo != null) {
                        i = R.id.img;
                        ImageView img = (ImageView) ViewBindings.findChildViewById(rootView, i);
                        if (img != null) {
                            // The ids differ from the field names: inputEt is found under
                            // R.id.etInput and inputTil under R.id.tilInput, the same ids
                            // FormBinding uses.
                            i = R.id.etInput;
                            TextInputEditText inputEt = (TextInputEditText) ViewBindings.findChildViewById(rootView, i);
                            if (inputEt != null) {
                                i = R.id.tilInput;
                                TextInputLayout inputTil = (TextInputLayout) ViewBindings.findChildViewById(rootView, i);
                                if (inputTil != null) {
                                    // This line is reached only when all seven lookups returned
                                    // non-null views.
                                    return new DetailBinding((ScrollView) rootView, btnPrimary, constraintRoot, header, headerTwo, img, inputEt, inputTil);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name, so a missing header
        // view is reported by the name of R.id.header rather than by a number.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
