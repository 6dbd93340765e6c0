/*
 * Maps video, content-share and audio metrics from integer indexes to named keys and forwards them
 * to the default listeners, at most once per flushIntervalMs. Every callback overwrites its keys
 * in one shared map, then calls flushIfDue. The map is never cleared, so each snapshot carries the
 * latest value of every key seen so far.
 */
package app.stats

import app.net2.ListenerRegistry
import app.net2.ObserverNotifier
import java.util.Calendar

class StatsCollector : MetricsListener {
    private val listeners = ListenerRegistry.defaultListeners()

    private val pendingMetrics = mutableMapOf<MetricKeys, Double?>()
    private var lastFlushMillis = Calendar.getInstance().timeInMillis
    private val flushIntervalMs: Int = 1_000

    private fun flushIfDue() {
        val now = Calendar.getInstance().timeInMillis
        // Flushes happen only inside a callback. Example: with the last flush at 10000 ms, a
        // callback at 10800 sends nothing, and one at 11001 sends and resets the clock.
        if (pendingMetrics.isNotEmpty() && (now - lastFlushMillis) > flushIntervalMs) {
            lastFlushMillis = now

            // Indexes absent from the input were stored as null and are left out here.
            val cleanMetrics = pendingMetrics.filterValues { it != null }
                .mapValues { it.value!! }

            val snapshot: Map<MetricKeys, Double?> = cleanMetrics

            ObserverNotifier.shared.dispatch(listeners) {
                it.onMetrics(snapshot)
            }
        }
    }

    override fun onVideoMetrics(metrics: Map<Int, Double>) {
        pendingMetrics[MetricKeys.videoAvailableSendBandwidth] = metrics[0]
        pendingMetrics[MetricKeys.videoAvailableReceiveBandwidth] = metrics[1]
        pendingMetrics[MetricKeys.videoSendBitrate] = metrics[2]
        pendingMetrics[MetricKeys.videoSendPacketLossPercent] = metrics[3]
        pendingMetrics[MetricKeys.videoSendFps] = metrics[4]
        pendingMetrics[MetricKeys.videoSendRttMs] = metrics[5]
        pendingMetrics[MetricKeys.videoReceiveBitrate] = metrics[6]
        pendingMetrics[MetricKeys.videoReceivePacketLossPercent] = metrics[7]
        flushIfDue()
    }
    
    override fun onContentShareMetrics(metrics: Map<Int, Double>) {
        pendingMetrics[MetricKeys.contentShareVideoSendBitrate] = metrics[2]
        pendingMetrics[MetricKeys.contentShareVideoSendPacketLossPercent] = metrics[3]
        pendingMetrics[MetricKeys.contentShareVideoSendFps] = metrics[4]
        pendingMetrics[MetricKeys.contentShareVideoSendRttMs] = metrics[5]
        flushIfDue()
    }

    override fun onAudioMetrics(metrics: Map<Int, Double>) {
        pendingMetrics[MetricKeys.audioReceivePacketLossPercent] = metrics[7]
        pendingMetrics[MetricKeys.audioSendPacketLossPercent] = metrics[3]
        flushIfDue()
    }
}
