package video

import video.buffer.FrameBuffer

class VideoFrame (// Frame retrieved from video feed
    private val frameId: Long,
    private val buffer: FrameBuffer,
    private val rotation: Rotation
    ) {
    /**
     * Retrieve the height of the frame.
     */
    val height: Int
        get() = buffer.height

    /**
     *  Retrieve the width of the frame.
     */
    val width: Int
        get() = buffer.width

    /**
     * Width and height are read live from the buffer, not cached, and this releases that same
     * buffer.
     */
    fun release() {
        buffer.release()
    }
}
