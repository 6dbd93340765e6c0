/*
 * Runs a frame callback on a background coroutine at a configured rate, and can skip one tick on
 * request. configure must come before start, because start does nothing while the ticker is
 * disabled. Each tick waits, then either clears a pending skip or calls the callback. stop clears
 * the loop flag, cancels the job and drops any pending skip.
 */
package app.preview

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FrameTicker {
  private var enabled = false
  private var fps    = 5L
  private var job: Job? = null
  /**
   * Both flags are written by callers on other threads and read by the loop, so they are volatile.
   */
  @Volatile private var active   = false
  @Volatile private var skipNext = false

  fun configure(enable: Boolean, fps: Int) {
    enabled = enable
    // A non-positive rate disables later starts and keeps the previous period, so a running loop never divides by zero.
    if (fps <= 0) enabled = false else this.fps = fps.toLong()
  }

  fun skipNextFrame() { skipNext = true }

  fun start(frame: () -> Unit) {
    if (!enabled) return
    active = true
    job = CoroutineScope(Dispatchers.Default).launch {
      while (active) {
        // The period uses integer division: 30 fps waits 33 ms, and any rate above 1000 waits 0
        // ms.
        delay(1000L / fps)
        if (skipNext) {
          skipNext = false
          continue
        }
        frame()
      }
    }
  }

  fun stop() {
    active = false
    job?.cancel()
    skipNext = false
  }
}
