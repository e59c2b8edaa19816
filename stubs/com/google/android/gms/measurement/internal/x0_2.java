// Stand-in for the analytics SDK's logger: one channel a level, written through android.util.Log under tag FA.
package com.google.android.gms.measurement.internal;

import android.util.Log;

public final class x0_2 extends com.google.android.exoplayer2.e_2 {
    public final v0_2 y = new v0_2(Log.ERROR);
    public final v0_2 z = new v0_2(Log.ERROR);
    public final v0_2 B = new v0_2(Log.WARN);
    public final v0_2 D = new v0_2(Log.WARN);
    public final v0_2 E = new v0_2(Log.INFO);
    public final v0_2 F = new v0_2(Log.DEBUG);
    public final v0_2 G = new v0_2(Log.VERBOSE);

    public x0_2(u1_2 service) {
        super(service);
    }

    /** The app id as it is put in log lines. */
    public static Object p(String appId) {
        return appId;
    }
}
