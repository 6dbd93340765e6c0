/*
 * Applies per-video frame updates, received as a VideoTileListener, to tiles kept in tilesById by
 * videoId. For a known tile it stores changed content dimensions, moves the pause state and tells
 * the VideoTileObserver set through ObserverNotifier, then renders the frame only while the tile
 * is unpaused.
 */
package video

import app.analytics.AnalyticsSink
import app.client.VideoClientController
import app.gl.EglContextSource
import app.meeting.MeetingStatsCollector
import app.net2.ObserverNotifier
import app.net2.ObserverSetFactory

class VideoTileController (
    logger: AnalyticsSink,
    private val videoClient: VideoClientController,
    private val tileFactory: VideoTileFactory,
    private val eglCoreFactory: EglContextSource,
    private val meetingStatsCollector: MeetingStatsCollector
) : VideoTileListener {
    private val tilesById: MutableMap<Int, VideoTile> = mutableMapOf()
    private val pendingTiles: MutableMap<Int, VideoTile> = mutableMapOf()
    private val logTag = "DefaultVideoTileController"
    private var observers: MutableSet<VideoTileObserver> = ObserverSetFactory.create()

    private fun notifyObservers(block: (VideoTileObserver) -> Unit) {
        ObserverNotifier.shared.notifyAll(observers = observers, block = block)
    }

    override fun updateVideoTile(frame: VideoFrame?, videoId: Int, attendeeId: String?, pauseState: PauseState) {
        val tile: VideoTile? = tilesById[videoId]
        // A null frame gives 0 by 0, but these values are stored only when a frame is present.
        val newWidth = frame?.width ?: 0
        val newHeight = frame?.height ?: 0
        
        if (tile != null) {
            // Existing tile
            if (frame == null && pauseState == PauseState.Unpaused) {
                throw NullPointerException("Removing video tile with videoId = $videoId & attendeeId = $attendeeId")
            }

            // Content dimensions changed: store them and notify observers
            if (frame != null 
                    && (newWidth != tile.state.videoStreamContentWidth || newHeight != tile.state.videoStreamContentHeight)) {
                tile.state.videoStreamContentWidth = newWidth
                tile.state.videoStreamContentHeight = newHeight
                notifyObservers { it.onStateChanged(tile.state) }
            }

            // A tile paused by user request keeps that state: stored PausedByUserRequest with
            // incoming Unpaused changes nothing, and the check below then skips rendering.
            if (pauseState != tile.state.pauseState 
                    && tile.state.pauseState != PauseState.PausedByUserRequest) {
                tile.setPauseState(pauseState)
                
                if (pauseState == PauseState.Unpaused) {
                    notifyObservers { it.onResumed(tile.state) }
                } else {
                    notifyObservers { it.onPaused(tile.state) }
                }
            }

            // Checked after the update, so an Unpaused call that lifts PausedForPoorConnection
            // renders this same frame.
            if (tile.state.pauseState != PauseState.Unpaused) return
            frame?.let { tile.renderFrame(frame) }
        } else {
            // Add video tile
            if (frame != null 
                    || pauseState != PauseState.Unpaused) {
                throw NullPointerException("Adding video tile with videoId = $videoId, attendeeId = $attendeeId, pauseState = $pauseState")
            }
        }
    }
}
