/*
 * Turns a completed PendingResult into a value and may throw.
 */
package app.media;

public interface Converter {
    /**
     * Called once the result has completed with a value.
     */
    Object convert(PendingResult finished) throws Exception;
}
