/*
 * Binds the video player layout, a <merge> whose views become children of the host passed in: the
 * player view, a preview image, a thumbnail overlay and a constraint Group of thumbnail views.
 * Because the layout has no root of its own, the binding's root is the parent it was inflated
 * into. bind uses a labelled block in which each missing view breaks out to a single throw that
 * names its id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calnovex.provider.R;
import com.google.android.exoplayer2.ui.StyledPlayerView;

/** The player and its thumbnail (view_video_player), inflated into VideoPlayerView. */
public final class ViewVideoPlayerBinding implements ViewBinding {
    /**
     * The parent the merged views sit in, not a view from the layout itself.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final StyledPlayerView playerView;

    @NonNull
    public final ImageView prevIv;

    @NonNull
    public final View thumbnailOverlay;

    /**
     * A ConstraintLayout Group, so setting its visibility changes that of every view it references
     * at once.
     */
    @NonNull
    public final Group thumbnailGroup;

    private ViewVideoPlayerBinding(@NonNull View rootView, @NonNull StyledPlayerView playerView, @NonNull ImageView prevIv, @NonNull View thumbnailOverlay, @NonNull Group thumbnailGroup) {
        this.rootView = rootView;
        this.playerView = playerView;
        this.prevIv = prevIv;
        this.thumbnailOverlay = thumbnailOverlay;
        this.thumbnailGroup = thumbnailGroup;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }


    @NonNull
    public static ViewVideoPlayerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is a <merge>: its views go straight into parent.
        inflater.inflate(R.layout.view_video_player, parent, true);
        // attachToParent is not read. The views are already children of parent, so bind searches
        // parent itself; inflating a merge layout with a null parent throws InflateException
        // before this point.
        return bind(parent);
    }

    @NonNull
    public static ViewVideoPlayerBinding bind(@NonNull View rootView) {
        int id;
        // Any break leaves id set to the view that was not found, so the code after the block can
        // name it. The return inside the block is the only successful way out.
        missingId: {
            id = R.id.playerView;
            StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) {
                break missingId;
            }
            id = R.id.prevIv;
            ImageView prevIv = ViewBindings.findChildViewById(rootView, id);
            if (prevIv == null) {
                break missingId;
            }
            id = R.id.thumbnailOverlay;
            View thumbnailOverlay = ViewBindings.findChildViewById(rootView, id);
            if (thumbnailOverlay == null) {
                break missingId;
            }
            id = R.id.thumbnailGroup;
            Group thumbnailGroup = ViewBindings.findChildViewById(rootView, id);
            if (thumbnailGroup == null) {
                break missingId;
            }
            return new ViewVideoPlayerBinding(rootView, playerView, prevIv, thumbnailOverlay, thumbnailGroup);
        }
        // Reached only by a break. For example, with no thumbnailOverlay under rootView, id is
        // R.id.thumbnailOverlay and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
