/*
 * Callback interface that receives the Throwable from a failed operation.
 */
package app.media;

public interface ErrorHandler {
    void onError(Throwable throwable);
}
