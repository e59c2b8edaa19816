// Stand-in for the analytics SDK's start-up parameters: bundled SDK version c, init parameters d.
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.v0_2;

public final class k2_2 {
    public final long c;
    public final v0_2 d;

    public k2_2(long c, v0_2 d) {
        this.c = c;
        this.d = d;
    }
}
