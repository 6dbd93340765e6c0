package fragment

import android.os.Message
import androidx.fragment.app.j_2

class FragmentMessageHandler : QueuedHandler() {
    // Currently bound fragment, null if none.
    private var fragment: j_2? = null

    /// Interface

    fun setFragment(fragment: j_2?) {
        this.fragment = fragment
    }

    /// QueuedHandler

    override fun processMessage(message: Message) {
        // Do nothing without an fragment.
        val fragment = fragment
        // Messages that arrive while no fragment is bound are dropped, not kept for a later
        // setFragment.
        if (fragment != null) {
            when (message.what) {
            }
        }
    }

    /**
     * Every message that arrives while paused is held until resume.
     */
    override fun shouldQueue(message: Message): Boolean {
        return true
    }

    companion object {
        // Message codes
        private const val MSG_ATTACH = 100002
        private const val MSG_DETACH = 100003
    }
}
