/*
 * A SignInCallbacksStub subclass that holds a Handler bound to the looper it is given, plus a
 * mutable ScopeRequest slot.
 */
package app.client;

import android.os.Handler;
import android.os.Looper;

import app.auth.ScopeRequest;
import app.signin.SignInCallbacksStub;

public final class SignInClient extends SignInCallbacksStub {
    public final Handler handler;
    // Set by PostTask on the handler's thread.
    public ScopeRequest request;

    public SignInClient(Looper looper) {
        handler = new Handler(looper);
    }
}
