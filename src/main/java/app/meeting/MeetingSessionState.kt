/*
 * Holds a meeting session's configuration, stats collector and optional event sink, along with an
 * attendee set that SetFactory creates at construction.
 */
package app.meeting

import app.analytics.AnalyticsSink
import app.net2.HttpResult
import app.util.SetFactory
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration

class MeetingSessionState(
  logger: AnalyticsSink,
  private val meetingSessionConfiguration: MeetingSessionConfiguration,
  private val meetingStatsCollector: ChipView,
  private val eventSink: HttpResult?
) : MeetingStatsSource {

  private var attendees = SetFactory.create()

}
