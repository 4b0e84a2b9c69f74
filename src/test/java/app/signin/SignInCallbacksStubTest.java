/*
 * Drives the sign-in callbacks stub and the sign-in client through transact with hand-written
 * Parcels under Robolectric. It covers a wrong interface token, a status call that must consume
 * all of its data and reply with only a no-exception header, an unknown code, and code 8, which
 * reaches the client only once its looper runs.
 */
package app.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

import app.auth.ScopeRequest;
import app.client.SignInClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInCallbacksStubTest {
    private static final String TOKEN = "com.google.android.gms.signin.internal.ISignInCallbacks";

    /**
     * Every transaction must begin with this interface token.
     */
    private static Parcel data() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(TOKEN);
        return data;
    }

    @Test
    public void wrongTokenIsRefused() throws Exception {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("other");
        Parcel reply = Parcel.obtain();
        // A local Binder sends the exception back in the reply, as a remote one would.
        new SignInCallbacksStub().transact(4, data, reply, 0);
        // readException rethrows the SecurityException that the stub raised for the mismatched
        // token.
        assertThrows(SecurityException.class, reply::readException);
    }

    @Test
    public void statusIsReadAndAnsweredWithNoException() throws Exception {
        Parcel data = data();
        // A presence int of 1 precedes the Status, and the trailing 0 marks an absent second
        // value, matching the presence-int form of ParcelReader.read.
        data.writeInt(1);
        Status.RESULT_SUCCESS.writeToParcel(data, 0);
        data.writeInt(0);
        Parcel reply = Parcel.obtain();
        assertTrue(new SignInCallbacksStub().transact(7, data, reply, 0));
        // All of the data was read, so the stub consumed both values and nothing else.
        assertEquals(data.dataSize(), data.dataPosition());
        reply.readException();
        // The reply holds only the no-exception header.
        assertEquals(reply.dataSize(), reply.dataPosition());
    }

    @Test
    public void unknownCodeReturnsFalse() throws Exception {
        // Code 5 is not handled, so transact reports false.
        assertFalse(new SignInCallbacksStub().transact(5, data(), Parcel.obtain(), 0));
    }

    @Test
    public void code8BringsTheRequestToTheClientOnItsHandler() throws Exception {
        SignInClient client = new SignInClient(Looper.getMainLooper());
        Parcel data = data();
        data.writeInt(1);
        new ScopeRequest().writeToParcel(data, 0);
        assertTrue(client.transact(8, data, Parcel.obtain(), 0));
        // The request is posted to the client's handler, so it is still null until the paused main
        // looper is idled.
        assertNull(client.request);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(client.request);
    }
}
