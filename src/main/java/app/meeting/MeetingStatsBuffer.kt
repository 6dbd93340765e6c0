/*
 * Implements ChipView over a private list of stats entries that starts empty.
 */
package app.meeting

import app.analytics.AnalyticsSink
import java.util.ArrayList

class MeetingStatsBuffer(
  logger: AnalyticsSink
) : ChipView {

  private val statsEntries: MutableList<Any> = ArrayList()

}
