/*
 * Callback interface that receives a single untyped response object.
 */
package app.media;

public interface CallbackHandler {
    void onResponse(Object response);
}
