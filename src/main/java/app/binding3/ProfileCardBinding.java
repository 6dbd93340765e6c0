/*
 * Binds a ConstraintLayout card made of images, text views and a constraint Group, nine children
 * in all. bind resolves them in a fixed order, each check nested one level deeper than the last,
 * and constructs the binding only when every one was found. The first absent id is named in a
 * NullPointerException.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.calnovex.provider.R;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

/**
 * The fields hold the views found at bind time and are never looked up again. Views removed or
 * replaced in the tree afterwards are still the ones referenced here.
 */
public final class ProfileCardBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final AppCompatImageView avatarImage;
    public final MaterialTextView nameText;
    public final TextView badgeText;
    public final Group badgeGroup;
    public final MaterialTextView emailText;
    public final MaterialTextView phoneText;
    public final AppCompatImageView statusIcon;
    public final MaterialTextView roleText;
    public final AppCompatImageView chevronIcon;

    private ProfileCardBinding(ConstraintLayout rootView, AppCompatImageView avatarImage, MaterialTextView nameText, TextView badgeText, Group badgeGroup, MaterialTextView emailText, MaterialTextView phoneText, AppCompatImageView statusIcon, MaterialTextView roleText, AppCompatImageView chevronIcon) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.badgeText = badgeText;
        this.badgeGroup = badgeGroup;
        this.emailText = emailText;
        this.phoneText = phoneText;
        this.statusIcon = statusIcon;
        this.roleText = roleText;
        this.chevronIcon = chevronIcon;
    }

    public static ProfileCardBinding bind(View view) {
        int id = R.id.o;
        AppCompatImageView avatarImage = ViewBindings.findChildViewById(view, id);
        if (avatarImage != null) {
            id = R.id.Q;
            MaterialTextView nameText = ViewBindings.findChildViewById(view, id);
            if (nameText != null) {
                id = R.id.W;
                TextView badgeText = ViewBindings.findChildViewById(view, id);
                if (badgeText != null) {
                    id = R.id.X;
                    // A Group is a ConstraintLayout helper that applies its visibility to the
                    // views it references. It is fetched like any other child but is not itself
                    // drawn.
                    Group badgeGroup = ViewBindings.findChildViewById(view, id);
                    if (badgeGroup != null) {
                        id = R.id.d0;
                        MaterialTextView emailText = ViewBindings.findChildViewById(view, id);
                        if (emailText != null) {
                            id = R.id.n0;
                            MaterialTextView phoneText = ViewBindings.findChildViewById(view, id);
                            if (phoneText != null) {
                                id = R.id.o0;
                                AppCompatImageView statusIcon = ViewBindings.findChildViewById(view, id);
                                if (statusIcon != null) {
                                    id = R.id.q0;
                                    MaterialTextView roleText = ViewBindings.findChildViewById(view, id);
                                    if (roleText != null) {
                                        id = R.id.A0;
                                        AppCompatImageView chevronIcon = ViewBindings.findChildViewById(view, id);
                                        if (chevronIcon != null) {
                                            // The cast to ConstraintLayout runs only after all
                                            // nine lookups succeed.
                                            return new ProfileCardBinding((ConstraintLayout) view, avatarImage, nameText, badgeText, badgeGroup, emailText, phoneText, statusIcon, roleText, chevronIcon);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // With nine checks, the id here shows how far binding got. For example, R.id.d0 means the
        // avatar, name, badge text and group were found but the email view was not.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
