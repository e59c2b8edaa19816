/*
 * Gives callers the auth service for one binder. Each getService call wraps the binder held since
 * construction in a new AuthServiceProxy. The shared static logger reports failed service calls.
 */
package app.auth;

import android.os.IBinder;
import android.os.IInterface;

import app.client.ServiceClient;
import playcore.PlayLogger;

/**
 * Client of the auth service bound at binder; its logger reports failed service calls.
 */
public class AuthClient implements ServiceClient {

    public static final PlayLogger logger = new PlayLogger("Auth");

    private final IBinder binder;

    public AuthClient(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IInterface getService() {
        return new AuthServiceProxy(binder);
    }
}
