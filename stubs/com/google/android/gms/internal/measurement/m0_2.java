// Stand-in for the analytics SDK's result receiver, handed in by the caller.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

public interface m0_2 {
    void j0(Bundle result) throws RemoteException;
}
