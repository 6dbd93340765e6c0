package fragment

import android.os.Handler
import android.os.Message
import java.util.Vector

/**
 * Handler that holds messages while paused and replays them in arrival order on resume.
 */
abstract class QueuedHandler : Handler() {
    private var paused = false
    private val pendingMessages = Vector<Message>()

    /// Interface
    fun pause() {
        paused = true
    }

    fun resume() {
        paused = false

        // Process pending messages
        while (pendingMessages.size > 0) {
            // This code assumes there are no asynchronous processes involved in shouldQueue or processMessage
            // Queued messages are processed first-in, first-out
            val message = pendingMessages.elementAt(0)
            // Removed before sending, so each held message is posted again exactly once.
            pendingMessages.removeElementAt(0)
            // Posting sends it through the looper again, so if pause() runs before dispatch,
            // handleMessage queues it again.
            sendMessage(message)
        }
    }

    /// Handler
    override fun handleMessage(msg: Message) {
        // If we're paused, queue up messages. Otherwise, dispatch all messages.
        if (paused) {
            if (shouldQueue(msg)) {
                // Clone Message
                val queueMsg = Message()
                // A copy is kept because the looper recycles msg once handleMessage returns.
                queueMsg.copyFrom(msg)
                pendingMessages.add(queueMsg)
            }
        } else {
            processMessage(msg)
        }
    }

    protected abstract fun processMessage(message: Message)
    protected abstract fun shouldQueue(message: Message): Boolean
}
