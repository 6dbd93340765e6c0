/*
 * Receiver of named events and named properties, each paired with a string value.
 */
package app.analytics;

public interface AnalyticsSink {
    void recordEvent(String name, String value);

    void recordProperty(String name, String value);
}
