package app.network2

/**
 * Measures transfer speed by tracking byte counts over time.
 *
 * Aggregates byte counts and reports the average speed (bytes/second) to the
 * connection checker once at least a second has elapsed.
 *
 * @property connectChecker Receives speed updates via [ConnectChecker.setSpeedPerSecond].
 */
open class SpeedMeter(
    private val connectChecker: ConnectChecker
) {
    private var startTime = currentTimeMillis()
    private var byteCount = 0L

    /**
     * Records bytes and reports the average speed if a second has elapsed.
     *
     * Calculates speed as total bytes / elapsed seconds and reports it
     * through [runOnMainThread].
     *
     * @param bytes The number of bytes in this chunk.
     */
    suspend fun recordBytes(bytes: Long) {
        byteCount += bytes
        val elapsedTime = currentTimeMillis() - startTime
        if (elapsedTime >= 1000) {
            runOnMainThread {
                // 3000 bytes over 1500 ms gives 3000 / 1.5 = 2000 bytes per second.
                val speed = byteCount / (elapsedTime / 1000.0f)
                connectChecker.setSpeedPerSecond(speed.toLong())
            }
            // Starting a new window means each report covers only the bytes since the previous
            // one. Calls less than a second apart just add to the count.
            startTime = currentTimeMillis()
            byteCount = 0
        }
    }
}
