// Stand-in for the auth library's proxy of a remote IAuthManagerService binder.
package com.google.android.gms.internal.auth;

import android.os.IBinder;

public class s extends a_2 implements p0_2 {

    public s(IBinder binder, String descriptor, int unused) {
        super(binder, descriptor);
    }
}
