/*
 * Checked exception that only wraps an underlying cause, so callers must declare or handle it.
 */
package services;

/**
 * Google Play services is missing or cannot be used on this device.
 */
public final class ServiceNotAvailableException extends Exception {
    public ServiceNotAvailableException(Throwable cause) {
        super(cause);
    }
}
