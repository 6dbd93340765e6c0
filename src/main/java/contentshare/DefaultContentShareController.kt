/*
 * Implements ContentShareController, holding a video client controller and a fixed tag, with no
 * behaviour of its own.
 */
package contentshare

import app.analytics.AnalyticsSink
import app.video.VideoClientController

internal class DefaultContentShareController(
    logger: AnalyticsSink,
    private val contentShareVideoClientController: VideoClientController
) : ContentShareController {
    private val tag = "DefaultContentShareController"
}
