// Stand-in for the measurement service's binder, handed in by the caller.
package com.google.android.gms.measurement.internal;

import android.os.RemoteException;

public interface k0_2 {
    void w(long screenId, String screenName, String screenClass, String packageName) throws RemoteException;
}
