/*
 * Holds a fixed version string, read through the companion getter without an instance.
 */
package app.core.model

abstract class BuildInfo {
    companion object {
        val version: String
            get() = "0.17.9"
    }
}
