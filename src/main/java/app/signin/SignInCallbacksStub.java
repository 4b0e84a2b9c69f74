/*
 * Binder that receives calls for the ISignInCallbacks interface. onTransact checks the interface
 * descriptor, then reads the parcelable arguments for codes 3, 4, 6, 7, 8 and 9. Only code 8 acts
 * on what it reads: it posts a PostTask carrying the ScopeRequest to the handler of this object,
 * which it treats as a SignInClient. Every handled code ends with a success reply, and unknown
 * codes return false.
 */
package app.signin;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import app.auth.ScopeRequest;
import app.auth.ScopeResult;
import app.auth.SignInOptions;

import app.common.AccountInfo;

import app.client.PostTask;
import app.client.SignInClient;
import parcels.ParcelReader;

/**
 * 登录客户端回调存根
 */
public class SignInCallbacksStub extends Binder implements IInterface {

    public SignInCallbacksStub() {
        // Registers the descriptor that getInterfaceDescriptor returns, so enforceInterface in
        // onTransact checks incoming parcels against the same string.
        attachInterface(this, "com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    /**
     * 返回自身作为Binder
     */
    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * 处理登录回调事务
     */
    @Override
    public boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION are system transactions such as ping and are handled by
        // Binder. If Binder declines one, the switch still returns false.
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, parcel, reply, flags)) return true;
        } else {
            // Must come before any read, because the caller writes the descriptor at the start of
            // the parcel.
            parcel.enforceInterface(getInterfaceDescriptor());
        }
        switch (code) {
            case 3:
                ParcelReader.read(parcel, AccountInfo.CREATOR);
                ParcelReader.read(parcel, SignInOptions.CREATOR);
                break;
            case 4:
                ParcelReader.read(parcel, Status.CREATOR);
                break;
            case 6:
                ParcelReader.read(parcel, Status.CREATOR);
                break;
            case 7:
                ParcelReader.read(parcel, Status.CREATOR);
                ParcelReader.read(parcel, GoogleSignInAccount.CREATOR);
                break;
            case 8:
                ScopeRequest scopeRequest = ParcelReader.read(parcel, ScopeRequest.CREATOR);
                // Posting moves the work off the binder thread onto the handler's thread. The cast
                // requires the runtime object to be a SignInClient.
                PostTask task = new PostTask(0, (SignInClient) this, scopeRequest);
                ((SignInClient) this).handler.post(task);
                break;
            case 9:
                ParcelReader.read(parcel, ScopeResult.CREATOR);
                break;
            default:
                // Unknown codes return without writing anything to the reply.
                return false;
        }
        // Marks success, so the caller's readException returns normally.
        reply.writeNoException();
        return true;
    }

}
