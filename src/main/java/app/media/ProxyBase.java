/*
 * Client side of a Binder interface that holds the remote IBinder and its descriptor. Callers take
 * a parcel from obtainData, which already carries the interface token, write their arguments, then
 * pass it to transact.
 */
package app.media;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class ProxyBase implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public ProxyBase(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public final Parcel obtainData() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    // Sends and recycles data; the caller recycles the reply.
    public final Parcel transact(Parcel data, int code) {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            // Rethrows any exception the remote side wrote into the reply, before the caller reads
            // any results.
            reply.readException();
        } catch (RemoteException e) {
            // RemoteException is checked, so it is rethrown wrapped in an unchecked exception.
            throw new RuntimeException(e);
        } finally {
            data.recycle();
        }
        return reply;
    }
}
