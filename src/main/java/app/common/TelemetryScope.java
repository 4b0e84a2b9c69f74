/*
 * An immutable holder for a single name string.
 */
package app.common;

public final class TelemetryScope {
    public final String name;

    public TelemetryScope(String name) {
        this.name = name;
    }
}
