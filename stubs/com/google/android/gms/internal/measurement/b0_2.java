// Stand-in for the install referrer service's binder interface.
package com.google.android.gms.internal.measurement;

import android.os.IInterface;

public interface b0_2 extends IInterface {
}
