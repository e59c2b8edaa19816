// Stand-in for the analytics SDK's session window: the timeout b in ms.
package com.google.android.gms.measurement.internal;

public final class f1_2 {
    public final long b;

    public f1_2(h1_2 a, long b) {
        this.b = b;
    }
}
