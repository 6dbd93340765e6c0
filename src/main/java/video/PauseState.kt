package video

/**
 * code holds the numeric value of each state: 0 unpaused, 1 user request, 2 poor connection.
 */
enum class PauseState(private val code: Int) {
    /**
     * Reason for being unpaused.
     */
    Unpaused(0),

    /**
     * Video was paused by user request..
     */
    PausedByUserRequest(1),

    /**
     * Video was paused to reduce bandwidth usage on the network.
     */
    PausedForPoorConnection(2);

    companion object
}
