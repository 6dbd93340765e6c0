/*
 * Suspend-style API: fetching slots by ID under a fetch policy, and scheduling an event for two
 * IDs and a request, each completing through its Continuation.
 */
package app.schedule;

import com.calnovex.provider.models.request.ScheduleEventRequest;

import app.fetch.FetchPolicy;

import kotlin.coroutines.Continuation;

public interface ScheduleService {
    Object fetchSlots(String id, FetchPolicy fetchPolicy, Continuation<Object> continuation);

    Object scheduleEvent(String firstId, String secondId, ScheduleEventRequest scheduleEventRequest, Continuation<Object> continuation);
}
