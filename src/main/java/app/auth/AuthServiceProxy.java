/*
 * Wraps an auth service binder by handing it, with the fixed interface descriptor, to its
 * superclass.
 */
package app.auth;

import android.os.IBinder;

import com.google.android.gms.internal.auth.a_2;

/**
 * Calls the auth service over its binder.
 */
public class AuthServiceProxy extends a_2 {

    public AuthServiceProxy(IBinder binder) {
        super(binder, "app.auth.IAuthService");
    }
}
