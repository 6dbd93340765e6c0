/*
 * Stores the result of registry.b(SessionService.class), cast to SessionService, once at
 * construction.
 */
package app.core;

import app.camera.SessionService;

import app.capture.ServiceRegistry;

public class ServiceHolder {
    private final SessionService service;

    public ServiceHolder(ServiceRegistry registry) {
        this.service = (SessionService) registry.b(SessionService.class);
    }

}
