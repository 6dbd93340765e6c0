/*
 * Hands each PCM buffer back unchanged, so audio passes through as is.
 */
package audio.filter

class PcmPassthroughFilter : AudioFilter() {

    override fun process(pcmBuffer: ByteArray): ByteArray = pcmBuffer
}
