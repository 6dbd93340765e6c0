/*
 * View binding for a ConstraintLayout that contains one VideoPlayerView under the videoPlayer ID;
 * bind is the only factory.
 */
package binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calnovex.provider.R;
import com.calnovex.view.video_player.views.VideoPlayerView;


public final class VideoPlayerBinding implements androidx.viewbinding.ViewBinding {

    public final VideoPlayerView playerView;

    private final ConstraintLayout rootView;

    private VideoPlayerBinding(ConstraintLayout rootView, VideoPlayerView playerView) {
        this.rootView = rootView;
        this.playerView = playerView;
    }

    public static VideoPlayerBinding bind(View view) {
        int id = R.id.videoPlayer;
        VideoPlayerView playerView = (VideoPlayerView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (playerView != null) {
            // The root must be a ConstraintLayout, or the cast throws ClassCastException.
            return new VideoPlayerBinding((ConstraintLayout) view, playerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
