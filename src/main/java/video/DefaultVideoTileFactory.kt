/*
 * Declares a VideoTileFactory that takes an AnalyticsSink but keeps no reference to it.
 */
package video

import app.analytics.AnalyticsSink

class DefaultVideoTileFactory (
    logger: AnalyticsSink,
) : VideoTileFactory
