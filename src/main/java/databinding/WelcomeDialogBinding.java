/*
 * Binds the welcome dialog layout: a title, subtitle and image, an appointment date with its
 * container, a quantity text, a continue text, and close and dismiss views, all under a
 * LinearLayout root. inflate builds R.layout.welcome_dialog unattached, adds it to parent only
 * when asked, and passes the new root to bind. bind looks up the nine children in field order and
 * stops at the first missing one with a NullPointerException naming it, so a returned binding
 * never holds a null view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calnovex.provider.R;

/** Binding of layout/welcome_dialog.xml, the welcome sheet over the questions. */
public final class WelcomeDialogBinding implements ViewBinding {
    /**
     * Declared as a LinearLayout so getRoot returns that type; the final cast in bind is what
     * enforces it.
     */
    private final android.widget.LinearLayout rootView;
    public final android.widget.TextView title;
    public final android.widget.TextView subtitle;
    public final android.widget.ImageView image;
    /**
     * Both the container and the date text are required, so a layout lacking either one fails bind
     * even if the screen never shows a date.
     */
    public final android.view.View appointmentDateContainer;
    public final android.widget.TextView appointmentDate;
    public final android.widget.TextView quantity;
    public final android.widget.TextView continueText;
    /**
     * closeButton and dismissButton are bound as plain Views, so a view of any class with these
     * ids passes bind; only the TextView and ImageView fields need a narrower type.
     */
    public final android.view.View closeButton;
    public final android.view.View dismissButton;

    private WelcomeDialogBinding(android.widget.LinearLayout rootView, android.widget.TextView title, android.widget.TextView subtitle, android.widget.ImageView image, android.view.View appointmentDateContainer, android.widget.TextView appointmentDate, android.widget.TextView quantity, android.widget.TextView continueText, android.view.View closeButton, android.view.View dismissButton) {
        this.rootView = rootView;
        this.title = title;
        this.subtitle = subtitle;
        this.image = image;
        this.appointmentDateContainer = appointmentDateContainer;
        this.appointmentDate = appointmentDate;
        this.quantity = quantity;
        this.continueText = continueText;
        this.closeButton = closeButton;
        this.dismissButton = dismissButton;
    }

    @Override public android.widget.LinearLayout getRoot() { return rootView; }

    /**
     * Passes a null parent and false, so the root is not attached and the caller decides where it
     * goes.
     */
    public static WelcomeDialogBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }

    public static WelcomeDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated with attach false. Inflating with true would return parent, not the
        // dialog's root, and bind would then search and cast the wrong view.
        View root = inflater.inflate(R.layout.welcome_dialog, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static WelcomeDialogBinding bind(View rootView) {
        // id is reassigned before each lookup so the failure message can resolve it to the
        // resource's name.
        int id = 0;
        id = R.id.title;
        android.widget.TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.subtitle;
        android.widget.TextView subtitle = ViewBindings.findChildViewById(rootView, id);
        if (subtitle == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.image;
        android.widget.ImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.appointmentDateContainer;
        android.view.View appointmentDateContainer = ViewBindings.findChildViewById(rootView, id);
        if (appointmentDateContainer == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.appointmentDate;
        android.widget.TextView appointmentDate = ViewBindings.findChildViewById(rootView, id);
        if (appointmentDate == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.quantity;
        android.widget.TextView quantity = ViewBindings.findChildViewById(rootView, id);
        if (quantity == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.continueText;
        android.widget.TextView continueText = ViewBindings.findChildViewById(rootView, id);
        if (continueText == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.closeButton;
        android.view.View closeButton = ViewBindings.findChildViewById(rootView, id);
        if (closeButton == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.dismissButton;
        android.view.View dismissButton = ViewBindings.findChildViewById(rootView, id);
        if (dismissButton == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        // Every child has passed its null check by now; the only failure left is the cast, which
        // throws ClassCastException if the root is not a LinearLayout.
        return new WelcomeDialogBinding((android.widget.LinearLayout) rootView, title, subtitle, image, appointmentDateContainer, appointmentDate, quantity, continueText, closeButton, dismissButton);
    }
}
