package androidx.activity.result;

public abstract class c_2 {
    /**
     * Posts runnable to the main thread.
     */
    public abstract void d(Runnable runnable);
}
