package app.scan

/** Told each settled change of whether the patient's eyes are open and facing the camera. */
fun interface StreamStateListener {
    fun onStateChange(isOpen: Boolean)
}
