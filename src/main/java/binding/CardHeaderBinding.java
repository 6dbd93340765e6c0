/*
 * View binding for a card header with an icon and two MaterialTextViews. bind builds it from an
 * existing hierarchy, and inflate builds it by inflating card_header into a parent. All three
 * views are required, and a missing one throws naming its ID.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.calnovex.provider.R;
import com.google.android.material.textview.MaterialTextView;


public final class CardHeaderBinding implements androidx.viewbinding.ViewBinding {

    public final AppCompatImageView iconView;

    private final View rootView;

    public final MaterialTextView subtitleView;

    public final MaterialTextView titleView;

    private CardHeaderBinding(View rootView, AppCompatImageView iconView, MaterialTextView titleView, MaterialTextView subtitleView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /**
     * Lookup order is headerIcon, headerTitle, headerSubtitle; id follows along so the exception
     * names the first one not found.
     */
    public static CardHeaderBinding bind(View view) {
        int id = R.id.headerIcon;
        AppCompatImageView iconView = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (iconView != null) {
            id = R.id.headerTitle;
            MaterialTextView titleView = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (titleView != null) {
                id = R.id.headerSubtitle;
                MaterialTextView subtitleView = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (subtitleView != null) {
                    return new CardHeaderBinding(view, iconView, titleView, subtitleView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * The two-argument inflate attaches the layout to parent, and bind then searches parent
     * itself, so the stored root is parent rather than the inflated layout. A null parent throws
     * before anything is inflated.
     */
    public static CardHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.card_header, parent);
        return bind(parent);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
