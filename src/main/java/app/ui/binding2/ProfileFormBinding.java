/*
 * Binds seven views of a form under a ConstraintLayout root: a phone input and its layout, a
 * country-code input, title and subtitle texts, and error and hint texts. bind finds each by id in
 * that order. It stops at the first missing one and throws with its resource name, so a returned
 * binding never holds null.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnovex.core.view.CountryCodePhoneInputText;
import com.calnovex.provider.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;


public final class ProfileFormBinding implements ViewBinding {
    /**
     * Holds the root view given to bind, exposed through getRoot.
     */
    private final ConstraintLayout root;

    public final TextInputLayout phoneLayout;

    public final TextInputEditText phoneInput;

    public final CountryCodePhoneInputText countryCodeInput;

    public final MaterialTextView titleText;

    public final MaterialTextView subtitleText;

    public final TextView errorText;

    public final TextView hintText;

    /**
     * Only bind calls this, after every argument has passed its null check.
     */
    private ProfileFormBinding(ConstraintLayout root, TextInputLayout phoneLayout,
            TextInputEditText phoneInput, CountryCodePhoneInputText countryCodeInput,
            MaterialTextView titleText, MaterialTextView subtitleText, TextView errorText,
            TextView hintText) {
        this.root = root;
        this.phoneLayout = phoneLayout;
        this.phoneInput = phoneInput;
        this.countryCodeInput = countryCodeInput;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.errorText = errorText;
        this.hintText = hintText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Unlike the details binding, the phone layout is looked up before its edit text. The order
     * decides which name is reported when several views are missing at once.
     */
    public static ProfileFormBinding bind(View rootView) {
        // Leaving the block reports the id of the first missing view
        int id;
        missingId: {
            id = R.id.profilePhoneLayout;
            TextInputLayout phoneLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (phoneLayout == null) {
                break missingId;
            }

            id = R.id.profilePhoneInput;
            TextInputEditText phoneInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (phoneInput == null) {
                break missingId;
            }

            id = R.id.profileCountryCodeInput;
            // A custom input type; a view of another class under this id makes the cast throw
            // ClassCastException before the null check.
            CountryCodePhoneInputText countryCodeInput = (CountryCodePhoneInputText) ViewBindings.findChildViewById(rootView, id);
            if (countryCodeInput == null) {
                break missingId;
            }

            id = R.id.profileTitleText;
            MaterialTextView titleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.profileSubtitleText;
            MaterialTextView subtitleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.profileErrorText;
            TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            id = R.id.profileHintText;
            TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            // Reached only once all seven lookups return views; rootView must be a
            // ConstraintLayout for this cast.
            return new ProfileFormBinding((ConstraintLayout) rootView, phoneLayout, phoneInput,
                    countryCodeInput, titleText, subtitleText, errorText, hintText);
        }
        // Builds the message from the id last assigned; for example, if only the hint text is
        // absent, the message names profileHintText.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
