/*
 * Drives a GL preview pipeline in which every GL call runs on one single-thread executor. start
 * creates the shared surface and renderer, registers for camera texture frames, and starts the
 * ticker and the camera. New camera frames and ticker ticks both queue renderFrame. A frame-driven
 * render asks the ticker to skip its next tick, so periodic renders fill gaps only. Each render
 * updates the texture, then draws to the window surface from setSurface and to cropGate when it is
 * valid. stop tears down on the same executor.
 */
package app.preview

import egl.RenderGate
import render.GlRenderer
import timing.Throttle
import display.ScaleType
import android.content.Context
import android.graphics.SurfaceTexture
import android.view.Surface
import concurrent.runTask
import camera.Camera
import java.util.concurrent.BlockingQueue
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean

class PreviewRenderer(private val context: Context) : SurfaceTexture.OnFrameAvailableListener {

  private var width = 0
  private var height = 0

  private var overrideWidth = 0
  private var overrideHeight = 0

  private var rotation = 0
  private var alignment = 0

  private var landscape = false

  private var mirrored = false

  private var invertY = false
  private var invertX = false
  private var mirrorX = false
  private var mirrorY = false

  private var executor: ExecutorService? = null
  private var rendering = false
  private var orientation = Orientation.NONE
  private var scaleType = ScaleType.Adjust

  /**
   * This flag is checked from the frame listener and from queued renders, while start and stop set
   * it, so every render path returns early while it is false.
   */
  private val ready = AtomicBoolean(false)

  private val surfaceGate = RenderGate()
  private val viewportGate = RenderGate()
  private val outputGate = RenderGate()
  private val cropGate = RenderGate()

  private val glRenderer = GlRenderer()
  private val pendingFrames: BlockingQueue<Any> = LinkedBlockingQueue<Any>()

  private val throttle = Throttle()

  private val frameTicker = FrameTicker()

  private val camera = Camera(context, true, true) { rotationDegress, isLandscape ->
    onOrientationChanged(rotationDegress, isLandscape)
  }

  fun setSize(width: Int, height: Int) {
    this.width = width
    this.height = height
  }

  fun isRendering() = rendering

  fun isReady() = ready.get()

  fun isMirrored() = mirrored

  fun configureFrameRate(enable: Boolean, fps: Int) {
    frameTicker.configure(enable, fps)
  }

  fun setLandscape(landscape: Boolean) {
    this.landscape = landscape
  }

  fun surfaceTexture() = glRenderer.surfaceTexture()

  fun start() {
    executor = Executors.newSingleThreadExecutor()
    executor?.runTask {
      surfaceGate.release()
      surfaceGate.create()
      surfaceGate.makeCurrent()
      // setup comes after makeCurrent so it runs against the surface just created. width and
      // height must already be set through setSize.
      glRenderer.setup(context, width, height, width, height)

      outputGate.release()
      // The offscreen output surface is created against surfaceGate and has the same size.
      outputGate.createOffscreenSurface(width, height, surfaceGate)

      ready.set(true)

      glRenderer.surfaceTexture().setOnFrameAvailableListener(this)

      // Ticker ticks are sent through the executor so their renders run on the GL thread. Passing
      // true means these renders never ask the ticker to skip.
      frameTicker.start {
        executor?.execute { renderFrame(true) }
      }

      rendering = true

      if (isRendering()) {
        camera.start()
      }
    }
  }

  fun stop() {
    // The flag is cleared before teardown is queued. Renders already queued then return early
    // instead of touching released surfaces.
    ready.set(false)
    // Teardown runs after any already queued renders. The executor is shut down and nulled last,
    // so later setSurface, flush and frame callbacks become no-ops.
    executor?.runTask {
      frameTicker.stop()
      camera.stop()
      rendering = false
      outputGate.release()
      viewportGate.release()
      surfaceGate.release()

      glRenderer.release()

      executor?.shutdownNow()
      executor = null
    }
  }

  fun unmirror() {
    mirrored = false
  }

  fun mirror() {
    mirrored = true
  }

  fun flush() {
    // Only the window surface is released, so previews stop appearing until setSurface supplies a
    // new one.
    executor?.runTask { viewportGate.release() }
  }

  override fun onFrameAvailable(surfaceTexture: SurfaceTexture) {
    if (!isReady()) return

    // Each new camera texture frame queues a render on the GL thread.
    executor?.execute { renderPending() }
  }

  fun setSurface(surface: Surface) {
    executor?.runTask {
      // The window surface needs the shared surface from start, so a call made before start has
      // run does nothing.
      if (!surfaceGate.isValid()) return@runTask

      viewportGate.release()
      viewportGate.createWindowSurface(surface, surfaceGate)
    }
  }

  fun applyRotation(rotation: Int) {
    glRenderer.setRotation(rotation)
  }

  private fun renderPending() = renderFrame(isUpdateNeeded = false)

  private fun onOrientationChanged(rotationDegrees: Int, isLandscape: Boolean) {
    // Rotation changes reported by the camera are ignored until start has set rendering.
    if (!rendering) return

    applyRotation(rotationDegrees)
    landscape = isLandscape
  }

  private fun renderFrame(isUpdateNeeded: Boolean) {
    if (!isReady()) return
    if (throttle.shouldSkip()) return

    // Suppose the camera delivers 30 fps and the ticker runs at 5 fps. Each camera frame sets the
    // skip flag, so every tick is dropped while frames keep arriving.
    if (!isUpdateNeeded) frameTicker.skipNextFrame()

    // The texture is updated and rendered on the shared surface before the viewport and crop draws
    // below.
    if (surfaceGate.isValid() && glRenderer.isInitialized()) {
      surfaceGate.makeCurrent()
      glRenderer.updateTexture()
      glRenderer.renderTexture()
      surfaceGate.swapBuffers()
    }

    if (!pendingFrames.isEmpty() && glRenderer.isInitialized()) {
      try {
        pendingFrames.take()
      } catch (ie: InterruptedException) {
        Thread.currentThread().interrupt()
        return
      }
      throw NullPointerException()
    }

    // PORTRAIT always inverts and LANDSCAPE never does. NONE uses the landscape flag set by
    // setLandscape or by the camera callback.
    val invert = when (orientation) {
      Orientation.PORTRAIT -> true

      Orientation.LANDSCAPE -> false

      Orientation.NONE -> landscape
    }

    if (viewportGate.isValid() && glRenderer.isInitialized()) {
      val w = width
      val h = height

      viewportGate.makeCurrent()
      // The last argument is mirrorX XOR mirrored. mirrorX false with mirrored true gives true,
      // and both true gives false.
      glRenderer.drawPreview(w, h, invert, rotation, mirrorY, mirrorX != mirrored)
      viewportGate.swapBuffers()
    }

    if (cropGate.isValid() && glRenderer.isInitialized()) {
      // A zero override falls back to the preview size, so overrideWidth 0 with width 1080 draws
      // at 1080.
      val w = if (overrideWidth == 0) width else overrideWidth
      val h = if (overrideHeight == 0) height else overrideHeight

      cropGate.makeCurrent()
      glRenderer.drawOutput(w, h, invert, scaleType, alignment, invertX, invertY)
      cropGate.swapBuffers()
    }
  }
}
