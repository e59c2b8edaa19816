// Stand-in for the install referrer service's binder proxy.
package com.google.android.gms.internal.measurement;

import android.os.IBinder;

import com.google.android.gms.internal.auth.a_2;

public final class z_2 extends a_2 implements b0_2 {
    public z_2(IBinder binder) {
        super(binder, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
    }
}
