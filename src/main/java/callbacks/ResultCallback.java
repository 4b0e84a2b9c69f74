/*
 * Callback that receives either a successful result or the Throwable that failed it.
 */
package callbacks;

public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFailure(Throwable t);
}
