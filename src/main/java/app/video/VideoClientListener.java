/*
 * Merges the video client delegate and log listener contracts into one type.
 */
package app.video;

import com.xodee.client.video.VideoClientDelegate;
import com.xodee.client.video.VideoClientLogListener;

public interface VideoClientListener extends VideoClientDelegate, VideoClientLogListener {

}
