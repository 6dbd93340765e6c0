/*
 * Wraps an endpoint string and exposes it unchanged through endpoint.
 */
package app.media

class StreamEndpoint(streamEndpoint: String) {
    private val sourceEndpoint: String = streamEndpoint
    val endpoint = sourceEndpoint
}
