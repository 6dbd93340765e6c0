/*
 * Binds the welcome survey screen's layout. inflate builds the views from
 * R.layout.fragment_welcome_survey, and bind finds each required child by id and wraps them
 * together with the root. Each lookup is checked as soon as it is made, so a layout lacking any of
 * the seven ids fails in bind with a NullPointerException naming the first missing id, and a
 * finished binding never holds a null view. The root must be a ScrollView, because bind casts it
 * to one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calnovex.provider.R;

/** Binding of layout/fragment_welcome_survey.xml. */
public final class FragmentWelcomeSurveyBinding implements ViewBinding {
    /**
     * Typed as a ScrollView so getRoot gives callers the concrete root without a cast; the cast at
     * the end of bind is what enforces that type.
     */
    private final android.widget.ScrollView rootView;
    public final android.view.View continueButton;
    public final android.widget.ImageView image;
    public final android.widget.TextView title;
    public final android.widget.TextView subtitle;
    public final android.view.View appointmentDateContainer;
    public final android.widget.TextView appointmentDate;
    public final android.widget.TextView patientNameTv;

    private FragmentWelcomeSurveyBinding(android.widget.ScrollView rootView, android.view.View continueButton, android.widget.ImageView image, android.widget.TextView title, android.widget.TextView subtitle, android.view.View appointmentDateContainer, android.widget.TextView appointmentDate, android.widget.TextView patientNameTv) {
        this.rootView = rootView;
        this.continueButton = continueButton;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        this.appointmentDateContainer = appointmentDateContainer;
        this.appointmentDate = appointmentDate;
        this.patientNameTv = patientNameTv;
    }

    @Override public android.widget.ScrollView getRoot() { return rootView; }

    /**
     * Passes a null parent and false, so the root is not attached to anything and the caller
     * decides where it goes.
     */
    public static FragmentWelcomeSurveyBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }

    public static FragmentWelcomeSurveyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added afterwards so that bind runs on the layout's
        // own root; inflating with true would return parent instead. With attachToParent true,
        // parent must be non-null, since addView is called on it directly.
        View root = inflater.inflate(R.layout.fragment_welcome_survey, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentWelcomeSurveyBinding bind(View rootView) {
        // id is reassigned before each lookup so the message after a failed lookup can turn it
        // into the resource's name with getResourceName.
        int id = 0;
        id = R.id.continueButton;
        // findChildViewById returns null rather than throwing when no view under the root has the
        // id, so each lookup is followed by its own null check.
        android.view.View continueButton = ViewBindings.findChildViewById(rootView, id);
        if (continueButton == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.image;
        android.widget.ImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.title;
        android.widget.TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.subtitle;
        android.widget.TextView subtitle = ViewBindings.findChildViewById(rootView, id);
        if (subtitle == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.appointmentDateContainer;
        android.view.View appointmentDateContainer = ViewBindings.findChildViewById(rootView, id);
        if (appointmentDateContainer == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.appointmentDate;
        android.widget.TextView appointmentDate = ViewBindings.findChildViewById(rootView, id);
        if (appointmentDate == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.patientNameTv;
        android.widget.TextView patientNameTv = ViewBindings.findChildViewById(rootView, id);
        if (patientNameTv == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        // All seven views have passed their null checks by now; the one failure left is this cast,
        // which throws ClassCastException if the root is not a ScrollView.
        return new FragmentWelcomeSurveyBinding((android.widget.ScrollView) rootView, continueButton, image, title, subtitle, appointmentDateContainer, appointmentDate, patientNameTv);
    }
}
