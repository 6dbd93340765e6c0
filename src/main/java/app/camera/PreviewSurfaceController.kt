package app.camera

import android.graphics.SurfaceTexture

class PreviewSurfaceController() : SurfaceControllerBase() {
    private var active = false
    override fun release() {}
    /**
     * Always accepts the given configuration.
     */
    override fun configure(width: Int, height: Int, rotation: Int, format: Int): Boolean {
        return true
    }

    override fun isActive(): Boolean {
        return active
    }

    /**
     * Passes the surface texture to the base controller and marks this controller active.
     */
    override fun attach(surfaceTexture: SurfaceTexture) {
        // The texture is passed on every attach, even when already active.
        setSurfaceTexture(surfaceTexture)
        if (!isActive()) {
            active = true
        }
    }

    /**
     * Marks this controller inactive.
     */
    override fun detach() {
        // Only the flag changes here; the texture is not cleared.
        if (isActive()) {
            active = false
        }
    }
}
