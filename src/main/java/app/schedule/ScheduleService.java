package app.schedule;

import com.calnovex.provider.models.request.ScheduleEventRequest;

import app.fetch.FetchPolicy;

import nb.e_2;

/**
 * Both methods take the continuation last and return an untyped Object.
 */
public interface ScheduleService {
    Object fetchSlots(String id, FetchPolicy fetchPolicy, e_2 continuation);

    Object scheduleEvent(String firstId, String secondId, ScheduleEventRequest scheduleEventRequest, e_2 continuation);
}
