/*
 * Fetches the advertising ID on the calling thread. It resolves the provider services, binds to
 * the first one, and blocks until the binding callback hands over the binder through a queue. It
 * then runs two transactions on that binder and completes the completer with an IdInfo, or with
 * whatever failed. The completer is completed exactly once per path: bind failure, success, or
 * exception.
 */
package identifier;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.os.Parcel;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import app.media.ProxyBase;
import concurrent.FutureCompleter;

/**
 * Binds to the first installed ID provider, asks it for the ID and the limit-tracking flag, and
 * completes the completer with them.
 */
public final class FetchIdTask implements Runnable {
    public static final String DESCRIPTOR = "androidx.ads.identifier.provider.IAdvertisingIdService";
    public static final int GET_ID = 1;
    public static final int IS_LIMIT_TRACKING = 2;
    public final Context context;
    public final FutureCompleter completer;

    public FetchIdTask(Context context, FutureCompleter completer) {
        this.context = context;
        this.completer = completer;
    }

    @Override
    public void run() {
        // Only the first resolved service is used, so the order returned by the package manager
        // decides which provider answers.
        ServiceInfo service = ProviderLookup.getProviderServices(context.getPackageManager()).get(0).serviceInfo;
        // The queue carries the binder from the connection callback, which runs on another thread,
        // to this thread; take() below blocks until it arrives.
        final BlockingQueue<IBinder> binders = new LinkedBlockingQueue<>();
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                binders.add(binder);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        // Naming the exact package and class makes the bind intent reach only the service chosen
        // above, not any service matching the action.
        Intent intent = new Intent(ProviderLookup.ACTION).setClassName(service.packageName, service.name);
        // When binding is refused, no connection was made, so the method fails the completer and
        // returns without unbinding.
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            completer.setException(new IllegalStateException("Cannot bind to " + service.name));
            return;
        }
        try {
            // Interrupted by TimeoutTask when the provider does not answer.
            ProxyBase provider = new ProxyBase(binders.take(), DESCRIPTOR);
            // GET_ID replies with the ID as a string; each reply is recycled before the next
            // transaction reuses the variable.
            Parcel reply = provider.transact(provider.obtainData(), GET_ID);
            String id = reply.readString();
            reply.recycle();
            reply = provider.transact(provider.obtainData(), IS_LIMIT_TRACKING);
            // The flag comes back as an int; any nonzero value means limit tracking is on.
            boolean limitTracking = reply.readInt() != 0;
            reply.recycle();
            completer.set(new IdInfo(id, limitTracking));
        } catch (Exception e) {
            completer.setException(e);
        } finally {
            // Runs after success, failure and interruption alike, so the bind made above is always
            // released once it succeeded.
            context.unbindService(connection);
        }
    }
}
