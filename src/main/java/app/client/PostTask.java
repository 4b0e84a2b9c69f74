/*
 * A Runnable that, when run, stores its ScopeRequest in the given SignInClient's public request
 * field; the kind argument is accepted but never stored.
 */
package app.client;

import app.auth.ScopeRequest;

public final class PostTask implements Runnable {
    private final SignInClient client;
    private final ScopeRequest request;

    // kind is always 0: the one task hands the request to the client.
    public PostTask(int kind, SignInClient client, ScopeRequest request) {
        this.client = client;
        this.request = request;
    }

    @Override
    public void run() {
        client.request = request;
    }
}
